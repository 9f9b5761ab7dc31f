/*
 * SAML settings for config version 5, reached through ExternalAuth_4. They have the same
 * properties as the older SAML settings but type roles as SamlRoles_2, and SamlExternalAuth_2Impl
 * implements them.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Users sign in through a SAML identity provider (config version 5).
 */
@Keep
@ConfigStyle
@JsonTypeName("saml")
public interface SamlExternalAuth_2 extends ExternalAuth_4, ConfigDefinition<SamlExternalAuth_2, SamlExternalAuth_2Impl, SamlExternalAuth_2Impl.Builder> {

    @Labels("The identity provider's SAML metadata")
    BinaryData getIdpMetadata();

    @Labels("Security options")
    default SamlExternalAuthOptions getOptions() {
        return ImmutableSamlExternalAuthOptions.defaults();
    }

    @Labels("The SAML attributes holding user details")
    default SamlUserAttributeMappings getUserAttributes() {
        return ImmutableSamlUserAttributeMappings.defaults();
    }

    /**
     * Accepts ExternalSamlRoles_2 or LocalSamlRoles_2, unlike SamlExternalAuth_1, which uses
     * SamlRoles_1.
     */
    @Labels("Where the roles of users come from")
    SamlRoles_2 getRoles();

    interface Builder extends BuilderType<SamlExternalAuth_2, SamlExternalAuth_2Impl.Builder> {
    }
}
