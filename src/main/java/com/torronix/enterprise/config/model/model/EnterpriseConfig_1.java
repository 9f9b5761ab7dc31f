/*
 * Declares a root configuration schema that extends ConfigVersion, in which only the system
 * password is required. Help contact, maintenance time, auth, build cache, build scans and
 * advanced settings default to preset objects from their Defaults or Support companions. Backups,
 * email and additional trust are Optional.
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
public interface EnterpriseConfig_1 extends ConfigVersion, ConfigDefinition<EnterpriseConfig_1, EnterpriseConfig_1Defaults, EnterpriseConfig_1Defaults.Builder> {

  /**
   * Has no default method, so every configuration must supply it.
   */
  @Labels(value = "The password for the system user")
  HashedSecret getSystemPassword();

  @Labels(value = "Who users should contact if they have a problem")
  default HelpContact_1 getHelpContact() {
    return HelpContact_1Support.defaults();
  }

  @Labels(value = "Which time (UTC) should retention-cleanup be performed")
  default TimeOfDay getDailyMaintenanceTime() {
    return TimeOfDay.DEFAULT;
  }

  @Labels(value = "Configuration of Gradle Enterprise authentication options")
  default Auth_1 getAuth() {
    return Auth_1Defaults.defaults();
  }

  @Labels(value = "Automatic backup configuration")
  Optional<Backups> getBackups();

  /**
   * Uses EmailConfig_1, whose addresses are accepted only if they match the EmailAddress_1 regular
   * expression.
   */
  @Labels(value = "SMTP configuration for notifications")
  Optional<EmailConfig_1> getEmail();

  @Labels(value = "Configuration specific to the build cache app")
  default BuildCache_1 getBuildCache() {
    return BuildCacheDefaults.defaults();
  }

  @Labels(value = "Configuration specific to the build scans app")
  default BuildScans_1 getBuildScans() {
    return BuildScans_1Defaults.defaults();
  }

  /**
   * When this is empty, the schema configures no extra certificates.
   */
  @Labels(value = "Required if Gradle Enterprise must communicate with servers using certificates not trusted by default")
  Optional<X509CertificateSet> getAdditionalTrust();

  default Advanced_1 getAdvanced() {
    return Advanced_1Defaults.defaults();
  }

  interface Builder extends BuilderType<EnterpriseConfig_1, EnterpriseConfig_1Defaults.Builder> {
  }
}
