/*
 * Holds the same SAML "external" roles settings as ExternalSamlRoles_1, but under SamlRoles_2. Its
 * mappings use the unsuffixed ExternalAuthRoleMappings model instead of the _1 one.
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
public interface ExternalSamlRoles_2 extends SamlRoles_2, ConfigDefinition<ExternalSamlRoles_2, ExternalSamlRolesSupport_2, ExternalSamlRolesSupport_2.ExternalSamlRolesBuilder_2> {

    @Labels("Name of the SAML attribute holding role names")
    String getAttribute();

    /**
     * Default mappings come from ExternalAuthRoleMappingsDefaults, not the _1 defaults, so this
     * type's mappings differ in type from ExternalSamlRoles_1's.
     */
    @Labels("Mappings between predefined Gradle Enterprise roles and identity provider role names")
    default ExternalAuthRoleMappings getMappings() {
        return ExternalAuthRoleMappingsDefaults.defaultValue();
    }

    interface Builder extends BuilderType<ExternalSamlRoles_2,ExternalSamlRolesSupport_2.ExternalSamlRolesBuilder_2> {}

}
