/*
 * Static entry points for Auth_2 values: defaults goes through Auth_2Model, and builder gives
 * Models the same Auth_2Builder step that Auth_2Model uses.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * {@link Auth_2} under the name some callers use; instances and builders are those of {@link Auth_2Model}.
 */
public abstract class Auth_2Defaults implements Auth_2 {

    private Auth_2Defaults() {
    }

    public static Auth_2 defaults() {
        return Auth_2Model.defaults();
    }

    public static Auth_2 create() {
        return defaults();
    }

    public static Auth_2 copyOf(Auth_2 instance) {
        return Models.copyOf(Auth_2.class, instance);
    }

    public static Builder builder() {
        // Each value v is rebuilt by a new Auth_2Builder, through copyFrom and then build, before
        // it is returned.
        return Models.builder(Builder.class, Auth_2.class, v -> new Auth_2Builder().copyFrom(v).build());
    }

    public interface Builder extends Auth_2Model.Builder {}
}
