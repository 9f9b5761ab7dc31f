/*
 * Static factory for Advanced_2 values through Models. defaults, create and defaultValue each run
 * one builder().build() with nothing set, copyOf copies through Models, and toBuilder loads an
 * existing value into a fresh builder.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link Advanced_2}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class Advanced_2Model implements Advanced_2 {

    private Advanced_2Model() {
    }

    public static Advanced_2 defaults() {
        // A new build runs on every call, because no value is kept between calls.
        return builder().build();
    }

    public static Advanced_2 create() {
        return defaults();
    }

    public static Advanced_2 defaultValue() {
        return defaults();
    }

    public static Advanced_2 copyOf(Advanced_2 instance) {
        return Models.copyOf(Advanced_2.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, Advanced_2.class);
    }

    public static Builder toBuilder(Advanced_2 instance) {
        return builder().from(instance);
    }

    public interface Builder extends Advanced_2.Builder {
        /**
         * This setter takes JvmOptions, whereas the Advanced_1 builders take JvmOptions_1.
         */
        Builder jvmOptions(JvmOptions value);
    }
}
