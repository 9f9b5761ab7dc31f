/*
 * Static entry points for AdvancedAppBackgroundProcessor that cannot be instantiated. Unlike the
 * access timeout and admin JVM option models, builder passes no conversion function to Models, so
 * Models alone produces both builders and built instances.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Map;

/**
 * The implementation of {@link AdvancedAppBackgroundProcessor}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class AdvancedAppBackgroundProcessorModel implements AdvancedAppBackgroundProcessor {

    private AdvancedAppBackgroundProcessorModel() {
    }

    public static AdvancedAppBackgroundProcessor defaults() {
        // Each call builds a new instance from an empty builder; nothing is cached.
        return builder().build();
    }

    public static AdvancedAppBackgroundProcessor create() {
        return defaults();
    }

    public static AdvancedAppBackgroundProcessor defaultValue() {
        return defaults();
    }

    public static AdvancedAppBackgroundProcessor copyOf(AdvancedAppBackgroundProcessor instance) {
        return Models.copyOf(AdvancedAppBackgroundProcessor.class, instance);
    }

    public static Builder builder() {
        // With no conversion function, the built value is whatever Models produces for the
        // interface.
        return Models.builder(Builder.class, AdvancedAppBackgroundProcessor.class);
    }

    public static Builder toBuilder(AdvancedAppBackgroundProcessor instance) {
        // The builder starts with the instance's values, so only changed attributes need setting.
        return builder().from(instance);
    }

    public interface Builder extends AdvancedAppBackgroundProcessor.Builder {
        /**
         * Heap and off-heap memory take primitive ints and cannot be null.
         */
        Builder heapMemory(int value);
        Builder offHeapMemory(int value);
        /**
         * Params can be set as a whole map or entry by entry, and the keys are ConfigParamKey
         * values.
         */
        Builder params(Map<? extends ConfigParamKey, ? extends String> value);
        Builder putParams(ConfigParamKey key, String value);
        Builder putAllParams(Map<? extends ConfigParamKey, ? extends String> value);
    }
}
