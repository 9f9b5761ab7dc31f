/*
 * Static factories for LocalLdapRoles_2 values, all going through builder(). builder() gives
 * Models the builder type, the interface and a function that copies a value v into a new
 * LocalLdapRolesBuilder and builds it. defaults, create and defaultValue build with no setter
 * called, and toBuilder starts from an existing value.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link LocalLdapRoles_2}: its builder is made by {@link Models} from the interface, its instances by
 * {@link LocalLdapRolesBuilder}.
 */
public abstract class LocalLdapRoles_2Model implements LocalLdapRoles_2 {

    private LocalLdapRoles_2Model() {
    }

    public static LocalLdapRoles_2 defaults() {
        return builder().build();
    }

    public static LocalLdapRoles_2 create() {
        return defaults();
    }

    public static LocalLdapRoles_2 defaultValue() {
        return defaults();
    }

    public static LocalLdapRoles_2 copyOf(LocalLdapRoles_2 instance) {
        return Models.copyOf(LocalLdapRoles_2.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, LocalLdapRoles_2.class, v -> new LocalLdapRolesBuilder().copyFrom(v).build());
    }

    public static Builder toBuilder(LocalLdapRoles_2 instance) {
        return builder().from(instance);
    }

    public interface Builder extends LocalLdapRoles_2.Builder {
        /**
         * Builder setter for the preset mappings, not the static defaults() factory; the add forms
         * take one or more mappings or any Iterable of them.
         */
        Builder defaults(Iterable<? extends ExternalAuthRoleMapping> value);
        Builder addDefaults(ExternalAuthRoleMapping... value);
        Builder addAllDefaults(Iterable<? extends ExternalAuthRoleMapping> value);
    }
}
