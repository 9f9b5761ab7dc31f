/*
 * Application-managed LDAP roles for config version 5: the local subtype of LdapRoles_3, holding a
 * set of preset role mappings, with LocalLdapRoles_2Model providing its builder.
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
 * Roles of LDAP users are managed in the application (config version 5).
 */
@Keep
@ConfigStyle
@JsonTypeName("local")
public interface LocalLdapRoles_2 extends LdapRoles_3, ConfigDefinition<LocalLdapRoles_2, LocalLdapRoles_2Model, LocalLdapRoles_2Model.Builder> {

    @Labels("Preset roles assigned to every new user")
    Set<ExternalAuthRoleMapping> getDefaults();

    interface Builder extends BuilderType<LocalLdapRoles_2, LocalLdapRoles_2Model.Builder> {
    }
}
