/*
 * Static entry points for AdvancedDistributionBroker, with builders and instances both produced by
 * Models. Its builder has the same memory and params setters as the other advanced node models.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Map;

/**
 * The implementation of {@link AdvancedDistributionBroker}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class AdvancedDistributionBrokerModel implements AdvancedDistributionBroker {

    private AdvancedDistributionBrokerModel() {
    }

    public static AdvancedDistributionBroker defaults() {
        // A new instance is built from an empty builder on every call.
        return builder().build();
    }

    public static AdvancedDistributionBroker create() {
        return defaults();
    }

    public static AdvancedDistributionBroker defaultValue() {
        return defaults();
    }

    public static AdvancedDistributionBroker copyOf(AdvancedDistributionBroker instance) {
        return Models.copyOf(AdvancedDistributionBroker.class, instance);
    }

    public static Builder builder() {
        // No conversion function is passed, so Models alone produces both builders and instances.
        return Models.builder(Builder.class, AdvancedDistributionBroker.class);
    }

    public static Builder toBuilder(AdvancedDistributionBroker instance) {
        // The builder starts with the instance's values, so only the attributes being changed need
        // setting before build.
        return builder().from(instance);
    }

    public interface Builder extends AdvancedDistributionBroker.Builder {
        /**
         * The memory setters take primitive ints, so a value must always be supplied.
         */
        Builder heapMemory(int value);
        Builder offHeapMemory(int value);
        /**
         * Params use ConfigParamKey keys and can be set as a whole map or entry by entry.
         */
        Builder params(Map<? extends ConfigParamKey, ? extends String> value);
        Builder putParams(ConfigParamKey key, String value);
        Builder putAllParams(Map<? extends ConfigParamKey, ? extends String> value);
    }
}
