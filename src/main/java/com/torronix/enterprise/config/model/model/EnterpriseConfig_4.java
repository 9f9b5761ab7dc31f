/*
 * Defines one full configuration schema as an interface whose implementation and builder are
 * EnterpriseConfig_4Impl and its Builder, bound through ConfigDefinition. Its properties come in
 * three kinds: a system password with neither a default body nor an Optional type; backup, email
 * and additional-trust sections typed as Optional and so allowed to be absent; and nested sections
 * whose default bodies return each section type's own defaults(). Descriptor states the same
 * interface-to-builder pairing as a BuilderType.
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
public interface EnterpriseConfig_4 extends ConfigVersion, ConfigDefinition<EnterpriseConfig_4, EnterpriseConfig_4Impl, EnterpriseConfig_4Impl.Builder> {

    /**
     * Unlike every other getter here, this one has no fallback value and no Optional wrapper.
     */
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
    default Auth_3 getAuth() {
        return Auth_3Impl.defaults();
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
    default BuildScans_1 getBuildScans() {
        return BuildScans_1Impl.defaults();
    }

    @Labels(values = "Required if Gradle Enterprise must communicate with servers using certificates not trusted by default")
    Optional<X509CertificateSet> getAdditionalTrust();

    default Advanced_2 getAdvanced() {
        return Advanced_2Impl.defaults();
    }

    interface Descriptor extends BuilderType<EnterpriseConfig_4, EnterpriseConfig_4Impl.Builder> {
    }
}
