/*
 * Describes LDAP roles that the directory itself holds: where role entries live, which object
 * class and attributes name them and link them to members, and how membership is looked up.
 * Because of the "external" type name, a roles object whose "type" property is "external" is read
 * as this interface when LdapRoles is deserialized through its subtype list. Instances are made
 * through the nested Builder, which binds this type to ExternalLdapRolesSupport's builder.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonTypeName;
import com.torronix.enterprise.modeling.BuilderType;
import com.torronix.enterprise.modeling.ConfigDefinition;
import com.torronix.enterprise.modeling.ValueStyle;
import com.torronix.enterprise.annotations.Labels;
import com.torronix.obfuscation.Keep;

@Keep
@ValueStyle
@JsonTypeName("external")
public interface ExternalLdapRoles extends LdapRoles, ConfigDefinition<ExternalLdapRoles, ExternalLdapRolesSupport, ExternalLdapRolesSupport.ExternalLdapRolesBuilder> {

    @Labels("Base DN for the subtree holding roles")
    String getBaseDn();

    @Labels("LDAP object classes for roles")
    String getObjectClass();

    @Labels("Name of the LDAP attribute holding the role name")
    String getNameAttribute();

    @Labels("Name of the LDAP attribute holding role membership")
    String getMembershipAttribute();

    /**
     * Tells whether the membership attribute's values are DNs or UIDs. There is no default method
     * here, so every instance must supply it.
     */
    @Labels("Type of the membership-ldap-attribute")
    MembershipAttributeType getMembershipAttributeType();

    enum RetrieveStrategy {
        GROUP_MEMBER, USER_MEMBEROF, MATCHING_RULE_IN_CHAIN
    }

    enum MembershipAttributeType {
        DN, UID
    }

    /**
     * Used only when the configuration leaves the strategy out. Any of the three RetrieveStrategy
     * constants may still be set explicitly.
     */
    @Labels("Type of roles retrieve strategy (defaults to GROUP_MEMBER)")
    default RetrieveStrategy getRetrieveStrategy() {
        return RetrieveStrategy.GROUP_MEMBER;
    }

    interface Builder extends BuilderType<ExternalLdapRoles, ExternalLdapRolesSupport.ExternalLdapRolesBuilder> {}

}
