/*
 * Gives Auth_6 its static entry points. defaults, create and defaultValue all run
 * builder().build() with no setter called, so the three return equivalent results. copyOf hands an
 * existing value to Models.copyOf. toBuilder seeds a new builder from an instance so that single
 * properties can be replaced before building again. The nested Builder lists the chainable setters
 * for the external auth, timeouts, roles, anonymous permissions, SCIM and the default-roles flag.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Map;
import java.util.Optional;

/**
 * The implementation of {@link Auth_6}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class Auth_6Impl implements Auth_6 {

    /**
     * Private, so the class is never instantiated and serves only as a holder for factories and
     * the Builder type.
     */
    private Auth_6Impl() {
    }

    public static Auth_6 defaults() {
        return builder().build();
    }

    public static Auth_6 create() {
        return defaults();
    }

    public static Auth_6 defaultValue() {
        return defaults();
    }

    public static Auth_6 copyOf(Auth_6 instance) {
        return Models.copyOf(Auth_6.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, Auth_6.class);
    }

    public static Builder toBuilder(Auth_6 instance) {
        return builder().from(instance);
    }

    public interface Builder extends Auth_6.Builder {
        Builder external(Optional<? extends ExternalAuth> value);
        Builder external(ExternalAuth value);
        Builder timeouts(AccessTimeouts value);
        /**
         * roles takes a whole map, while putRoles and putAllRoles take one entry or a batch of
         * entries.
         */
        Builder roles(Map<? extends String, ? extends Role> value);
        Builder putRoles(String key, Role value);
        Builder putAllRoles(Map<? extends String, ? extends Role> value);
        Builder anonymousPermissions(Iterable<? extends Permission> value);
        Builder addAnonymousPermissions(Permission... value);
        Builder addAllAnonymousPermissions(Iterable<? extends Permission> value);
        Builder scim(Scim value);
        Builder isDefaultRolesAllowed(boolean value);
    }
}
