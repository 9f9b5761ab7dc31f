/*
 * Provides EnterpriseConfig_7 values through static factories that share one builder. Models makes
 * the builder from the Builder interface and, with no finishing function passed, builds the
 * instances too. defaults, create and defaultValue build with nothing set, and copyOf and
 * toBuilder both start from an existing instance.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link EnterpriseConfig_7}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class EnterpriseConfig_7Impl implements EnterpriseConfig_7 {

    private EnterpriseConfig_7Impl() {
    }

    public static EnterpriseConfig_7 defaults() {
        return builder().build();
    }

    public static EnterpriseConfig_7 create() {
        return defaults();
    }

    public static EnterpriseConfig_7 defaultValue() {
        return defaults();
    }

    public static EnterpriseConfig_7 copyOf(EnterpriseConfig_7 instance) {
        return Models.copyOf(EnterpriseConfig_7.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, EnterpriseConfig_7.class);
    }

    public static Builder toBuilder(EnterpriseConfig_7 instance) {
        return builder().from(instance);
    }

    public interface Builder extends BuilderType<EnterpriseConfig_7, Builder> {
        Builder systemPassword(HashedSecret value);
        Builder helpContact(HelpContact value);
        Builder dailyMaintenanceTime(TimeOfDay value);
        Builder auth(Auth_6 value);
        /**
         * projects is set between auth and backups and takes one Projects value, with no Optional
         * form.
         */
        Builder projects(Projects value);
        Builder backups(Optional<? extends Backups> value);
        Builder backups(Backups value);
        Builder email(Optional<? extends EmailConfig> value);
        Builder email(EmailConfig value);
        Builder buildCache(BuildCache_1 value);
        Builder buildScans(BuildScans value);
        /**
         * objectStorage takes an ObjectStorage value. auth takes Auth_6, buildScans and advanced
         * use the unsuffixed types, and buildCache uses BuildCache_1.
         */
        Builder objectStorage(ObjectStorage value);
        Builder network(Optional<? extends Network> value);
        Builder network(Network value);
        Builder advanced(Advanced value);
    }
}
