/*
 * Static entry points for AdvancedApp, built entirely by Models. Its builder has the same memory
 * and params setters as the other advanced node models, plus scanPayloadCacheSize.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Map;

/**
 * The implementation of {@link AdvancedApp}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class AdvancedAppModel implements AdvancedApp {

    private AdvancedAppModel() {
    }

    public static AdvancedApp defaults() {
        // A new instance comes from an empty builder on every call.
        return builder().build();
    }

    public static AdvancedApp create() {
        return defaults();
    }

    public static AdvancedApp defaultValue() {
        return defaults();
    }

    public static AdvancedApp copyOf(AdvancedApp instance) {
        return Models.copyOf(AdvancedApp.class, instance);
    }

    public static Builder builder() {
        // No conversion function is given, so Models produces both the builder and the built
        // value.
        return Models.builder(Builder.class, AdvancedApp.class);
    }

    public static Builder toBuilder(AdvancedApp instance) {
        // The builder starts with the instance's values, so only the attributes being changed need
        // setting.
        return builder().from(instance);
    }

    public interface Builder extends AdvancedApp.Builder {
        Builder heapMemory(int value);
        Builder offHeapMemory(int value);
        /**
         * scanPayloadCacheSize is the one setter that AdvancedApp_1's builder lacks.
         */
        Builder scanPayloadCacheSize(int value);
        Builder params(Map<? extends ConfigParamKey, ? extends String> value);
        Builder putParams(ConfigParamKey key, String value);
        Builder putAllParams(Map<? extends ConfigParamKey, ? extends String> value);
    }
}
