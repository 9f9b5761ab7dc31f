/*
 * Static factories for LegacyObjectStorage values, with Models building both the builder and the
 * instances from the two class arguments alone. defaults, create and defaultValue each build with
 * no provider setter called, and toBuilder starts a builder from an existing value.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link LegacyObjectStorage}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class LegacyObjectStorageModel implements LegacyObjectStorage {

    private LegacyObjectStorageModel() {
    }

    public static LegacyObjectStorage defaults() {
        return builder().build();
    }

    public static LegacyObjectStorage create() {
        return defaults();
    }

    public static LegacyObjectStorage defaultValue() {
        return defaults();
    }

    public static LegacyObjectStorage copyOf(LegacyObjectStorage instance) {
        return Models.copyOf(LegacyObjectStorage.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, LegacyObjectStorage.class);
    }

    public static Builder toBuilder(LegacyObjectStorage instance) {
        return builder().from(instance);
    }

    public interface Builder extends LegacyObjectStorage.Builder {
        /**
         * Two provider setters: the Optional form takes Optional.empty() to mean database storage,
         * and the plain form sets an S3 provider.
         */
        Builder provider(Optional<? extends LegacyObjectStorageProviderS3> value);
        Builder provider(LegacyObjectStorageProviderS3 value);
    }
}
