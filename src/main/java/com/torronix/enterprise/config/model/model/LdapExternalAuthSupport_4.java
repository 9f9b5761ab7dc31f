/*
 * Static factories for LdapExternalAuth_4 values, with a builder typed to take LdapRoles_3 for
 * roles. Models makes both the builder and the instances from the two class arguments alone. Each
 * of defaults, create and defaultValue runs builder().build() again, and toBuilder gives a builder
 * preloaded from an instance for changing selected fields.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link LdapExternalAuth_4}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class LdapExternalAuthSupport_4 implements LdapExternalAuth_4 {

    private LdapExternalAuthSupport_4() {
    }

    public static LdapExternalAuth_4 defaults() {
        return builder().build();
    }

    public static LdapExternalAuth_4 create() {
        return defaults();
    }

    public static LdapExternalAuth_4 defaultValue() {
        return defaults();
    }

    public static LdapExternalAuth_4 copyOf(LdapExternalAuth_4 instance) {
        return Models.copyOf(LdapExternalAuth_4.class, instance);
    }

    public static LdapExternalAuthBuilder_4 builder() {
        return Models.builder(LdapExternalAuthBuilder_4.class, LdapExternalAuth_4.class);
    }

    public static LdapExternalAuthBuilder_4 toBuilder(LdapExternalAuth_4 instance) {
        return builder().from(instance);
    }

    public interface LdapExternalAuthBuilder_4 extends LdapExternalAuth_4.Builder {
        LdapExternalAuthBuilder_4 connectionUrl(String value);
        LdapExternalAuthBuilder_4 bindUser(Optional<? extends LdapBindUser> value);
        LdapExternalAuthBuilder_4 bindUser(LdapBindUser value);
        LdapExternalAuthBuilder_4 users(LdapUsers value);
        /**
         * Takes LdapRoles_3, whose subtypes are ExternalLdapRoles_3 and LocalLdapRoles_2.
         */
        LdapExternalAuthBuilder_4 roles(LdapRoles_3 value);
        LdapExternalAuthBuilder_4 displayName(String value);
    }
}
