/*
 * Declares the LDAP role lookup settings of the newer config shape: the four directory strings,
 * role mappings, a membership attribute type and a retrieve strategy. ConfigDefinition links the
 * interface to ExternalLdapRoles_3Model and its Builder, which create instances through Models.
 * Only mappings and retrieveStrategy have defaults here; the other properties declare none.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Roles of LDAP users come from the directory (config version 5).
 */
@Keep
@ConfigStyle
@JsonTypeName("external")
public interface ExternalLdapRoles_3 extends LdapRoles_3, ConfigDefinition<ExternalLdapRoles_3, ExternalLdapRoles_3Model, ExternalLdapRoles_3Model.Builder> {

    @Labels("Base DN for the subtree holding roles")
    String getBaseDn();

    @Labels("LDAP object classes for roles")
    String getObjectClass();

    @Labels("Name of the LDAP attribute holding the role name")
    String getNameAttribute();

    @Labels("Name of the LDAP attribute holding role membership")
    String getMembershipAttribute();

    /**
     * Falls back to ExternalAuthRoleMappingsDefaults, not the _1 mapping type that
     * ExternalLdapRoles_1 uses.
     */
    @Labels("Mappings between predefined roles and identity provider role names")
    default ExternalAuthRoleMappings getMappings() {
        return ExternalAuthRoleMappingsDefaults.defaultValue();
    }

    /**
     * No default method, unlike the retrieve strategy.
     */
    @Labels("Type of the membership attribute")
    MembershipAttributeType getMembershipAttributeType();

    /**
     * Returns GROUP_MEMBER when an implementation doesn't override it.
     */
    @Labels("Type of roles retrieve strategy (defaults to GROUP_MEMBER)")
    default RetrieveStrategy getRetrieveStrategy() {
        return RetrieveStrategy.GROUP_MEMBER;
    }

    /**
     * Jackson by default reads and writes enum values by constant name, so renaming a constant
     * makes stored configs using the old name fail to load.
     */
    enum RetrieveStrategy {
        GROUP_MEMBER, USER_MEMBEROF, MATCHING_RULE_IN_CHAIN
    }

    /**
     * Says whether the membership attribute holds a DN or a UID.
     */
    enum MembershipAttributeType {
        DN, UID
    }

    interface Builder extends BuilderType<ExternalLdapRoles_3, ExternalLdapRoles_3Model.Builder> {
    }
}
