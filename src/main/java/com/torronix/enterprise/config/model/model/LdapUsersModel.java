/*
 * Static factories for LdapUsers values, whose builder sets baseDn, attributes and an optional
 * filter. Every factory goes through builder(), which gives Models a function that copies a value
 * v into a new LdapUsers_2Builder and builds it. defaults, create and defaultValue build with
 * nothing set, and toBuilder seeds the builder from an existing value.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link LdapUsers}: its builder is made by {@link Models} from the interface, its instances by
 * {@link LdapUsers_2Builder}.
 */
public abstract class LdapUsersModel implements LdapUsers {

    private LdapUsersModel() {
    }

    public static LdapUsers defaults() {
        return builder().build();
    }

    public static LdapUsers create() {
        return defaults();
    }

    public static LdapUsers defaultValue() {
        return defaults();
    }

    public static LdapUsers copyOf(LdapUsers instance) {
        return Models.copyOf(LdapUsers.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, LdapUsers.class, v -> new LdapUsers_2Builder().copyFrom(v).build());
    }

    public static Builder toBuilder(LdapUsers instance) {
        return builder().from(instance);
    }

    public interface Builder extends LdapUsers.Builder {
        Builder baseDn(String value);
        Builder attributes(LdapUserAttributes value);
        /**
         * The Optional form accepts Optional.empty() for no filter.
         */
        Builder filter(Optional<? extends LdapFilter> value);
        Builder filter(LdapFilter value);
    }
}
