/*
 * Declares the LDAP role lookup settings of the older config shape: four string properties with no
 * default, plus role mappings that fall back to ExternalAuthRoleMappingsDefaults_1.
 * ConfigDefinition ties the interface to ExternalLdapRolesSupport_1 and its builder, through which
 * Models creates instances. JsonTypeName gives this subtype the name external for Jackson's
 * polymorphic type handling.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Roles of LDAP users come from the directory (config versions 1 to 3).
 */
@Keep
@ConfigStyle
@JsonTypeName("external")
public interface ExternalLdapRoles_1 extends LdapRoles_1, ConfigDefinition<ExternalLdapRoles_1, ExternalLdapRolesSupport_1, ExternalLdapRolesSupport_1.ExternalLdapRolesBuilder_1> {

    @Labels("Base DN for the subtree holding roles")
    String getBaseDn();

    @Labels("LDAP object classes for roles")
    String getObjectClass();

    @Labels("Name of the LDAP attribute holding the role name")
    String getNameAttribute();

    @Labels("Name of the LDAP attribute holding role membership")
    String getMembershipAttribute();

    /**
     * A default method, so an implementation that doesn't override it returns
     * ExternalAuthRoleMappingsDefaults_1.defaultValue().
     */
    @Labels("Mappings between predefined roles and identity provider role names")
    default ExternalAuthRoleMappings_1 getMappings() {
        return ExternalAuthRoleMappingsDefaults_1.defaultValue();
    }

    /**
     * Binds BuilderType to the built type and to the concrete builder declared in
     * ExternalLdapRolesSupport_1.
     */
    interface Builder extends BuilderType<ExternalLdapRoles_1, ExternalLdapRolesSupport_1.ExternalLdapRolesBuilder_1> {
    }
}
