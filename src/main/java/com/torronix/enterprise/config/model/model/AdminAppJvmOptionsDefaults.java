/*
 * Static entry points for AdminAppJvmOptions that cannot be instantiated. Every default accessor
 * builds a new instance from an empty builder, and built values pass through
 * AdminAppJvmOptionsBuilder.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link AdminAppJvmOptions}: its builder is made by {@link Models} from the interface, its instances by
 * {@link AdminAppJvmOptionsBuilder}.
 */
public abstract class AdminAppJvmOptionsDefaults implements AdminAppJvmOptions {

    private AdminAppJvmOptionsDefaults() {
    }

    public static AdminAppJvmOptions defaults() {
        return builder().build();
    }

    public static AdminAppJvmOptions create() {
        return defaults();
    }

    public static AdminAppJvmOptions defaultValue() {
        return defaults();
    }

    public static AdminAppJvmOptions copyOf(AdminAppJvmOptions instance) {
        return Models.copyOf(AdminAppJvmOptions.class, instance);
    }

    public static Builder builder() {
        // Conversion uses AdminAppJvmOptionsBuilder.from rather than the copyFrom that the access
        // timeout models call.
        return Models.builder(Builder.class, AdminAppJvmOptions.class, v -> new AdminAppJvmOptionsBuilder().from(v).build());
    }

    public static Builder toBuilder(AdminAppJvmOptions instance) {
        // The returned builder starts with the instance's values, so unchanged attributes survive
        // a rebuild.
        return builder().from(instance);
    }

    public interface Builder extends AdminAppJvmOptions.Builder {
        /**
         * The memory setters take primitive ints, so a value must always be supplied.
         */
        Builder heapMemory(int value);
        Builder offHeapMemory(int value);
        /**
         * additionalOptions can be set from an Optional or from a plain String.
         */
        Builder additionalOptions(Optional<? extends String> value);
        Builder additionalOptions(String value);
        /**
         * includeBaseOptions is a primitive boolean and cannot be null.
         */
        Builder includeBaseOptions(boolean value);
    }
}
