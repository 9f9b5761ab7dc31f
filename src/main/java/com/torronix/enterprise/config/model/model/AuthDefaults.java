package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Map;
import java.util.Optional;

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

    public interface Builder extends Auth.Builder {
        Builder external(Optional<? extends ExternalAuth> value);
        Builder external(ExternalAuth value);
        Builder timeouts(AccessTimeouts value);
        Builder roles(Map<? extends String, ? extends Role> value);
        Builder putRoles(String key, Role value);
        Builder putAllRoles(Map<? extends String, ? extends Role> value);
        Builder anonymousPermissions(Iterable<? extends Permission> value);
        Builder addAnonymousPermissions(Permission... value);
        Builder addAllAnonymousPermissions(Iterable<? extends Permission> value);
        Builder scim(Scim value);
        Builder projects(Projects value);
        Builder isUsingDefaultRole(boolean value);
    }
}
