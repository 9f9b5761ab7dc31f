/*
 * Static entry points for Auth_3 values, with defaults taken from Auth_3Model and copies and
 * builders made by Models from the Auth_3 interface.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * {@link Auth_3} under the name some callers use; instances and builders are those of {@link Auth_3Model}.
 */
public abstract class Auth_3Impl implements Auth_3 {

    private Auth_3Impl() {
    }

    public static Auth_3 defaults() {
        return Auth_3Model.defaults();
    }

    public static Auth_3 create() {
        return defaults();
    }

    public static Auth_3 copyOf(Auth_3 instance) {
        return Models.copyOf(Auth_3.class, instance);
    }

    public static Builder builder() {
        // Unlike the Auth_1 and Auth_2 entry points, this one passes no extra build function to
        // Models.
        return Models.builder(Builder.class, Auth_3.class);
    }

    public interface Builder extends Auth_3Model.Builder {}
}
