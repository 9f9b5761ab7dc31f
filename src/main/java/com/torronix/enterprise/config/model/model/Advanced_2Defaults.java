/*
 * Static entry points for Advanced_2 values: defaults goes through Advanced_2Model, and copies and
 * builders are made by Models from the Advanced_2 interface.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * {@link Advanced_2} under the name some callers use; instances and builders are those of {@link Advanced_2Model}.
 */
public abstract class Advanced_2Defaults implements Advanced_2 {

    private Advanced_2Defaults() {
    }

    public static Advanced_2 defaults() {
        return Advanced_2Model.defaults();
    }

    public static Advanced_2 create() {
        return defaults();
    }

    public static Advanced_2 copyOf(Advanced_2 instance) {
        return Models.copyOf(Advanced_2.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, Advanced_2.class);
    }

    /**
     * Extending Advanced_2Model.Builder gives this builder the jvmOptions setter without declaring
     * it again.
     */
    public interface Builder extends Advanced_2Model.Builder {}
}
