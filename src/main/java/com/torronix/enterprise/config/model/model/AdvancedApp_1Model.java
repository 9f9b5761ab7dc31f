/*
 * Static entry points for AdvancedApp_1, with builders and instances both produced by Models. Its
 * builder has the same setters as AdvancedApp's except scanPayloadCacheSize.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Map;

/**
 * The implementation of {@link AdvancedApp_1}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class AdvancedApp_1Model implements AdvancedApp_1 {

    private AdvancedApp_1Model() {
    }

    public static AdvancedApp_1 defaults() {
        // Each call builds a new instance from an empty builder.
        return builder().build();
    }

    public static AdvancedApp_1 create() {
        return defaults();
    }

    public static AdvancedApp_1 defaultValue() {
        return defaults();
    }

    public static AdvancedApp_1 copyOf(AdvancedApp_1 instance) {
        return Models.copyOf(AdvancedApp_1.class, instance);
    }

    public static Builder builder() {
        // Models receives no conversion function, so it alone produces the built value.
        return Models.builder(Builder.class, AdvancedApp_1.class);
    }

    public static Builder toBuilder(AdvancedApp_1 instance) {
        // The builder starts with the instance's values, so only the attributes being changed need
        // setting.
        return builder().from(instance);
    }

    public interface Builder extends AdvancedApp_1.Builder {
        /**
         * The memory sizes are primitive ints, so a value must always be supplied.
         */
        Builder heapMemory(int value);
        Builder offHeapMemory(int value);
        Builder params(Map<? extends ConfigParamKey, ? extends String> value);
        Builder putParams(ConfigParamKey key, String value);
        Builder putAllParams(Map<? extends ConfigParamKey, ? extends String> value);
    }
}
