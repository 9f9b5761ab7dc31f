/*
 * Provides EnterpriseConfig_1 values through static factories that share one builder. Models makes
 * the builder from the Builder interface and also builds the instances, since no finishing
 * function is passed. defaults, create and defaultValue build with nothing set, and copyOf
 * delegates the copy to Models keyed by the EnterpriseConfig_1 interface.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link EnterpriseConfig_1}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class EnterpriseConfig_1Defaults implements EnterpriseConfig_1 {

    private EnterpriseConfig_1Defaults() {
    }

    public static EnterpriseConfig_1 defaults() {
        return builder().build();
    }

    public static EnterpriseConfig_1 create() {
        return defaults();
    }

    public static EnterpriseConfig_1 defaultValue() {
        return defaults();
    }

    public static EnterpriseConfig_1 copyOf(EnterpriseConfig_1 instance) {
        return Models.copyOf(EnterpriseConfig_1.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, EnterpriseConfig_1.class);
    }

    public static Builder toBuilder(EnterpriseConfig_1 instance) {
        return builder().from(instance);
    }

    public interface Builder extends BuilderType<EnterpriseConfig_1, Builder> {
        Builder systemPassword(HashedSecret value);
        /**
         * helpContact, auth, email, buildCache, buildScans and advanced take the suffixed _1
         * types, while systemPassword, dailyMaintenanceTime and backups use the unsuffixed ones.
         */
        Builder helpContact(HelpContact_1 value);
        Builder dailyMaintenanceTime(TimeOfDay value);
        Builder auth(Auth_1 value);
        Builder backups(Optional<? extends Backups> value);
        Builder backups(Backups value);
        Builder email(Optional<? extends EmailConfig_1> value);
        Builder email(EmailConfig_1 value);
        Builder buildCache(BuildCache_1 value);
        Builder buildScans(BuildScans_1 value);
        /**
         * additionalTrust takes an X509CertificateSet and is optional, like backups and email.
         */
        Builder additionalTrust(Optional<? extends X509CertificateSet> value);
        Builder additionalTrust(X509CertificateSet value);
        Builder advanced(Advanced_1 value);
    }
}
