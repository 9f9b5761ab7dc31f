/*
 * Builds Auth configuration values through Models. defaults, create and defaultValue all return
 * one fresh build with no property set, copyOf copies through Models, and toBuilder starts from
 * builder() and then loads an existing value with from. The nested Builder lists the setters
 * callers may use.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Map;
import java.util.Optional;

/**
 * The implementation of {@link Auth}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class AuthModel implements Auth {

    private AuthModel() {
    }

    public static Auth defaults() {
        // No value is kept, so each call builds again.
        return builder().build();
    }

    public static Auth create() {
        return defaults();
    }

    public static Auth defaultValue() {
        return defaults();
    }

    public static Auth copyOf(Auth instance) {
        return Models.copyOf(Auth.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, Auth.class);
    }

    public static Builder toBuilder(Auth instance) {
        return builder().from(instance);
    }

    public interface Builder extends Auth.Builder {
        /**
         * There are two overloads: one takes the Optional as it is, the other takes a plain
         * ExternalAuth.
         */
        Builder external(Optional<? extends ExternalAuth> value);
        Builder external(ExternalAuth value);
        Builder timeouts(AccessTimeouts value);
        /**
         * roles, putRoles and putAllRoles give three ways to fill the role map: a whole map, a
         * single key, or several entries.
         */
        Builder roles(Map<? extends String, ? extends Role> value);
        Builder putRoles(String key, Role value);
        Builder putAllRoles(Map<? extends String, ? extends Role> value);
        /**
         * The anonymous permissions have the same three forms: a whole iterable, varargs, or an
         * added iterable.
         */
        Builder anonymousPermissions(Iterable<? extends Permission> value);
        Builder addAnonymousPermissions(Permission... value);
        Builder addAllAnonymousPermissions(Iterable<? extends Permission> value);
        Builder scim(Scim value);
        Builder projects(Projects value);
    }
}
