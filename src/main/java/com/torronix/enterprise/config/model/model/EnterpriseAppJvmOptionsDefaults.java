/*
 * Provides EnterpriseAppJvmOptions values through static factories that share one builder.
 * Models.builder is called with no finishing function, so Models both makes the builder from the
 * Builder interface and builds the instances. defaults, create and defaultValue build with nothing
 * set, while copyOf and toBuilder start from an existing instance.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link EnterpriseAppJvmOptions}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class EnterpriseAppJvmOptionsDefaults implements EnterpriseAppJvmOptions {

    private EnterpriseAppJvmOptionsDefaults() {
    }

    public static EnterpriseAppJvmOptions defaults() {
        return builder().build();
    }

    public static EnterpriseAppJvmOptions create() {
        return defaults();
    }

    public static EnterpriseAppJvmOptions defaultValue() {
        return defaults();
    }

    public static EnterpriseAppJvmOptions copyOf(EnterpriseAppJvmOptions instance) {
        return Models.copyOf(EnterpriseAppJvmOptions.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, EnterpriseAppJvmOptions.class);
    }

    public static Builder toBuilder(EnterpriseAppJvmOptions instance) {
        return builder().from(instance);
    }

    public interface Builder extends BuilderType<EnterpriseAppJvmOptions, Builder> {
        Builder heapMemory(int value);
        Builder offHeapMemory(int value);
        /**
         * additionalOptions alone is optional and has two forms; the memory sizes and
         * includeBaseOptions are primitives and can't be null.
         */
        Builder additionalOptions(Optional<? extends String> value);
        Builder additionalOptions(String value);
        Builder includeBaseOptions(boolean value);
    }
}
