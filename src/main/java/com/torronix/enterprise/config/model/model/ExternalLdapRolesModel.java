/*
 * Provides ExternalLdapRoles_2 values through static factories that share one builder. Models
 * makes that builder from the ExternalLdapRolesBuilder_2 interface and also uses it to build the
 * instances, as no finishing function is passed. defaults, create and defaultValue build with
 * nothing set, and toBuilder copies an existing instance into a fresh builder.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link ExternalLdapRoles_2}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class ExternalLdapRolesModel implements ExternalLdapRoles_2 {

    private ExternalLdapRolesModel() {
    }

    public static ExternalLdapRoles_2 defaults() {
        return builder().build();
    }

    public static ExternalLdapRoles_2 create() {
        return defaults();
    }

    public static ExternalLdapRoles_2 defaultValue() {
        return defaults();
    }

    public static ExternalLdapRoles_2 copyOf(ExternalLdapRoles_2 instance) {
        return Models.copyOf(ExternalLdapRoles_2.class, instance);
    }

    public static ExternalLdapRolesBuilder_2 builder() {
        return Models.builder(ExternalLdapRolesBuilder_2.class, ExternalLdapRoles_2.class);
    }

    public static ExternalLdapRolesBuilder_2 toBuilder(ExternalLdapRoles_2 instance) {
        return builder().from(instance);
    }

    /**
     * Extends ExternalLdapRoles_2.Builder and declares each setter to return
     * ExternalLdapRolesBuilder_2, so chained calls keep these setters in view.
     */
    public interface ExternalLdapRolesBuilder_2 extends ExternalLdapRoles_2.Builder {
        ExternalLdapRolesBuilder_2 baseDn(String value);
        ExternalLdapRolesBuilder_2 objectClass(String value);
        ExternalLdapRolesBuilder_2 nameAttribute(String value);
        ExternalLdapRolesBuilder_2 membershipAttribute(String value);
        ExternalLdapRolesBuilder_2 membershipAttributeType(MembershipAttributeType value);
        ExternalLdapRolesBuilder_2 retrieveStrategy(RetrieveStrategy value);
        /**
         * mappings takes ExternalAuthRoleMappings_1, whose builder sets six roles.
         */
        ExternalLdapRolesBuilder_2 mappings(ExternalAuthRoleMappings_1 value);
    }
}
