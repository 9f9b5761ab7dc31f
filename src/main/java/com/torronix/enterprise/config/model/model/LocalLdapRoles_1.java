/*
 * Application-managed LDAP roles for config versions 1 to 4. Because it extends both LdapRoles_1
 * and LdapRoles_2, one type serves as the local subtype under either, and Jackson picks it by the
 * type name local.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Set;

/**
 * Roles of LDAP users are managed in the application (config versions 1 to 4).
 */
@Keep
@ConfigStyle
@JsonTypeName("local")
public interface LocalLdapRoles_1 extends LdapRoles_1, LdapRoles_2, ConfigDefinition<LocalLdapRoles_1, LocalLdapRolesSupport_1, LocalLdapRolesSupport_1.LocalLdapRolesBuilder_1> {

    @Labels("Preset roles assigned to every new user")
    Set<ExternalAuthRoleMapping> getDefaults();

    interface Builder extends BuilderType<LocalLdapRoles_1, LocalLdapRolesSupport_1.LocalLdapRolesBuilder_1> {
    }
}
