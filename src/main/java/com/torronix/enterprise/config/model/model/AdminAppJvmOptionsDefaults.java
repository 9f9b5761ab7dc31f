package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link AdminAppJvmOptions}: its instances and builders are made by {@link Models} from the
 * interface.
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
        return Models.builder(Builder.class, AdminAppJvmOptions.class);
    }

    public static Builder toBuilder(AdminAppJvmOptions instance) {
        return builder().from(instance);
    }

    public interface Builder extends AdminAppJvmOptions.Builder {
        Builder heapMemory(int value);
        Builder offHeapMemory(int value);
        Builder additionalOptions(Optional<? extends String> value);
        Builder additionalOptions(String value);
        Builder includeBaseOptions(boolean value);
    }
}
