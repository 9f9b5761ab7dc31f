package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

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
        return Models.builder(Builder.class, Auth_3.class);
    }

    public interface Builder extends Auth_3.Builder {
        Builder external(Optional<? extends ExternalAuth_3> value);
        Builder external(ExternalAuth_3 value);
        Builder anonymousRoles(Iterable<? extends AnonymousAccessControlRole_1> value);
        Builder addAnonymousRoles(AnonymousAccessControlRole_1... value);
        Builder addAllAnonymousRoles(Iterable<? extends AnonymousAccessControlRole_1> value);
        Builder timeouts(AccessTimeouts value);
    }
}
