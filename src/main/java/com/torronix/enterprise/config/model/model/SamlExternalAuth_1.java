/*
 * SAML settings for config versions 1 to 4. One interface implements ExternalAuth_1, _2 and _3, so
 * all of those versions share this shape. Roles are typed as SamlRoles_1 and the implementation is
 * SamlExternalAuthSettings. Options and attribute mappings have the same defaults as in the
 * current version.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * Users sign in through a SAML identity provider (config versions 1 to 4).
 */
@Keep
@ConfigStyle
@JsonTypeName("saml")
public interface SamlExternalAuth_1 extends ExternalAuth_1, ExternalAuth_2, ExternalAuth_3, ConfigDefinition<SamlExternalAuth_1, SamlExternalAuthSettings, SamlExternalAuthSettings.Builder> {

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

    @Labels("Where the roles of users come from")
    SamlRoles_1 getRoles();

    interface Builder extends BuilderType<SamlExternalAuth_1, SamlExternalAuthSettings.Builder> {

        /**
         * Redeclared here so that this builder's from can delegate to it.
         */
        @Override
        SamlExternalAuthSettings.Builder mergeFrom(SamlExternalAuth_1 instance);

        /**
         * from calls mergeFrom, so copying an instance into this builder takes the same path as
         * merging it. Whatever mergeFrom does with properties already set, from does too.
         */
        @Override
        default SamlExternalAuthSettings.Builder from(SamlExternalAuth_1 instance) {
            return mergeFrom(instance);
        }
    }
}
