/*
 * Static factory for Advanced_1 values built through Models. defaults, create and defaultValue all
 * end in a single builder().build() call, copyOf hands an existing instance to Models, and
 * toBuilder seeds a fresh builder from an existing value with from.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link Advanced_1}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class Advanced_1Model implements Advanced_1 {

    private Advanced_1Model() {
    }

    public static Advanced_1 defaults() {
        // Nothing is cached, so every call runs a new builder with no property set.
        return builder().build();
    }

    public static Advanced_1 create() {
        return defaults();
    }

    public static Advanced_1 defaultValue() {
        return defaults();
    }

    public static Advanced_1 copyOf(Advanced_1 instance) {
        return Models.copyOf(Advanced_1.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, Advanced_1.class);
    }

    public static Builder toBuilder(Advanced_1 instance) {
        // The builder starts empty from builder() and is then filled from instance, so later
        // setter calls change only the builder.
        return builder().from(instance);
    }

    public interface Builder extends Advanced_1.Builder {
        Builder jvmOptions(JvmOptions_1 value);
    }
}
