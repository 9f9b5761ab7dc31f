/*
 * Static factories for LocalSamlRoles values; the type has no attributes, so no factory has
 * anything to set. builder() lets Models make both the builder and the instances from the builder
 * type and the interface. defaults, create and defaultValue build it at once, and toBuilder starts
 * from an existing instance.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link LocalSamlRoles}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class LocalSamlRolesModel implements LocalSamlRoles {

    private LocalSamlRolesModel() {
    }

    public static LocalSamlRoles defaults() {
        return builder().build();
    }

    public static LocalSamlRoles create() {
        return defaults();
    }

    public static LocalSamlRoles defaultValue() {
        return defaults();
    }

    public static LocalSamlRoles copyOf(LocalSamlRoles instance) {
        return Models.copyOf(LocalSamlRoles.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, LocalSamlRoles.class);
    }

    public static Builder toBuilder(LocalSamlRoles instance) {
        return builder().from(instance);
    }

    public interface Builder extends LocalSamlRoles.Builder {
    }
}
