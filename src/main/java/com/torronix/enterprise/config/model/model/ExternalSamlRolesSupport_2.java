/*
 * Static factories for ExternalSamlRoles_2, all built through Models from the interface with no
 * separate instance builder.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link ExternalSamlRoles_2}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class ExternalSamlRolesSupport_2 implements ExternalSamlRoles_2 {

    /**
     * Private, so the class is never instantiated.
     */
    private ExternalSamlRolesSupport_2() {
    }

    /**
     * Builds with no setter called; create and defaultValue return this.
     */
    public static ExternalSamlRoles_2 defaults() {
        return builder().build();
    }

    public static ExternalSamlRoles_2 create() {
        return defaults();
    }

    public static ExternalSamlRoles_2 defaultValue() {
        return defaults();
    }

    public static ExternalSamlRoles_2 copyOf(ExternalSamlRoles_2 instance) {
        return Models.copyOf(ExternalSamlRoles_2.class, instance);
    }

    /**
     * Unlike the _1 variant, no function is passed to Models.
     */
    public static ExternalSamlRolesBuilder_2 builder() {
        return Models.builder(ExternalSamlRolesBuilder_2.class, ExternalSamlRoles_2.class);
    }

    /**
     * Takes a new builder first, then passes instance to its from method.
     */
    public static ExternalSamlRolesBuilder_2 toBuilder(ExternalSamlRoles_2 instance) {
        return builder().from(instance);
    }

    /**
     * Its mappings setter takes ExternalAuthRoleMappings, not the _1 type.
     */
    public interface ExternalSamlRolesBuilder_2 extends ExternalSamlRoles_2.Builder {
        ExternalSamlRolesBuilder_2 attribute(String value);
        ExternalSamlRolesBuilder_2 mappings(ExternalAuthRoleMappings value);
    }
}
