/*
 * Defines a configuration schema with the same property names as EnterpriseConfig_5. Only the auth
 * section changes, to Auth_5, and the advanced section changes to the unsuffixed Advanced type,
 * whose default comes from AdvancedBuilder rather than from an Impl class. The password still has
 * no fallback; backups, email and network stay Optional; and the other sections return their
 * defaults() values. EnterpriseConfig_6Impl and its Builder implement it, paired again in
 * Descriptor.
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
public interface EnterpriseConfig_6 extends ConfigVersion, ConfigDefinition<EnterpriseConfig_6, EnterpriseConfig_6Impl, EnterpriseConfig_6Impl.Builder> {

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

    /**
     * Of the schemas shown, only this one uses Auth_5.
     */
    @Labels(values = "Configuration of Gradle Enterprise authentication options")
    default Auth_5 getAuth() {
        return Auth_5Impl.defaults();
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

    @Labels(values = "Network configuration")
    Optional<Network> getNetwork();

    /**
     * EnterpriseConfig_7 returns the same type with the same AdvancedBuilder default.
     */
    default Advanced getAdvanced() {
        return AdvancedBuilder.defaults();
    }

    interface Descriptor extends BuilderType<EnterpriseConfig_6, EnterpriseConfig_6Impl.Builder> {
    }
}
