/*
 * Static factories for LdapExternalAuth_2 values; its builder takes LdapUsers for users and
 * LdapRoles_1 for roles. Every factory starts from builder(): defaults and its aliases create and
 * defaultValue build with nothing set, toBuilder seeds from an existing instance, and copyOf is
 * left to Models.copyOf.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link LdapExternalAuth_2}: its builder is made by {@link Models} from the interface, its instances by
 * {@link LdapExternalAuth_2Builder}.
 */
public abstract class LdapExternalAuthSupport_2 implements LdapExternalAuth_2 {

    private LdapExternalAuthSupport_2() {
    }

    public static LdapExternalAuth_2 defaults() {
        return builder().build();
    }

    public static LdapExternalAuth_2 create() {
        return defaults();
    }

    public static LdapExternalAuth_2 defaultValue() {
        return defaults();
    }

    public static LdapExternalAuth_2 copyOf(LdapExternalAuth_2 instance) {
        return Models.copyOf(LdapExternalAuth_2.class, instance);
    }

    public static LdapExternalAuthBuilder_2 builder() {
        // The function given to Models copies a value v into a new LdapExternalAuth_2Builder with
        // copyFrom, then builds it.
        return Models.builder(LdapExternalAuthBuilder_2.class, LdapExternalAuth_2.class, v -> new LdapExternalAuth_2Builder().copyFrom(v).build());
    }

    public static LdapExternalAuthBuilder_2 toBuilder(LdapExternalAuth_2 instance) {
        return builder().from(instance);
    }

    public interface LdapExternalAuthBuilder_2 extends LdapExternalAuth_2.Builder {
        LdapExternalAuthBuilder_2 connectionUrl(String value);
        /**
         * The Optional overload accepts an empty Optional for no bind user; the plain overload
         * takes the value itself.
         */
        LdapExternalAuthBuilder_2 bindUser(Optional<? extends LdapBindUser> value);
        LdapExternalAuthBuilder_2 bindUser(LdapBindUser value);
        LdapExternalAuthBuilder_2 users(LdapUsers value);
        LdapExternalAuthBuilder_2 roles(LdapRoles_1 value);
        LdapExternalAuthBuilder_2 displayName(String value);
    }
}
