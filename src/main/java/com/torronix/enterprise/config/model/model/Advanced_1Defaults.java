/*
 * Static entry points for Advanced_1 values: defaults and create go through Advanced_1Model, while
 * copyOf and builder call Models directly with the Advanced_1 interface class.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * {@link Advanced_1} under the name some callers use; instances and builders are those of {@link Advanced_1Model}.
 */
public abstract class Advanced_1Defaults implements Advanced_1 {

    private Advanced_1Defaults() {
    }

    public static Advanced_1 defaults() {
        return Advanced_1Model.defaults();
    }

    public static Advanced_1 create() {
        return defaults();
    }

    public static Advanced_1 copyOf(Advanced_1 instance) {
        return Models.copyOf(Advanced_1.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, Advanced_1.class);
    }

    /**
     * This Builder extends Advanced_1.Builder itself, not Advanced_1Model.Builder, so the two
     * builder types share only the interface methods plus the jvmOptions setter each one declares.
     */
    public interface Builder extends Advanced_1.Builder {
        Builder jvmOptions(JvmOptions_1 value);
    }
}
