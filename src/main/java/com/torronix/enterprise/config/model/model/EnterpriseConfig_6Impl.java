/*
 * Provides EnterpriseConfig_6 values through static factories that share one builder. Models makes
 * it from the Builder interface and, with no finishing function given, also builds the instances.
 * defaults, create and defaultValue build with nothing set, and toBuilder copies every property of
 * an instance into a fresh builder.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link EnterpriseConfig_6}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class EnterpriseConfig_6Impl implements EnterpriseConfig_6 {

    private EnterpriseConfig_6Impl() {
    }

    public static EnterpriseConfig_6 defaults() {
        return builder().build();
    }

    public static EnterpriseConfig_6 create() {
        return defaults();
    }

    public static EnterpriseConfig_6 defaultValue() {
        return defaults();
    }

    public static EnterpriseConfig_6 copyOf(EnterpriseConfig_6 instance) {
        return Models.copyOf(EnterpriseConfig_6.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, EnterpriseConfig_6.class);
    }

    public static Builder toBuilder(EnterpriseConfig_6 instance) {
        return builder().from(instance);
    }

    public interface Builder extends BuilderType<EnterpriseConfig_6, Builder> {
        Builder systemPassword(HashedSecret value);
        Builder helpContact(HelpContact value);
        Builder dailyMaintenanceTime(TimeOfDay value);
        /**
         * auth takes Auth_5 and buildScans BuildScans_2, while advanced takes the unsuffixed
         * Advanced type.
         */
        Builder auth(Auth_5 value);
        Builder backups(Optional<? extends Backups> value);
        Builder backups(Backups value);
        Builder email(Optional<? extends EmailConfig> value);
        Builder email(EmailConfig value);
        Builder buildCache(BuildCache_1 value);
        Builder buildScans(BuildScans_2 value);
        /**
         * network, backups and email are the only sections with an Optional overload; the rest
         * take a single value each.
         */
        Builder network(Optional<? extends Network> value);
        Builder network(Network value);
        Builder advanced(Advanced value);
    }
}
