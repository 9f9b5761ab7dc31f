/*
 * Static entry points for Advanced_3 values: defaults comes from Advanced_3Model, and copies and
 * builders come from Models, keyed by the Advanced_3 interface.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * {@link Advanced_3} under the name some callers use; instances and builders are those of {@link Advanced_3Model}.
 */
public abstract class Advanced_3Impl implements Advanced_3 {

    private Advanced_3Impl() {
    }

    public static Advanced_3 defaults() {
        return Advanced_3Model.defaults();
    }

    public static Advanced_3 create() {
        return defaults();
    }

    public static Advanced_3 copyOf(Advanced_3 instance) {
        return Models.copyOf(Advanced_3.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, Advanced_3.class);
    }

    /**
     * This Builder declares the app, buildCacheNode and distributionBroker setters again instead
     * of extending Advanced_3Model.Builder, so each setter returns this Builder type for chaining.
     */
    public interface Builder extends Advanced_3.Builder {
        Builder app(AdvancedApp value);
        Builder buildCacheNode(AdvancedBuiltInBuildCacheNode value);
        Builder distributionBroker(AdvancedDistributionBroker value);
    }
}
