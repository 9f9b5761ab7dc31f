/*
 * Static factories for ExternalSamlRoles, all built through Models: builder() binds
 * ExternalSamlRolesBuilder to the interface, and the default, create and toBuilder paths start
 * from it.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link ExternalSamlRoles}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class ExternalSamlRolesSupport implements ExternalSamlRoles {

    /**
     * Private, so the class is never instantiated.
     */
    private ExternalSamlRolesSupport() {
    }

    /**
     * Builds with no setter called; create and defaultValue return this.
     */
    public static ExternalSamlRoles defaults() {
        return builder().build();
    }

    public static ExternalSamlRoles create() {
        return defaults();
    }

    public static ExternalSamlRoles defaultValue() {
        return defaults();
    }

    public static ExternalSamlRoles copyOf(ExternalSamlRoles instance) {
        return Models.copyOf(ExternalSamlRoles.class, instance);
    }

    public static ExternalSamlRolesBuilder builder() {
        return Models.builder(ExternalSamlRolesBuilder.class, ExternalSamlRoles.class);
    }

    /**
     * The builder is taken first and instance is passed to its from method.
     */
    public static ExternalSamlRolesBuilder toBuilder(ExternalSamlRoles instance) {
        return builder().from(instance);
    }

    /**
     * Declares only an attribute setter, returning this narrower type so chained calls keep it.
     */
    public interface ExternalSamlRolesBuilder extends ExternalSamlRoles.Builder {
        ExternalSamlRolesBuilder attribute(String value);
    }
}
