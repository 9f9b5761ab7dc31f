/*
 * Exposes BuildCache_1 factories under a second class name. defaults and create forward to
 * BuildCache_1Impl.defaults. copyOf and builder call Models directly, and builder asks for this
 * class's own Builder type, whose only declared setter is allowUntrustedNodeSsl.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * {@link BuildCache_1} under the name some callers use; instances and builders are those of {@link BuildCache_1Impl}.
 */
public abstract class BuildCacheDefaults implements BuildCache_1 {

    private BuildCacheDefaults() {
    }

    public static BuildCache_1 defaults() {
        return BuildCache_1Impl.defaults();
    }

    public static BuildCache_1 create() {
        return defaults();
    }

    public static BuildCache_1 copyOf(BuildCache_1 instance) {
        return Models.copyOf(BuildCache_1.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, BuildCache_1.class);
    }

    public interface Builder extends BuildCache_1.Builder {
        Builder allowUntrustedNodeSsl(boolean value);
    }
}
