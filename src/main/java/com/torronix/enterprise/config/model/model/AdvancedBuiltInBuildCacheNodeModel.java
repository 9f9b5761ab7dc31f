/*
 * Static entry points for AdvancedBuiltInBuildCacheNode, with builders and instances both produced
 * by Models. Its builder offers the same memory and params setters as the background processor's.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Map;

/**
 * The implementation of {@link AdvancedBuiltInBuildCacheNode}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class AdvancedBuiltInBuildCacheNodeModel implements AdvancedBuiltInBuildCacheNode {

    private AdvancedBuiltInBuildCacheNodeModel() {
    }

    public static AdvancedBuiltInBuildCacheNode defaults() {
        // Every call builds a new instance from an empty builder; nothing is shared between calls.
        return builder().build();
    }

    public static AdvancedBuiltInBuildCacheNode create() {
        return defaults();
    }

    public static AdvancedBuiltInBuildCacheNode defaultValue() {
        return defaults();
    }

    public static AdvancedBuiltInBuildCacheNode copyOf(AdvancedBuiltInBuildCacheNode instance) {
        return Models.copyOf(AdvancedBuiltInBuildCacheNode.class, instance);
    }

    public static Builder builder() {
        // Models receives no conversion function, so it produces both the builder and the built
        // value.
        return Models.builder(Builder.class, AdvancedBuiltInBuildCacheNode.class);
    }

    public static Builder toBuilder(AdvancedBuiltInBuildCacheNode instance) {
        // The builder starts with the instance's values, so only the attributes being changed need
        // setting before build.
        return builder().from(instance);
    }

    public interface Builder extends AdvancedBuiltInBuildCacheNode.Builder {
        /**
         * Heap and off-heap memory take primitive ints and cannot be null.
         */
        Builder heapMemory(int value);
        Builder offHeapMemory(int value);
        /**
         * Params are keyed by ConfigParamKey and can be set as a whole map or entry by entry.
         */
        Builder params(Map<? extends ConfigParamKey, ? extends String> value);
        Builder putParams(ConfigParamKey key, String value);
        Builder putAllParams(Map<? extends ConfigParamKey, ? extends String> value);
    }
}
