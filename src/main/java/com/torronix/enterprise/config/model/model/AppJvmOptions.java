package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.obfuscation.Keep;

import java.util.Optional;

import javax.validation.constraints.Min;

/**
 * Settings for launching a JVM. Heap and off-heap must each be at least 100, or validation rejects
 * them.
 */
@Keep
public interface AppJvmOptions {

    /**
     * The amount of heap memory allocated to the Java process.
     */
    @Labels(values = "The amount of heap memory allocated to the Java process")
    @Min(100L)
    int getHeapMemory();

    /**
     * The amount of off-heap memory allocated to the Java process.
     */
    @Labels(values = "The amount of off-heap memory allocated to the Java process")
    @Min(100L)
    int getOffHeapMemory();

    /**
     * Any additional options that should be passed to the JVM
     */
    @Labels(values = "Extra parameters and configuration for the Java process")
    Optional<String> getAdditionalOptions();

    /**
     * Whether the base set of JVM options should be included with the JVM launch.
     */
    default boolean getIncludeBaseOptions() {
        // The base option set is included unless a caller explicitly sets this to false.
        return true;
    }

    interface Builder<T, B extends Builder<T, B>> {

        B setHeapMemory(int heapMemory);

        B setOffHeapMemory(int offHeapMemory);

        /**
         * Two overloads: a plain string sets the value, and the Optional form also accepts an
         * empty Optional.
         */
        B setAdditionalOptions(String additionalOptions);

        B setAdditionalOptions(Optional<String> additionalOptions);

        B setIncludeBaseOptions(boolean includeBaseOptions);

        T build();
    }

}
