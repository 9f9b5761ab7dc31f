/*
 * Static entry points for Advanced values that hand all construction to Models: builder() gets a
 * Builder from Models for the Advanced interface, defaults() builds from it with nothing set, and
 * toBuilder seeds one from an existing instance.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link Advanced}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class AdvancedBuilder implements Advanced {

    /**
     * The private constructor on an abstract class means no instance is ever made; only the static
     * methods are used.
     */
    private AdvancedBuilder() {
    }

    public static Advanced defaults() {
        return builder().build();
    }

    public static Builder create() {
        return builder();
    }

    public static Advanced defaultValue() {
        return defaults();
    }

    public static Advanced copyOf(Advanced instance) {
        return Models.copyOf(Advanced.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, Advanced.class);
    }

    public static Builder toBuilder(Advanced instance) {
        return builder().from(instance);
    }

    /**
     * Redeclares the setters so each returns this Builder type, keeping chained calls typed.
     */
    public interface Builder extends Advanced.Builder {
        Builder app(AdvancedApp value);
        Builder appBackgroundProcessor(AdvancedAppBackgroundProcessor value);
        Builder buildCacheNode(AdvancedBuiltInBuildCacheNode value);
        Builder distributionBroker(AdvancedDistributionBroker value);
    }
}
