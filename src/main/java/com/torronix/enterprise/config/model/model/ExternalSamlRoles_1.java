/*
 * Adds role mappings to the SAML "external" roles settings, under the SamlRoles_1 parent. The
 * attribute name stays required, while the mappings fall back to a default. The nested Builder
 * ties this type to ExternalSamlRolesBuilder_1.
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
public interface ExternalSamlRoles_1 extends SamlRoles_1, ConfigDefinition<ExternalSamlRoles_1, ExternalSamlRolesSupport_1, ExternalSamlRolesSupport_1.ExternalSamlRolesBuilder_1> {

    @Labels("Name of the SAML attribute holding role names")
    String getAttribute();

    /**
     * Used when no mappings are set. The value comes from
     * ExternalAuthRoleMappingsDefaults_1.defaultValue(), which matches the
     * ExternalAuthRoleMappings_1 return type.
     */
    @Labels("Mappings between predefined Gradle Enterprise roles and identity provider role names")
    default ExternalAuthRoleMappings_1 getMappings() {
        return ExternalAuthRoleMappingsDefaults_1.defaultValue();
    }

    interface Builder extends BuilderType<ExternalSamlRoles_1,ExternalSamlRolesSupport_1.ExternalSamlRolesBuilder_1> {}

}
