/*
 * Builds and copies BuildCache_1 values through Models. defaults, create and defaultValue each run
 * an empty build, copyOf delegates to Models.copyOf, and toBuilder seeds a new builder from an
 * instance.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link BuildCache_1}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class BuildCache_1Impl implements BuildCache_1 {

    private BuildCache_1Impl() {
    }

    public static BuildCache_1 defaults() {
        return builder().build();
    }

    public static BuildCache_1 create() {
        return defaults();
    }

    public static BuildCache_1 defaultValue() {
        return defaults();
    }

    public static BuildCache_1 copyOf(BuildCache_1 instance) {
        return Models.copyOf(BuildCache_1.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, BuildCache_1.class);
    }

    public static Builder toBuilder(BuildCache_1 instance) {
        return builder().from(instance);
    }

    public interface Builder extends BuildCache_1.Builder {
        /**
         * This is the only setter. It pairs with getAllowUntrustedNodeSsl, whose interface default
         * is false.
         */
        Builder allowUntrustedNodeSsl(boolean value);
    }
}
