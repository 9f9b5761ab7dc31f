/*
 * Supplies static factories for BuiltInBuildCacheNodeJvmOptions values. Unlike the app JVM option
 * classes, builder passes Models no lambda, only the Builder and interface classes. defaults,
 * create and defaultValue all run builder().build() with nothing set, copyOf delegates to
 * Models.copyOf, and toBuilder seeds a builder from an existing instance.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link BuiltInBuildCacheNodeJvmOptions}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class BuiltInBuildCacheNodeJvmOptionsDefaults implements BuiltInBuildCacheNodeJvmOptions {

    private BuiltInBuildCacheNodeJvmOptionsDefaults() {
    }

    public static BuiltInBuildCacheNodeJvmOptions defaults() {
        return builder().build();
    }

    public static BuiltInBuildCacheNodeJvmOptions create() {
        return defaults();
    }

    public static BuiltInBuildCacheNodeJvmOptions defaultValue() {
        return defaults();
    }

    public static BuiltInBuildCacheNodeJvmOptions copyOf(BuiltInBuildCacheNodeJvmOptions instance) {
        return Models.copyOf(BuiltInBuildCacheNodeJvmOptions.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, BuiltInBuildCacheNodeJvmOptions.class);
    }

    public static Builder toBuilder(BuiltInBuildCacheNodeJvmOptions instance) {
        return builder().from(instance);
    }

    public interface Builder extends BuiltInBuildCacheNodeJvmOptions.Builder {
        /**
         * heapMemory and offHeapMemory are primitive ints, so they cannot be null.
         * additionalOptions accepts either an Optional or a plain String, and includeBaseOptions
         * is a primitive boolean.
         */
        Builder heapMemory(int value);
        Builder offHeapMemory(int value);
        Builder additionalOptions(Optional<? extends String> value);
        Builder additionalOptions(String value);
        Builder includeBaseOptions(boolean value);
    }
}
