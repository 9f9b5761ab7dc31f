/*
 * Static entry points for Auth values: defaults goes through AuthModel, and copyOf and builder go
 * through Models with the Auth interface.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * {@link Auth} under the name some callers use; instances and builders are those of {@link AuthModel}.
 */
public abstract class AuthDefaults implements Auth {

    private AuthDefaults() {
    }

    public static Auth defaults() {
        return AuthModel.defaults();
    }

    public static Auth create() {
        return defaults();
    }

    public static Auth copyOf(Auth instance) {
        return Models.copyOf(Auth.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, Auth.class);
    }

    /**
     * All setters, such as putRoles and scim, come from AuthModel.Builder.
     */
    public interface Builder extends AuthModel.Builder {}
}
