/*
 * Factory for Auth_5 values through Models. defaults, create and defaultValue each build once with
 * nothing set, so the result holds whatever Auth_5 supplies for unset properties. copyOf and
 * toBuilder start from an existing value, the latter by loading it into a fresh builder with from.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Map;
import java.util.Optional;

/**
 * The implementation of {@link Auth_5}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class Auth_5Impl implements Auth_5 {

    private Auth_5Impl() {
    }

    public static Auth_5 defaults() {
        // create and defaultValue call this too, so all three give a newly built value each time.
        return builder().build();
    }

    public static Auth_5 create() {
        return defaults();
    }

    public static Auth_5 defaultValue() {
        return defaults();
    }

    public static Auth_5 copyOf(Auth_5 instance) {
        return Models.copyOf(Auth_5.class, instance);
    }

    public static Builder builder() {
        // Models gets only the Builder and Auth_5 classes, with no separate builder class
        // involved.
        return Models.builder(Builder.class, Auth_5.class);
    }

    public static Builder toBuilder(Auth_5 instance) {
        return builder().from(instance);
    }

    /**
     * The setters mirror the properties of Auth_5. roles, putRoles and putAllRoles are alternative
     * ways to fill the role map, and the anonymousPermissions trio does the same for the
     * permission set.
     */
    public interface Builder extends Auth_5.Builder {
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
        Builder isDefaultRolesAllowed(boolean value);
    }
}
