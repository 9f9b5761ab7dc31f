/*
 * Static entry points for BuildCache values: every factory goes through builder(), so defaults,
 * create and defaultValue all yield what an unset builder builds, and toBuilder seeds a builder
 * from an existing instance.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link BuildCache}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class BuildCacheBuilder implements BuildCache {

    /**
     * Private, so code outside this class cannot instantiate or subclass it.
     */
    private BuildCacheBuilder() {
    }

    public static BuildCache defaults() {
        return builder().build();
    }

    public static BuildCache create() {
        return defaults();
    }

    public static BuildCache defaultValue() {
        return defaults();
    }

    public static BuildCache copyOf(BuildCache instance) {
        return Models.copyOf(BuildCache.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, BuildCache.class);
    }

    public static Builder toBuilder(BuildCache instance) {
        return builder().from(instance);
    }

    /**
     * Returning this narrower Builder lets chained calls stay on the type that declares these two
     * setters.
     */
    public interface Builder extends BuildCache.Builder {
        Builder allowUntrustedNodeSsl(boolean value);
        Builder storageSize(int value);
    }
}
