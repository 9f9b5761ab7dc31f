/*
 * SAML counterpart of LocalLdapRoles: roles stay in the application, the type holds no settings,
 * and Jackson reads it under the type name local as a SamlRoles.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Roles of SAML users are managed in the application.
 */
@Keep
@ConfigStyle
@JsonTypeName("local")
public interface LocalSamlRoles extends SamlRoles, ConfigDefinition<LocalSamlRoles, LocalSamlRolesModel, LocalSamlRolesModel.Builder> {

    interface Builder extends BuilderType<LocalSamlRoles, LocalSamlRolesModel.Builder> {
    }
}
