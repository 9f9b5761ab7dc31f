/*
 * Provides EnterpriseConfig values through static factories that share one builder, with Models
 * making both the builder, from the Builder interface, and the built instances. defaults, create
 * and defaultValue build with nothing set. toBuilder copies every property of an instance into a
 * new builder, so callers can replace a few settings and keep the rest.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link EnterpriseConfig}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class EnterpriseConfigDefaults implements EnterpriseConfig {

    private EnterpriseConfigDefaults() {
    }

    public static EnterpriseConfig defaults() {
        return builder().build();
    }

    public static EnterpriseConfig create() {
        return defaults();
    }

    public static EnterpriseConfig defaultValue() {
        return defaults();
    }

    public static EnterpriseConfig copyOf(EnterpriseConfig instance) {
        return Models.copyOf(EnterpriseConfig.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, EnterpriseConfig.class);
    }

    public static Builder toBuilder(EnterpriseConfig instance) {
        return builder().from(instance);
    }

    public interface Builder extends BuilderType<EnterpriseConfig, Builder> {
        Builder systemPassword(HashedSecret value);
        Builder helpContact(HelpContact value);
        Builder dailyMaintenanceTime(TimeOfDay value);
        Builder auth(Auth value);
        /**
         * backups, email and network each take an Optional or a bare value, and every other
         * section takes one value only. Among those single-value sections is legacyObjectStorage,
         * which this configuration carries beside network.
         */
        Builder backups(Optional<? extends Backups> value);
        Builder backups(Backups value);
        Builder email(Optional<? extends EmailConfig> value);
        Builder email(EmailConfig value);
        Builder buildCache(BuildCache value);
        Builder buildScans(BuildScans value);
        Builder legacyObjectStorage(LegacyObjectStorage value);
        Builder network(Optional<? extends Network> value);
        Builder network(Network value);
        Builder advanced(Advanced value);
    }
}
