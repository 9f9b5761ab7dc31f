/*
 * Holds the same LDAP role lookup settings as ExternalLdapRoles, but it sits under LdapRoles_2 and
 * adds one more setting, the role mappings. It carries the same "external" JSON type name. Its
 * Builder ties it to ExternalLdapRolesModel.ExternalLdapRolesBuilder_2 rather than to a Support
 * class.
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
public interface ExternalLdapRoles_2 extends LdapRoles_2, ConfigDefinition<ExternalLdapRoles_2, ExternalLdapRolesModel, ExternalLdapRolesModel.ExternalLdapRolesBuilder_2> {

    @Labels("Base DN for the subtree holding roles")
    String getBaseDn();

    @Labels("LDAP object classes for roles")
    String getObjectClass();

    @Labels("Name of the LDAP attribute holding the role name")
    String getNameAttribute();

    @Labels("Name of the LDAP attribute holding role membership")
    String getMembershipAttribute();

    /**
     * There is no default method, so every implementation must give DN or UID explicitly. The
     * retrieve strategy below is different and falls back to GROUP_MEMBER.
     */
    @Labels("Type of the membership-ldap-attribute")
    MembershipAttributeType getMembershipAttributeType();

    enum RetrieveStrategy {
        GROUP_MEMBER, USER_MEMBEROF, MATCHING_RULE_IN_CHAIN
    }

    enum MembershipAttributeType {
        DN, UID
    }

    @Labels("Type of roles retrieve strategy (defaults to GROUP_MEMBER)")
    default RetrieveStrategy getRetrieveStrategy() {
        return RetrieveStrategy.GROUP_MEMBER;
    }

    /**
     * Used when no mappings are configured. The default comes from
     * ExternalAuthRoleMappingsDefaults_1, so this type uses the _1 mappings model, not the
     * unsuffixed one.
     */
    @Labels("Mappings between predefined Gradle Enterprise roles and identity provider role names")
    default ExternalAuthRoleMappings_1 getMappings() {
        return ExternalAuthRoleMappingsDefaults_1.defaultValue();
    }

    interface Builder extends BuilderType<ExternalLdapRoles_2, ExternalLdapRolesModel.ExternalLdapRolesBuilder_2> {}

}
