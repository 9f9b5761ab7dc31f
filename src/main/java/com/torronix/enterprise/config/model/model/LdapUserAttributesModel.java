/*
 * Static factories for LdapUserAttributes values. builder() hands Models the builder type, the
 * interface and a function that copies a value v into a new LdapUserAttributesBuilder and builds
 * it, and every other factory goes through builder(). LdapUsers_1.getAttributes uses defaults() as
 * its fallback, so a change to builder() here changes that fallback too.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link LdapUserAttributes}: its builder is made by {@link Models} from the interface, its
 * instances by {@link LdapUserAttributesBuilder}.
 */
public abstract class LdapUserAttributesModel implements LdapUserAttributes {

    private LdapUserAttributesModel() {
    }

    public static LdapUserAttributes defaults() {
        return builder().build();
    }

    public static LdapUserAttributes create() {
        return defaults();
    }

    public static LdapUserAttributes defaultValue() {
        return defaults();
    }

    public static LdapUserAttributes copyOf(LdapUserAttributes instance) {
        return Models.copyOf(LdapUserAttributes.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, LdapUserAttributes.class, v -> new LdapUserAttributesBuilder().copyFrom(v).build());
    }

    public static Builder toBuilder(LdapUserAttributes instance) {
        return builder().from(instance);
    }

    public interface Builder extends LdapUserAttributes.Builder {
        Builder userName(String value);
        Builder firstName(String value);
        Builder lastName(String value);
        Builder email(String value);
        Builder uuid(String value);
    }
}
