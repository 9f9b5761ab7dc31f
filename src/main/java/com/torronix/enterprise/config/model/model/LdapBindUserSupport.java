/*
 * Static factories for LdapBindUser values, all routed through builder(). defaults, create and
 * defaultValue build with no setter called, toBuilder seeds a fresh builder from an existing
 * value, and copyOf leaves the copy to Models.copyOf.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link LdapBindUser}: its builder is made by {@link Models} from the interface, its
 * instances by {@link com.torronix.enterprise.config.model.model.LdapBindUserBuilder}.
 */
public abstract class LdapBindUserSupport implements LdapBindUser {

    /**
     * Private, so the class is never instantiated; it only hosts the static factories.
     */
    private LdapBindUserSupport() {
    }

    public static LdapBindUser defaults() {
        return builder().build();
    }

    public static LdapBindUser create() {
        return defaults();
    }

    public static LdapBindUser defaultValue() {
        return defaults();
    }

    public static LdapBindUser copyOf(LdapBindUser instance) {
        return Models.copyOf(LdapBindUser.class, instance);
    }

    public static LdapBindUserBuilder builder() {
        // Besides the two types, Models gets a function that turns a value v into an instance by
        // merging it into a new LdapBindUserBuilder and calling build.
        return Models.builder(LdapBindUserBuilder.class, LdapBindUser.class, v -> new com.torronix.enterprise.config.model.model.LdapBindUserBuilder().mergeFrom(v).build());
    }

    public static LdapBindUserBuilder toBuilder(LdapBindUser instance) {
        return builder().from(instance);
    }

    public interface LdapBindUserBuilder extends LdapBindUser.Builder {
        LdapBindUserBuilder dn(String value);
        LdapBindUserBuilder password(EncryptedSecret value);
    }
}
