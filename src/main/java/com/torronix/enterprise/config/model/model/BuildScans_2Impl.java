/*
 * Produces BuildScans_2 values through Models. defaults, create and defaultValue build from an
 * empty builder, copyOf copies an instance, and toBuilder seeds a new builder from one so that the
 * retention, monitoring or storage settings can be replaced individually.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link BuildScans_2}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class BuildScans_2Impl implements BuildScans_2 {

    private BuildScans_2Impl() {
    }

    public static BuildScans_2 defaults() {
        return builder().build();
    }

    public static BuildScans_2 create() {
        return defaults();
    }

    public static BuildScans_2 defaultValue() {
        return defaults();
    }

    public static BuildScans_2 copyOf(BuildScans_2 instance) {
        return Models.copyOf(BuildScans_2.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, BuildScans_2.class);
    }

    public static Builder toBuilder(BuildScans_2 instance) {
        return builder().from(instance);
    }

    public interface Builder extends BuildScans_2.Builder {
        Builder keepDays(Optional<? extends Integer> value);
        Builder keepDays(Integer value);
        Builder diskSpaceMonitoring(DiskSpaceMonitoring value);
        /**
         * storage takes a whole BuildScanStorage and has no Optional overload, which matches the
         * non-Optional getStorage.
         */
        Builder storage(BuildScanStorage value);
    }
}
