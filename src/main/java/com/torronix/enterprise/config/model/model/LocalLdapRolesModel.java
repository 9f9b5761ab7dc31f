/*
 * Static factories for LocalLdapRoles values; the type has no attributes, so no factory has
 * anything to set. Models makes the builder and the instances from the builder type and the
 * interface. defaults, create and defaultValue build through builder(), and toBuilder seeds it
 * from an existing instance.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link LocalLdapRoles}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class LocalLdapRolesModel implements LocalLdapRoles {

    private LocalLdapRolesModel() {
    }

    public static LocalLdapRoles defaults() {
        return builder().build();
    }

    public static LocalLdapRoles create() {
        return defaults();
    }

    public static LocalLdapRoles defaultValue() {
        return defaults();
    }

    public static LocalLdapRoles copyOf(LocalLdapRoles instance) {
        return Models.copyOf(LocalLdapRoles.class, instance);
    }

    public static LocalLdapRolesBuilder builder() {
        return Models.builder(LocalLdapRolesBuilder.class, LocalLdapRoles.class);
    }

    public static LocalLdapRolesBuilder toBuilder(LocalLdapRoles instance) {
        return builder().from(instance);
    }

    public interface LocalLdapRolesBuilder extends LocalLdapRoles.Builder {
    }
}
