/*
 * Static factories for LdapExternalAuth_1 values, whose builder takes LdapUsers_1 and LdapRoles_1
 * for users and roles. builder() is the root of every path: defaults, create and defaultValue
 * build it with no setter called, and toBuilder calls from(instance) on it, so every value made
 * here goes through the same builder setup.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link LdapExternalAuth_1}: its builder is made by {@link Models} from the interface, its instances by
 * {@link LdapExternalAuth_1Builder}.
 */
public abstract class LdapExternalAuthSupport_1 implements LdapExternalAuth_1 {

    /**
     * Private, so the class is never instantiated; it only hosts the static factories.
     */
    private LdapExternalAuthSupport_1() {
    }

    public static LdapExternalAuth_1 defaults() {
        return builder().build();
    }

    public static LdapExternalAuth_1 create() {
        return defaults();
    }

    public static LdapExternalAuth_1 defaultValue() {
        return defaults();
    }

    public static LdapExternalAuth_1 copyOf(LdapExternalAuth_1 instance) {
        return Models.copyOf(LdapExternalAuth_1.class, instance);
    }

    public static LdapExternalAuthBuilder_1 builder() {
        // Models also receives a function that rebuilds a value v by merging it into a fresh
        // LdapExternalAuth_1Builder and calling build.
        return Models.builder(LdapExternalAuthBuilder_1.class, LdapExternalAuth_1.class, v -> new LdapExternalAuth_1Builder().mergeFrom(v).build());
    }

    public static LdapExternalAuthBuilder_1 toBuilder(LdapExternalAuth_1 instance) {
        return builder().from(instance);
    }

    public interface LdapExternalAuthBuilder_1 extends LdapExternalAuth_1.Builder {
        LdapExternalAuthBuilder_1 connectionUrl(String value);
        LdapExternalAuthBuilder_1 bindUser(Optional<? extends LdapBindUser> value);
        LdapExternalAuthBuilder_1 bindUser(LdapBindUser value);
        LdapExternalAuthBuilder_1 users(LdapUsers_1 value);
        LdapExternalAuthBuilder_1 roles(LdapRoles_1 value);
        LdapExternalAuthBuilder_1 displayName(String value);
    }
}
