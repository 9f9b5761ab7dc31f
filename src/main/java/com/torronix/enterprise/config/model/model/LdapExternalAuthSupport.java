/*
 * Static factories for LdapExternalAuth values; both the builder and the built instances come from
 * Models, given only the builder type and the interface, with no builder function passed.
 * defaults, create and defaultValue are one path: each call makes a new builder and builds it with
 * nothing set.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link LdapExternalAuth}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class LdapExternalAuthSupport implements LdapExternalAuth {

    private LdapExternalAuthSupport() {
    }

    public static LdapExternalAuth defaults() {
        return builder().build();
    }

    public static LdapExternalAuth create() {
        return defaults();
    }

    public static LdapExternalAuth defaultValue() {
        return defaults();
    }

    public static LdapExternalAuth copyOf(LdapExternalAuth instance) {
        return Models.copyOf(LdapExternalAuth.class, instance);
    }

    public static LdapExternalAuthBuilder builder() {
        return Models.builder(LdapExternalAuthBuilder.class, LdapExternalAuth.class);
    }

    public static LdapExternalAuthBuilder toBuilder(LdapExternalAuth instance) {
        return builder().from(instance);
    }

    public interface LdapExternalAuthBuilder extends LdapExternalAuth.Builder {
        LdapExternalAuthBuilder connectionUrl(String value);
        /**
         * Two bindUser setters: the Optional form lets a caller pass Optional.empty() for no bind
         * user, and the plain form sets one directly.
         */
        LdapExternalAuthBuilder bindUser(Optional<? extends LdapBindUser> value);
        LdapExternalAuthBuilder bindUser(LdapBindUser value);
        LdapExternalAuthBuilder users(LdapUsers value);
        LdapExternalAuthBuilder roles(LdapRoles value);
        LdapExternalAuthBuilder displayName(String value);
    }
}
