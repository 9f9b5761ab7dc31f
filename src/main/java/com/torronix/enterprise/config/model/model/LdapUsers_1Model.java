/*
 * Static factories for LdapUsers_1 values. builder() passes Models the builder type, the interface
 * and a function that copies a value v into a new LdapUsers_1Builder and builds it. defaults,
 * create and defaultValue build from it with no setter called, even though getBaseDn has no
 * default in the interface, and toBuilder loads an existing value for editing.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link LdapUsers_1}: its builder is made by {@link Models} from the interface, its instances by
 * {@link LdapUsers_1Builder}.
 */
public abstract class LdapUsers_1Model implements LdapUsers_1 {

    private LdapUsers_1Model() {
    }

    public static LdapUsers_1 defaults() {
        return builder().build();
    }

    public static LdapUsers_1 create() {
        return defaults();
    }

    public static LdapUsers_1 defaultValue() {
        return defaults();
    }

    public static LdapUsers_1 copyOf(LdapUsers_1 instance) {
        return Models.copyOf(LdapUsers_1.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, LdapUsers_1.class, v -> new LdapUsers_1Builder().copyFrom(v).build());
    }

    public static Builder toBuilder(LdapUsers_1 instance) {
        return builder().from(instance);
    }

    public interface Builder extends LdapUsers_1.Builder {
        Builder baseDn(String value);
        Builder attributes(LdapUserAttributes value);
    }
}
