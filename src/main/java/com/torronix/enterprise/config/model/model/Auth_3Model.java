/*
 * Static factory for Auth_3 values through Models. defaults, create and defaultValue each build
 * once with nothing set, copyOf copies through Models, and toBuilder starts a fresh builder and
 * loads an existing value into it with from.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link Auth_3}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class Auth_3Model implements Auth_3 {

    private Auth_3Model() {
    }

    public static Auth_3 defaults() {
        // A new build runs on every call.
        return builder().build();
    }

    public static Auth_3 create() {
        return defaults();
    }

    public static Auth_3 defaultValue() {
        return defaults();
    }

    public static Auth_3 copyOf(Auth_3 instance) {
        return Models.copyOf(Auth_3.class, instance);
    }

    public static Builder builder() {
        // Models gets only the Builder and Auth_3 classes, with no separate builder class in the
        // path.
        return Models.builder(Builder.class, Auth_3.class);
    }

    public static Builder toBuilder(Auth_3 instance) {
        return builder().from(instance);
    }

    public interface Builder extends Auth_3.Builder {
        Builder external(Optional<? extends ExternalAuth_3> value);
        Builder external(ExternalAuth_3 value);
        /**
         * The anonymous roles still use AnonymousAccessControlRole_1, the older role enum.
         */
        Builder anonymousRoles(Iterable<? extends AnonymousAccessControlRole_1> value);
        Builder addAnonymousRoles(AnonymousAccessControlRole_1... value);
        Builder addAllAnonymousRoles(Iterable<? extends AnonymousAccessControlRole_1> value);
        Builder timeouts(AccessTimeouts value);
    }
}
