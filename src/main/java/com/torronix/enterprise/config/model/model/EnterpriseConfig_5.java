/*
 * Defines a configuration schema shaped like EnterpriseConfig_4, but with an Optional network
 * section where that one has the additional-trust section, and with Auth_4, BuildScans_2 and
 * Advanced_3 as the auth, build-scan and advanced section types. As there, the system password has
 * no fallback and the Optional sections may be missing. The default bodies return each section's
 * defaults() unless EnterpriseConfig_5Impl overrides them.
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
public interface EnterpriseConfig_5 extends ConfigVersion, ConfigDefinition<EnterpriseConfig_5, EnterpriseConfig_5Impl, EnterpriseConfig_5Impl.Builder> {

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
    default Auth_4 getAuth() {
        return Auth_4Impl.defaults();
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
    default BuildScans_2 getBuildScans() {
        return BuildScans_2Impl.defaults();
    }

    /**
     * Absent rather than defaulted, so readers must handle an empty Optional instead of relying on
     * a defaults() value.
     */
    @Labels(values = "Network configuration")
    Optional<Network> getNetwork();

    default Advanced_3 getAdvanced() {
        return Advanced_3Impl.defaults();
    }

    interface Descriptor extends BuilderType<EnterpriseConfig_5, EnterpriseConfig_5Impl.Builder> {
    }
}
