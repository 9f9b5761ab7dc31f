/*
 * Forwards BuildScans creation elsewhere. defaults and create return what BuildScansValue.defaults
 * builds, copyOf and builder go straight to Models, and the empty Builder takes all its setters
 * from BuildScansValue.Builder.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * {@link BuildScans} under the name some callers use; instances and builders are those of {@link BuildScansValue}.
 */
public abstract class BuildScansImpl implements BuildScans {

    private BuildScansImpl() {
    }

    public static BuildScans defaults() {
        return BuildScansValue.defaults();
    }

    public static BuildScans create() {
        return defaults();
    }

    public static BuildScans copyOf(BuildScans instance) {
        return Models.copyOf(BuildScans.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, BuildScans.class);
    }

    public interface Builder extends BuildScansValue.Builder {}
}
