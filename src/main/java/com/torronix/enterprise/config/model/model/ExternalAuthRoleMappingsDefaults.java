/*
 * Provides ExternalAuthRoleMappings values through static factories that share one builder. Models
 * makes that builder from the Builder interface and also uses it to build the instances, since no
 * finishing function is passed. defaults, create and defaultValue build with nothing set.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link ExternalAuthRoleMappings}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class ExternalAuthRoleMappingsDefaults implements ExternalAuthRoleMappings {

    private ExternalAuthRoleMappingsDefaults() {
    }

    public static ExternalAuthRoleMappings defaults() {
        return builder().build();
    }

    public static ExternalAuthRoleMappings create() {
        return defaults();
    }

    public static ExternalAuthRoleMappings defaultValue() {
        return defaults();
    }

    public static ExternalAuthRoleMappings copyOf(ExternalAuthRoleMappings instance) {
        return Models.copyOf(ExternalAuthRoleMappings.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, ExternalAuthRoleMappings.class);
    }

    public static Builder toBuilder(ExternalAuthRoleMappings instance) {
        return builder().from(instance);
    }

    public interface Builder extends BuilderType<ExternalAuthRoleMappings, Builder> {
        /**
         * Each setter takes a String and is the camel-case form of an ExternalAuthRoleMapping
         * constant, and the eight setters cover all eight constants one to one.
         */
        Builder buildScanView(String value);
        Builder buildScanPublish(String value);
        Builder testDistribution(String value);
        Builder cacheAdministration(String value);
        Builder administration(String value);
        Builder dataExport(String value);
        Builder cacheRead(String value);
        Builder cacheWrite(String value);
    }
}
