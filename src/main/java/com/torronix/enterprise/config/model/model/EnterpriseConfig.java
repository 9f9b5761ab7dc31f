/*
 * Declares a root configuration schema that extends ConfigVersion, in which only the system
 * password is required. Help contact, maintenance time, auth, build cache, build scans, legacy
 * object storage and advanced settings fall back to default methods that return preset objects
 * from companion types. Backups, email and network are Optional and may be absent.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ValueStyle;
import com.torronix.obfuscation.Keep;

import java.util.Optional;

@Keep
@ValueStyle
@Labels(value = "Gradle Enterprise configuration schema")
public interface EnterpriseConfig extends ConfigVersion, ConfigDefinition<EnterpriseConfig, EnterpriseConfigDefaults, EnterpriseConfigDefaults.Builder> {

  /**
   * Has no default method, so every configuration must supply it as a HashedSecret.
   */
  @Labels(value = "The password for the system user")
  HashedSecret getSystemPassword();

  @Labels(value = "Who users should contact if they have a problem")
  default HelpContact getHelpContact() {
    return HelpContactSupport.defaults();
  }

  @Labels(value = "Which time (UTC) should retention-cleanup be performed")
  default TimeOfDay getDailyMaintenanceTime() {
    return TimeOfDay.DEFAULT;
  }

  @Labels(value = "Configuration of Gradle Enterprise authentication options")
  default Auth getAuth() {
    return AuthDefaults.defaults();
  }

  @Labels(value = "Automatic backup configuration")
  Optional<Backups> getBackups();

  /**
   * Uses EmailConfig, whose addresses are checked with InternetAddress.
   */
  @Labels(value = "SMTP configuration for notifications")
  Optional<EmailConfig> getEmail();

  @Labels(value = "Configuration specific to the build cache app")
  default BuildCache getBuildCache() {
    return BuildCacheBuilder.defaults();
  }

  @Labels(value = "Configuration specific to the build scans app")
  default BuildScans getBuildScans() {
    return BuildScansDefaults.defaults();
  }

  @Labels(value = "Object Storage configuration")
  default LegacyObjectStorage getLegacyObjectStorage() {
    return LegacyObjectStorageModel.defaults();
  }

  @Labels(value = "Network configuration")
  Optional<Network> getNetwork();

  /**
   * Unlike the other settings, this one carries no label.
   */
  default Advanced getAdvanced() {
    return AdvancedBuilder.defaults();
  }

  interface Builder extends BuilderType<EnterpriseConfig, EnterpriseConfigDefaults.Builder> {
  }
}
