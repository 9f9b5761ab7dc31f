/*
 * Provides EnterpriseConfig_3 values through static factories that share one builder. Models makes
 * that builder from the Builder interface and, given no finishing function, also builds the
 * instances. defaults, create and defaultValue all return a build with nothing set, and copyOf
 * delegates to Models keyed by the EnterpriseConfig_3 interface.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link EnterpriseConfig_3}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class EnterpriseConfig_3Defaults implements EnterpriseConfig_3 {

    private EnterpriseConfig_3Defaults() {
    }

    public static EnterpriseConfig_3 defaults() {
        return builder().build();
    }

    public static EnterpriseConfig_3 create() {
        return defaults();
    }

    public static EnterpriseConfig_3 defaultValue() {
        return defaults();
    }

    public static EnterpriseConfig_3 copyOf(EnterpriseConfig_3 instance) {
        return Models.copyOf(EnterpriseConfig_3.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, EnterpriseConfig_3.class);
    }

    public static Builder toBuilder(EnterpriseConfig_3 instance) {
        return builder().from(instance);
    }

    public interface Builder extends BuilderType<EnterpriseConfig_3, Builder> {
        Builder systemPassword(HashedSecret value);
        Builder helpContact(HelpContact value);
        Builder dailyMaintenanceTime(TimeOfDay value);
        /**
         * auth is typed Auth_2 and advanced Advanced_2, while buildCache and buildScans use the _1
         * types.
         */
        Builder auth(Auth_2 value);
        Builder backups(Optional<? extends Backups> value);
        Builder backups(Backups value);
        Builder email(Optional<? extends EmailConfig> value);
        Builder email(EmailConfig value);
        Builder buildCache(BuildCache_1 value);
        Builder buildScans(BuildScans_1 value);
        /**
         * additionalTrust, like backups and email, has an Optional overload and a plain one, and
         * each returns this builder for chaining.
         */
        Builder additionalTrust(Optional<? extends X509CertificateSet> value);
        Builder additionalTrust(X509CertificateSet value);
        Builder advanced(Advanced_2 value);
    }
}
