/*
 * Static factories for ExternalSamlRoles_1: builder() gives Models the interface plus a function
 * that produces each instance through ExternalSamlRolesBuilder, and every other factory except
 * copyOf starts from that builder.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link ExternalSamlRoles_1}: its builder is made by {@link Models} from the interface, its instances by
 * {@link ExternalSamlRolesBuilder}.
 */
public abstract class ExternalSamlRolesSupport_1 implements ExternalSamlRoles_1 {

    /**
     * Private, so the class is never instantiated.
     */
    private ExternalSamlRolesSupport_1() {
    }

    /**
     * Builds with nothing set; create and defaultValue delegate here.
     */
    public static ExternalSamlRoles_1 defaults() {
        return builder().build();
    }

    public static ExternalSamlRoles_1 create() {
        return defaults();
    }

    public static ExternalSamlRoles_1 defaultValue() {
        return defaults();
    }

    public static ExternalSamlRoles_1 copyOf(ExternalSamlRoles_1 instance) {
        return Models.copyOf(ExternalSamlRoles_1.class, instance);
    }

    public static ExternalSamlRolesBuilder_1 builder() {
        // The lambda copies a value v into a new ExternalSamlRolesBuilder through copyFrom and
        // builds from it; this is the third argument Models receives.
        return Models.builder(ExternalSamlRolesBuilder_1.class, ExternalSamlRoles_1.class, v -> new ExternalSamlRolesBuilder().copyFrom(v).build());
    }

    public static ExternalSamlRolesBuilder_1 toBuilder(ExternalSamlRoles_1 instance) {
        return builder().from(instance);
    }

    /**
     * Sets the attribute and the ExternalAuthRoleMappings_1 mappings, both returning this type for
     * chaining.
     */
    public interface ExternalSamlRolesBuilder_1 extends ExternalSamlRoles_1.Builder {
        ExternalSamlRolesBuilder_1 attribute(String value);
        ExternalSamlRolesBuilder_1 mappings(ExternalAuthRoleMappings_1 value);
    }
}
