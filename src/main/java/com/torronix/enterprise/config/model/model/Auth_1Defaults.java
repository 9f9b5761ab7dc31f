/*
 * Static entry points for Auth_1 values: defaults goes through Auth_1Model, and builder gives
 * Models the same Auth_1Builder step that Auth_1Model uses.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * {@link Auth_1} under the name some callers use; instances and builders are those of {@link Auth_1Model}.
 */
public abstract class Auth_1Defaults implements Auth_1 {

    private Auth_1Defaults() {
    }

    public static Auth_1 defaults() {
        return Auth_1Model.defaults();
    }

    public static Auth_1 create() {
        return defaults();
    }

    public static Auth_1 copyOf(Auth_1 instance) {
        return Models.copyOf(Auth_1.class, instance);
    }

    public static Builder builder() {
        // Each value v is rebuilt by a new Auth_1Builder, through copyFrom and then build, before
        // it is returned.
        return Models.builder(Builder.class, Auth_1.class, v -> new Auth_1Builder().copyFrom(v).build());
    }

    public interface Builder extends Auth_1Model.Builder {}
}
