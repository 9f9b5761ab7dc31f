/*
 * Defines the largest configuration schema shown: it adds project and object-storage sections to
 * the set in EnterpriseConfig_6, moves auth to Auth_6 and moves build scans to the unsuffixed
 * BuildScans type. Apart from the password and the Optional backups, email and network sections,
 * every property has a default body returning that section's defaults(). The system password
 * remains the single property with no fallback. EnterpriseConfig_7Impl and its Builder implement
 * the interface and are paired in Descriptor.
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
@Labels(values = "Gradle Enterprise configuration schema")
public interface EnterpriseConfig_7 extends ConfigVersion, ConfigDefinition<EnterpriseConfig_7, EnterpriseConfig_7Impl, EnterpriseConfig_7Impl.Builder> {

    @Labels(values = "The password for the system user")
    HashedSecret getSystemPassword();

    @Labels(values = "Who users should contact if they have a problem")
    default HelpContact getHelpContact() {
        return HelpContactSupport.defaults();
    }

    @Labels(values = "Which time (UTC) should retention-cleanup be performed")
    default TimeOfDay getDailyMaintenanceTime() {
        return TimeOfDay.DEFAULT;
    }

    @Labels(values = "Configuration of Gradle Enterprise authentication options")
    default Auth_6 getAuth() {
        return Auth_6Impl.defaults();
    }

    /**
     * Typed directly rather than as Optional, so unlike backups or network this getter never has
     * to signal absence.
     */
    @Labels(values = "Configuration of project related options")
    default Projects getProjects() {
        return ProjectsModel.defaults();
    }

    @Labels(values = "Automatic backup configuration")
    Optional<Backups> getBackups();

    @Labels(values = "SMTP configuration for notifications")
    Optional<EmailConfig> getEmail();

    @Labels(values = "Configuration specific to the build cache app")
    default BuildCache_1 getBuildCache() {
        return BuildCache_1Impl.defaults();
    }

    @Labels(values = "Configuration specific to the build scans app")
    default BuildScans getBuildScans() {
        return BuildScansImpl.defaults();
    }

    /**
     * Likewise never absent, in contrast to the Optional sections that follow.
     */
    @Labels(values = "Object Storage configuration")
    default ObjectStorage getObjectStorage() {
        return ObjectStorageModel.defaults();
    }

    @Labels(values = "Network configuration")
    Optional<Network> getNetwork();

    default Advanced getAdvanced() {
        return AdvancedBuilder.defaults();
    }

    interface Descriptor extends BuilderType<EnterpriseConfig_7, EnterpriseConfig_7Impl.Builder> {
    }
}
