/*
 * Application-managed SAML roles for config versions 1 to 5. Because it extends both SamlRoles_1
 * and SamlRoles_2, one type stands as the local subtype of either; it holds a set of preset role
 * mappings.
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
 * Roles of SAML users are managed in the application (config versions 1 to 5).
 */
@Keep
@ConfigStyle
@JsonTypeName("local")
public interface LocalSamlRoles_2 extends SamlRoles_1, SamlRoles_2, ConfigDefinition<LocalSamlRoles_2, LocalSamlRoles_2Model, LocalSamlRoles_2Model.Builder> {

    @Labels("Preset roles assigned to every new user")
    Set<ExternalAuthRoleMapping> getDefaults();

    interface Builder extends BuilderType<LocalSamlRoles_2, LocalSamlRoles_2Model.Builder> {
    }
}
