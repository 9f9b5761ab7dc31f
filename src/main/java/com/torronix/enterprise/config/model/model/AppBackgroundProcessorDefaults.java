/*
 * Static entry points for AdvancedAppBackgroundProcessor values under a shorter class name:
 * defaults goes through AdvancedAppBackgroundProcessorModel, while copyOf and builder go to Models
 * with the interface class.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * {@link AdvancedAppBackgroundProcessor} under the name some callers use; instances and builders are those of {@link AdvancedAppBackgroundProcessorModel}.
 */
public abstract class AppBackgroundProcessorDefaults implements AdvancedAppBackgroundProcessor {

    private AppBackgroundProcessorDefaults() {
    }

    public static AdvancedAppBackgroundProcessor defaults() {
        return AdvancedAppBackgroundProcessorModel.defaults();
    }

    public static AdvancedAppBackgroundProcessor create() {
        return defaults();
    }

    public static AdvancedAppBackgroundProcessor copyOf(AdvancedAppBackgroundProcessor instance) {
        return Models.copyOf(AdvancedAppBackgroundProcessor.class, instance);
    }

    public static Builder builder() {
        // The returned Builder extends AdvancedAppBackgroundProcessorModel.Builder, so it offers
        // the same setters as that class's builder.
        return Models.builder(Builder.class, AdvancedAppBackgroundProcessor.class);
    }

    public interface Builder extends AdvancedAppBackgroundProcessorModel.Builder {}
}
