/*
 * Produces BuildScans values through Models. defaults, create and defaultValue build with nothing
 * set, copyOf copies an instance, and toBuilder seeds a builder from one so that only chosen
 * properties change. The Builder covers retention days, disk space monitoring and the incoming
 * storage type.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link BuildScans}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class BuildScansValue implements BuildScans {

    private BuildScansValue() {
    }

    public static BuildScans defaults() {
        return builder().build();
    }

    public static BuildScans create() {
        return defaults();
    }

    public static BuildScans defaultValue() {
        return defaults();
    }

    public static BuildScans copyOf(BuildScans instance) {
        return Models.copyOf(BuildScans.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, BuildScans.class);
    }

    public static Builder toBuilder(BuildScans instance) {
        return builder().from(instance);
    }

    public interface Builder extends BuildScans.Builder {
        /**
         * keepDays and incomingStorageType each take either an Optional or a bare value. The
         * Optional form lets a caller pass an existing Optional as it is, including an empty one.
         */
        Builder keepDays(Optional<? extends Integer> value);
        Builder keepDays(Integer value);
        Builder diskSpaceMonitoring(DiskSpaceMonitoring value);
        Builder incomingStorageType(Optional<? extends ScanStorageType> value);
        Builder incomingStorageType(ScanStorageType value);
    }
}
