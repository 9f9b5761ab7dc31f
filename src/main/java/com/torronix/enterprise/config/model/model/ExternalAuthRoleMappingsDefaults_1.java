/*
 * Provides ExternalAuthRoleMappings_1 values through static factories that share one builder.
 * Models makes the builder from the Builder interface, and build copies the gathered values
 * through from into a new ExternalAuthRoleMappingsBuilder and builds that. defaults, create and
 * defaultValue build with nothing set, and toBuilder preloads a builder from an instance.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link ExternalAuthRoleMappings_1}: its builder is made by {@link Models} from the interface, its instances by
 * {@link ExternalAuthRoleMappingsBuilder}.
 */
public abstract class ExternalAuthRoleMappingsDefaults_1 implements ExternalAuthRoleMappings_1 {

    private ExternalAuthRoleMappingsDefaults_1() {
    }

    public static ExternalAuthRoleMappings_1 defaults() {
        return builder().build();
    }

    public static ExternalAuthRoleMappings_1 create() {
        return defaults();
    }

    public static ExternalAuthRoleMappings_1 defaultValue() {
        return defaults();
    }

    public static ExternalAuthRoleMappings_1 copyOf(ExternalAuthRoleMappings_1 instance) {
        return Models.copyOf(ExternalAuthRoleMappings_1.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, ExternalAuthRoleMappings_1.class, v -> new ExternalAuthRoleMappingsBuilder().from(v).build());
    }

    public static Builder toBuilder(ExternalAuthRoleMappings_1 instance) {
        return builder().from(instance);
    }

    public interface Builder extends BuilderType<ExternalAuthRoleMappings_1, Builder> {
        /**
         * Each String setter matches an ExternalAuthRoleMapping constant by camel-case name, but
         * only six of them are covered: there are no setters for CACHE_READ or CACHE_WRITE.
         */
        Builder buildScanView(String value);
        Builder buildScanPublish(String value);
        Builder testDistribution(String value);
        Builder cacheAdministration(String value);
        Builder administration(String value);
        Builder dataExport(String value);
    }
}
