/*
 * Static factories for ExternalLdapRoles_1, each reaching Models either through builder() or, for
 * copyOf, directly with the interface class.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link ExternalLdapRoles_1}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class ExternalLdapRolesSupport_1 implements ExternalLdapRoles_1 {

    /**
     * Private so no instance of this holder class is ever made.
     */
    private ExternalLdapRolesSupport_1() {
    }

    /**
     * Runs a builder with no setter called; create and defaultValue both return this.
     */
    public static ExternalLdapRoles_1 defaults() {
        return builder().build();
    }

    public static ExternalLdapRoles_1 create() {
        return defaults();
    }

    public static ExternalLdapRoles_1 defaultValue() {
        return defaults();
    }

    public static ExternalLdapRoles_1 copyOf(ExternalLdapRoles_1 instance) {
        return Models.copyOf(ExternalLdapRoles_1.class, instance);
    }

    public static ExternalLdapRolesBuilder_1 builder() {
        return Models.builder(ExternalLdapRolesBuilder_1.class, ExternalLdapRoles_1.class);
    }

    /**
     * The order matters: from is applied to the builder just obtained, and that builder is
     * returned.
     */
    public static ExternalLdapRolesBuilder_1 toBuilder(ExternalLdapRoles_1 instance) {
        return builder().from(instance);
    }

    /**
     * Its setters match the getters of ExternalLdapRoles_1, so mappings takes
     * ExternalAuthRoleMappings_1 and there is no membershipAttributeType or retrieveStrategy
     * setter.
     */
    public interface ExternalLdapRolesBuilder_1 extends ExternalLdapRoles_1.Builder {
        ExternalLdapRolesBuilder_1 baseDn(String value);
        ExternalLdapRolesBuilder_1 objectClass(String value);
        ExternalLdapRolesBuilder_1 nameAttribute(String value);
        ExternalLdapRolesBuilder_1 membershipAttribute(String value);
        ExternalLdapRolesBuilder_1 mappings(ExternalAuthRoleMappings_1 value);
    }
}
