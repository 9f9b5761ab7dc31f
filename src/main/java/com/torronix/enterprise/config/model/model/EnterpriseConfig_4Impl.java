/*
 * Provides EnterpriseConfig_4 values through static factories that share one builder. Models makes
 * the builder from the Builder interface and builds the instances as well, since no finishing
 * function is given. The private constructor leaves the static methods as the only entry, and
 * toBuilder seeds a builder with every property of an existing instance.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link EnterpriseConfig_4}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class EnterpriseConfig_4Impl implements EnterpriseConfig_4 {

    private EnterpriseConfig_4Impl() {
    }

    public static EnterpriseConfig_4 defaults() {
        return builder().build();
    }

    public static EnterpriseConfig_4 create() {
        return defaults();
    }

    public static EnterpriseConfig_4 defaultValue() {
        return defaults();
    }

    public static EnterpriseConfig_4 copyOf(EnterpriseConfig_4 instance) {
        return Models.copyOf(EnterpriseConfig_4.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, EnterpriseConfig_4.class);
    }

    public static Builder toBuilder(EnterpriseConfig_4 instance) {
        return builder().from(instance);
    }

    public interface Builder extends BuilderType<EnterpriseConfig_4, Builder> {
        Builder systemPassword(HashedSecret value);
        Builder helpContact(HelpContact value);
        Builder dailyMaintenanceTime(TimeOfDay value);
        /**
         * auth takes Auth_3 and advanced takes Advanced_2, while buildCache and buildScans take
         * the _1 types.
         */
        Builder auth(Auth_3 value);
        Builder backups(Optional<? extends Backups> value);
        Builder backups(Backups value);
        Builder email(Optional<? extends EmailConfig> value);
        Builder email(EmailConfig value);
        Builder buildCache(BuildCache_1 value);
        Builder buildScans(BuildScans_1 value);
        /**
         * backups, email and additionalTrust are the sections with an Optional overload.
         */
        Builder additionalTrust(Optional<? extends X509CertificateSet> value);
        Builder additionalTrust(X509CertificateSet value);
        Builder advanced(Advanced_2 value);
    }
}
