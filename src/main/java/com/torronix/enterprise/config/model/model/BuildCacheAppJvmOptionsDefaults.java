/*
 * Supplies static factories for BuildCacheAppJvmOptions values. builder hands Models a lambda that
 * copies a value v into a new BuildCacheAppJvmOptionsBuilder through from and then builds it.
 * defaults, create and defaultValue all run builder().build() with nothing set. toBuilder starts a
 * new builder from an existing instance so individual options can be overridden.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link BuildCacheAppJvmOptions}: its builder is made by {@link Models} from the interface, its instances by
 * {@link BuildCacheAppJvmOptionsBuilder}.
 */
public abstract class BuildCacheAppJvmOptionsDefaults implements BuildCacheAppJvmOptions {

    private BuildCacheAppJvmOptionsDefaults() {
    }

    public static BuildCacheAppJvmOptions defaults() {
        return builder().build();
    }

    public static BuildCacheAppJvmOptions create() {
        return defaults();
    }

    public static BuildCacheAppJvmOptions defaultValue() {
        return defaults();
    }

    public static BuildCacheAppJvmOptions copyOf(BuildCacheAppJvmOptions instance) {
        return Models.copyOf(BuildCacheAppJvmOptions.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, BuildCacheAppJvmOptions.class, v -> new BuildCacheAppJvmOptionsBuilder().from(v).build());
    }

    public static Builder toBuilder(BuildCacheAppJvmOptions instance) {
        return builder().from(instance);
    }

    public interface Builder extends BuildCacheAppJvmOptions.Builder {
        /**
         * heapMemory and offHeapMemory take primitive ints, so null cannot be passed.
         * additionalOptions accepts either an Optional or a bare String.
         */
        Builder heapMemory(int value);
        Builder offHeapMemory(int value);
        Builder additionalOptions(Optional<? extends String> value);
        Builder additionalOptions(String value);
        Builder includeBaseOptions(boolean value);
    }
}
