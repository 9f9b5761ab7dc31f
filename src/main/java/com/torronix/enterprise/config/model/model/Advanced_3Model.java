/*
 * Static factory for Advanced_3 values through Models. defaults, create and defaultValue all build
 * once with no property set, copyOf copies through Models, and toBuilder fills a fresh builder
 * from an existing value.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link Advanced_3}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class Advanced_3Model implements Advanced_3 {

    private Advanced_3Model() {
    }

    public static Advanced_3 defaults() {
        // Each call builds anew, and no instance is cached.
        return builder().build();
    }

    public static Advanced_3 create() {
        return defaults();
    }

    public static Advanced_3 defaultValue() {
        return defaults();
    }

    public static Advanced_3 copyOf(Advanced_3 instance) {
        return Models.copyOf(Advanced_3.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, Advanced_3.class);
    }

    public static Builder toBuilder(Advanced_3 instance) {
        // from loads every property of instance, so only the setters called afterwards differ from
        // it.
        return builder().from(instance);
    }

    /**
     * Each setter returns this Builder, so the app, build cache node and distribution broker
     * settings can be chained before build.
     */
    public interface Builder extends Advanced_3.Builder {
        Builder app(AdvancedApp value);
        Builder buildCacheNode(AdvancedBuiltInBuildCacheNode value);
        Builder distributionBroker(AdvancedDistributionBroker value);
    }
}
