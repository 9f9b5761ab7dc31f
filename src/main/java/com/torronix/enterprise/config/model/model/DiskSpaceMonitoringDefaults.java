/*
 * Provides DiskSpaceMonitoring values through static factories that all pass through one builder.
 * Models makes the builder from the Builder interface. On build, the given function hands the
 * gathered values to copyFrom on a new DiskSpaceMonitoringBuilder and returns what that builds.
 * defaults, create and defaultValue build with no property set, and toBuilder seeds a builder from
 * an existing instance so callers can change some thresholds and keep the rest.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link DiskSpaceMonitoring}: its builder is made by {@link Models} from the interface, its
 * instances by {@link DiskSpaceMonitoringBuilder}.
 */
public abstract class DiskSpaceMonitoringDefaults implements DiskSpaceMonitoring {

    private DiskSpaceMonitoringDefaults() {
    }

    public static DiskSpaceMonitoring defaults() {
        return builder().build();
    }

    public static DiskSpaceMonitoring create() {
        return defaults();
    }

    public static DiskSpaceMonitoring defaultValue() {
        return defaults();
    }

    public static DiskSpaceMonitoring copyOf(DiskSpaceMonitoring instance) {
        return Models.copyOf(DiskSpaceMonitoring.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, DiskSpaceMonitoring.class, v -> new DiskSpaceMonitoringBuilder().copyFrom(v).build());
    }

    public static Builder toBuilder(DiskSpaceMonitoring instance) {
        return builder().from(instance);
    }

    /**
     * Each threshold takes either an Optional or a bare Integer, and both forms return this
     * builder for chaining.
     */
    public interface Builder extends DiskSpaceMonitoring.Builder {
        Builder autoDeleteWhileFreeSpaceLessThanPercentage(Optional<? extends Integer> value);
        Builder autoDeleteWhileFreeSpaceLessThanPercentage(Integer value);
        Builder sendWarningEmailWhenFreeSpaceLessThanPercentage(Optional<? extends Integer> value);
        Builder sendWarningEmailWhenFreeSpaceLessThanPercentage(Integer value);
        Builder rejectIncomingWhileFreeSpaceLessThanPercentage(Optional<? extends Integer> value);
        Builder rejectIncomingWhileFreeSpaceLessThanPercentage(Integer value);
    }
}
