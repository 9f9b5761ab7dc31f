/*
 * Configures SAML roles that the identity provider supplies. Its one required value is the name of
 * the attribute that carries role names. It is registered under the "external" type name and built
 * through ExternalSamlRolesSupport's builder.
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
public interface ExternalSamlRoles extends SamlRoles, ConfigDefinition<ExternalSamlRoles, ExternalSamlRolesSupport, ExternalSamlRolesSupport.ExternalSamlRolesBuilder> {

    @Labels("Name of the SAML attribute holding role names")
    String getAttribute();

    interface Builder extends BuilderType<ExternalSamlRoles, ExternalSamlRolesSupport.ExternalSamlRolesBuilder> {}

}
