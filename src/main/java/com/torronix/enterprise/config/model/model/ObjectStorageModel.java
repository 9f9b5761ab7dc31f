/*
 * Gives static entry points for making ObjectStorage values. Each method ends up in Models, either
 * through builder() or through copyOf, so any change to how values are built belongs in Models and
 * not here.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link ObjectStorage}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class ObjectStorageModel implements ObjectStorage {

    /**
     * The private constructor stops any other class from extending or instantiating this one
     * directly.
     */
    private ObjectStorageModel() {
    }

    public static ObjectStorage defaults() {
        return builder().build();
    }

    /**
     * create and defaultValue are plain aliases of defaults, so all three build a value with
     * nothing set on the builder.
     */
    public static ObjectStorage create() {
        return defaults();
    }

    public static ObjectStorage defaultValue() {
        return defaults();
    }

    public static ObjectStorage copyOf(ObjectStorage instance) {
        return Models.copyOf(ObjectStorage.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, ObjectStorage.class);
    }

    public static Builder toBuilder(ObjectStorage instance) {
        return builder().from(instance);
    }

    public interface Builder extends ObjectStorage.Builder {
        /**
         * Two overloads are offered: one takes an Optional, so an absent provider can be passed
         * through as is, and the other takes a bare provider.
         */
        Builder provider(Optional<? extends ObjectStorageProvider> value);
        Builder provider(ObjectStorageProvider value);
    }
}
