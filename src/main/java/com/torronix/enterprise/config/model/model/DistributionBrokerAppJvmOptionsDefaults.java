/*
 * Provides DistributionBrokerAppJvmOptions values through static factories that share one builder.
 * Models makes the builder from the Builder interface, and build passes the gathered values
 * through from on a new DistributionBrokerAppJvmOptionsBuilder to produce the instance. defaults,
 * create and defaultValue all build with nothing set.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link DistributionBrokerAppJvmOptions}: its builder is made by {@link Models} from the interface, its instances by
 * {@link DistributionBrokerAppJvmOptionsBuilder}.
 */
public abstract class DistributionBrokerAppJvmOptionsDefaults implements DistributionBrokerAppJvmOptions {

    private DistributionBrokerAppJvmOptionsDefaults() {
    }

    public static DistributionBrokerAppJvmOptions defaults() {
        return builder().build();
    }

    public static DistributionBrokerAppJvmOptions create() {
        return defaults();
    }

    public static DistributionBrokerAppJvmOptions defaultValue() {
        return defaults();
    }

    public static DistributionBrokerAppJvmOptions copyOf(DistributionBrokerAppJvmOptions instance) {
        return Models.copyOf(DistributionBrokerAppJvmOptions.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, DistributionBrokerAppJvmOptions.class, v -> new DistributionBrokerAppJvmOptionsBuilder().from(v).build());
    }

    public static Builder toBuilder(DistributionBrokerAppJvmOptions instance) {
        // Starts from builder() and copies every property of the given instance, so only the
        // setters called afterwards differ from it.
        return builder().from(instance);
    }

    public interface Builder extends BuilderType<DistributionBrokerAppJvmOptions, Builder> {
        /**
         * Both memory sizes and includeBaseOptions take primitives, so they cannot be passed null;
         * only additionalOptions has an Optional form.
         */
        Builder heapMemory(int value);
        Builder offHeapMemory(int value);
        Builder additionalOptions(Optional<? extends String> value);
        Builder additionalOptions(String value);
        Builder includeBaseOptions(boolean value);
    }
}
