/*
 * Holds the static factories for BuildScanAppJvmOptions values. builder gives Models a lambda that
 * passes a value v through a fresh BuildScanAppJvmOptionsBuilder using from and build. defaults
 * and its aliases run builder().build() with no setter called. toBuilder seeds a new builder from
 * an existing instance so that chosen options can be replaced.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link BuildScanAppJvmOptions}: its builder is made by {@link Models} from the interface, its instances by
 * {@link BuildScanAppJvmOptionsBuilder}.
 */
public abstract class BuildScanAppJvmOptionsDefaults implements BuildScanAppJvmOptions {

    private BuildScanAppJvmOptionsDefaults() {
    }

    public static BuildScanAppJvmOptions defaults() {
        return builder().build();
    }

    public static BuildScanAppJvmOptions create() {
        return defaults();
    }

    public static BuildScanAppJvmOptions defaultValue() {
        return defaults();
    }

    public static BuildScanAppJvmOptions copyOf(BuildScanAppJvmOptions instance) {
        return Models.copyOf(BuildScanAppJvmOptions.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, BuildScanAppJvmOptions.class, v -> new BuildScanAppJvmOptionsBuilder().from(v).build());
    }

    public static Builder toBuilder(BuildScanAppJvmOptions instance) {
        return builder().from(instance);
    }

    public interface Builder extends BuildScanAppJvmOptions.Builder {
        /**
         * Both memory sizes are primitive ints and cannot be null. additionalOptions comes in an
         * Optional form and a plain String form.
         */
        Builder heapMemory(int value);
        Builder offHeapMemory(int value);
        Builder additionalOptions(Optional<? extends String> value);
        Builder additionalOptions(String value);
        Builder includeBaseOptions(boolean value);
    }
}
