/*
 * Provides EnterpriseConfig_5 values through static factories that share one builder. Models makes
 * that builder from the Builder interface and also uses it to build instances, as no finishing
 * function is passed. defaults, create and defaultValue are the same build with nothing set, and
 * copyOf hands the copy to Models keyed by the EnterpriseConfig_5 interface.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link EnterpriseConfig_5}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class EnterpriseConfig_5Impl implements EnterpriseConfig_5 {

    private EnterpriseConfig_5Impl() {
    }

    public static EnterpriseConfig_5 defaults() {
        return builder().build();
    }

    public static EnterpriseConfig_5 create() {
        return defaults();
    }

    public static EnterpriseConfig_5 defaultValue() {
        return defaults();
    }

    public static EnterpriseConfig_5 copyOf(EnterpriseConfig_5 instance) {
        return Models.copyOf(EnterpriseConfig_5.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, EnterpriseConfig_5.class);
    }

    public static Builder toBuilder(EnterpriseConfig_5 instance) {
        return builder().from(instance);
    }

    public interface Builder extends BuilderType<EnterpriseConfig_5, Builder> {
        Builder systemPassword(HashedSecret value);
        Builder helpContact(HelpContact value);
        Builder dailyMaintenanceTime(TimeOfDay value);
        /**
         * auth takes Auth_4, buildScans BuildScans_2 and advanced Advanced_3, while buildCache
         * stays BuildCache_1.
         */
        Builder auth(Auth_4 value);
        Builder backups(Optional<? extends Backups> value);
        Builder backups(Backups value);
        Builder email(Optional<? extends EmailConfig> value);
        Builder email(EmailConfig value);
        Builder buildCache(BuildCache_1 value);
        Builder buildScans(BuildScans_2 value);
        /**
         * This builder has network in place of additionalTrust; network, backups and email each
         * take an Optional or a plain value.
         */
        Builder network(Optional<? extends Network> value);
        Builder network(Network value);
        Builder advanced(Advanced_3 value);
    }
}
