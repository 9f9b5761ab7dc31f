/*
 * Static entry points for Auth_4 values: defaults goes through Auth_4Model, and builder gives
 * Models the same AuthBuilder step that Auth_4Model uses.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * {@link Auth_4} under the name some callers use; instances and builders are those of {@link Auth_4Model}.
 */
public abstract class Auth_4Impl implements Auth_4 {

    private Auth_4Impl() {
    }

    public static Auth_4 defaults() {
        return Auth_4Model.defaults();
    }

    public static Auth_4 create() {
        return defaults();
    }

    public static Auth_4 copyOf(Auth_4 instance) {
        return Models.copyOf(Auth_4.class, instance);
    }

    public static Builder builder() {
        // Values go through AuthBuilder.mergeFrom, not copyFrom as in the Auth_1 and Auth_2
        // builders.
        return Models.builder(Builder.class, Auth_4.class, v -> new AuthBuilder().mergeFrom(v).build());
    }

    public interface Builder extends Auth_4Model.Builder {}
}
