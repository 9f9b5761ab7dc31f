/*
 * Static factory for Auth_1 values. builder asks Models for a Builder and supplies a function that
 * passes each value through Auth_1Builder, so defaults, create, defaultValue and toBuilder all
 * give values from that path. copyOf calls Models.copyOf without that function.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link Auth_1}: its builder is made by {@link Models} from the interface, its instances by
 * {@link Auth_1Builder}.
 */
public abstract class Auth_1Model implements Auth_1 {

    private Auth_1Model() {
    }

    public static Auth_1 defaults() {
        // The Auth_1Builder step runs on every call, because no default value is kept.
        return builder().build();
    }

    public static Auth_1 create() {
        return defaults();
    }

    public static Auth_1 defaultValue() {
        return defaults();
    }

    public static Auth_1 copyOf(Auth_1 instance) {
        return Models.copyOf(Auth_1.class, instance);
    }

    public static Builder builder() {
        // v goes to a new Auth_1Builder each time, so no builder state carries over between
        // values.
        return Models.builder(Builder.class, Auth_1.class, v -> new Auth_1Builder().copyFrom(v).build());
    }

    public static Builder toBuilder(Auth_1 instance) {
        return builder().from(instance);
    }

    public interface Builder extends Auth_1.Builder {
        Builder external(Optional<? extends ExternalAuth_1> value);
        Builder external(ExternalAuth_1 value);
        /**
         * These roles are AnonymousAccessControlRole_1 values, whose current field names the newer
         * role.
         */
        Builder anonymousRoles(Iterable<? extends AnonymousAccessControlRole_1> value);
        Builder addAnonymousRoles(AnonymousAccessControlRole_1... value);
        Builder addAllAnonymousRoles(Iterable<? extends AnonymousAccessControlRole_1> value);
        Builder timeouts(AccessTimeouts value);
    }
}
