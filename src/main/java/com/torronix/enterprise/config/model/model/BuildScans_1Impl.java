/*
 * Creates BuildScans_1 values. builder hands Models a lambda, while defaults, create and
 * defaultValue run that builder with nothing set. copyOf delegates to Models.copyOf, and toBuilder
 * seeds a new builder from an existing instance so that keepDays or the monitoring settings can be
 * changed alone.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link BuildScans_1}: its builder is made by {@link Models} from the interface, its instances by
 * {@link BuildScansBuilder}.
 */
public abstract class BuildScans_1Impl implements BuildScans_1 {

    private BuildScans_1Impl() {
    }

    public static BuildScans_1 defaults() {
        return builder().build();
    }

    public static BuildScans_1 create() {
        return defaults();
    }

    public static BuildScans_1 defaultValue() {
        return defaults();
    }

    public static BuildScans_1 copyOf(BuildScans_1 instance) {
        return Models.copyOf(BuildScans_1.class, instance);
    }

    public static Builder builder() {
        // The lambda copies v into a fresh BuildScansBuilder with from and then builds it.
        // BuildScans_1Defaults passes Models an identical lambda.
        return Models.builder(Builder.class, BuildScans_1.class, v -> new BuildScansBuilder().from(v).build());
    }

    public static Builder toBuilder(BuildScans_1 instance) {
        return builder().from(instance);
    }

    public interface Builder extends BuildScans_1.Builder {
        Builder keepDays(Optional<? extends Integer> value);
        Builder keepDays(Integer value);
        Builder diskSpaceMonitoring(DiskSpaceMonitoring value);
    }
}
