/*
 * Static factories for LdapExternalAuth_3 values, built entirely by Models from the builder type
 * and the interface; the roles setter takes LdapRoles_2. defaults, create and defaultValue share
 * one path that makes a new builder on each call and builds it with no setter called. toBuilder
 * starts from from(instance), so a caller can change single fields of an existing value.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link LdapExternalAuth_3}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class LdapExternalAuthSupport_3 implements LdapExternalAuth_3 {

    private LdapExternalAuthSupport_3() {
    }

    public static LdapExternalAuth_3 defaults() {
        return builder().build();
    }

    public static LdapExternalAuth_3 create() {
        return defaults();
    }

    public static LdapExternalAuth_3 defaultValue() {
        return defaults();
    }

    public static LdapExternalAuth_3 copyOf(LdapExternalAuth_3 instance) {
        return Models.copyOf(LdapExternalAuth_3.class, instance);
    }

    public static LdapExternalAuthBuilder_3 builder() {
        return Models.builder(LdapExternalAuthBuilder_3.class, LdapExternalAuth_3.class);
    }

    public static LdapExternalAuthBuilder_3 toBuilder(LdapExternalAuth_3 instance) {
        return builder().from(instance);
    }

    public interface LdapExternalAuthBuilder_3 extends LdapExternalAuth_3.Builder {
        LdapExternalAuthBuilder_3 connectionUrl(String value);
        LdapExternalAuthBuilder_3 bindUser(Optional<? extends LdapBindUser> value);
        LdapExternalAuthBuilder_3 bindUser(LdapBindUser value);
        LdapExternalAuthBuilder_3 users(LdapUsers value);
        /**
         * Takes LdapRoles_2, whose JSON form names its subtype in a type property.
         */
        LdapExternalAuthBuilder_3 roles(LdapRoles_2 value);
        LdapExternalAuthBuilder_3 displayName(String value);
    }
}
