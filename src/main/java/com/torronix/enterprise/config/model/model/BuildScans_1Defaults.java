/*
 * Acts as a second entry point for BuildScans_1. defaults and create forward to
 * BuildScans_1Impl.defaults, and copyOf goes to Models. builder passes Models a lambda that
 * rebuilds each value v through a new BuildScansBuilder, the same builder class that
 * BuildScans_1Impl uses.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * {@link BuildScans_1} under the name some callers use; instances and builders are those of {@link BuildScans_1Impl}.
 */
public abstract class BuildScans_1Defaults implements BuildScans_1 {

    private BuildScans_1Defaults() {
    }

    public static BuildScans_1 defaults() {
        return BuildScans_1Impl.defaults();
    }

    public static BuildScans_1 create() {
        return defaults();
    }

    public static BuildScans_1 copyOf(BuildScans_1 instance) {
        return Models.copyOf(BuildScans_1.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, BuildScans_1.class, v -> new BuildScansBuilder().from(v).build());
    }

    public interface Builder extends BuildScans_1.Builder {
        /**
         * keepDays comes in both an Optional form and a plain Integer form.
         */
        Builder keepDays(Optional<? extends Integer> value);
        Builder keepDays(Integer value);
        Builder diskSpaceMonitoring(DiskSpaceMonitoring value);
    }
}
