/*
 * Defines the polymorphic identity-provider type whose "type" property selects LdapExternalAuth_1
 * or SamlExternalAuth_1 during JSON binding. ExternalAuth1Builder chooses one of the two through
 * ldap() or saml() and returns that subtype's builder for editing. build() returns the chosen
 * result typed as ExternalAuth_1.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.SubtypeBuilder;
import com.torronix.obfuscation.Keep;

@Keep
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
    @JsonSubTypes.Type(LdapExternalAuth_1.class),
    @JsonSubTypes.Type(SamlExternalAuth_1.class)
})
public interface ExternalAuth_1 {

    @Labels(values = "Name of this identity provider configuration")
    String getDisplayName();

    final class ExternalAuth1Builder extends SubtypeBuilder {

        public ExternalAuth1Builder() {
        }

        public ExternalAuth1Builder(ExternalAuth_1 original) {
            super(original);
        }

        public LdapExternalAuthSupport_1.Builder ldap() {
            return selectSubtype(
                LdapExternalAuth_1.class,
                LdapExternalAuthSupport_1.Builder.class,
                LdapExternalAuthSupport_1::builder,
                auth_ -> LdapExternalAuthSupport_1.builder().mergeFrom(auth_),
                LdapExternalAuthSupport_1.Builder::build
            );
        }

        /**
         * The SAML branch is built with SamlExternalAuthSettings; its lambda copies a given value
         * into a fresh SamlExternalAuthSettings builder through mergeFrom.
         */
        public SamlExternalAuthSettings.Builder saml() {
            return selectSubtype(
                SamlExternalAuth_1.class,
                SamlExternalAuthSettings.Builder.class,
                SamlExternalAuthSettings::builder,
                auth_ -> SamlExternalAuthSettings.builder().mergeFrom(auth_),
                SamlExternalAuthSettings.Builder::build
            );
        }

        public ExternalAuth_1 build() {
            return (ExternalAuth_1) super.buildSelected();
        }

        /**
         * Overrides the SubtypeBuilder hook so generic callers receive the same cast result as
         * build().
         */
        @Override
        public Object buildValue() {
            return build();
        }
    }

}
