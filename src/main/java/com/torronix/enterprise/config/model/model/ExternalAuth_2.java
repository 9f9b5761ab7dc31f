/*
 * Defines the polymorphic identity-provider type whose "type" property picks LdapExternalAuth_2 or
 * SamlExternalAuth_1 when JSON is bound. ExternalAuth2Builder, created blank or from an existing
 * ExternalAuth_2, routes ldap() and saml() into selectSubtype and returns the chosen subtype's
 * builder. build() hands back whichever was selected as an ExternalAuth_2.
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
    @JsonSubTypes.Type(LdapExternalAuth_2.class),
    @JsonSubTypes.Type(SamlExternalAuth_1.class)
})
public interface ExternalAuth_2 {

    @Labels(values = "Name of this identity provider configuration")
    String getDisplayName();

    final class ExternalAuth2Builder extends SubtypeBuilder {

        public ExternalAuth2Builder() {}

        public ExternalAuth2Builder(ExternalAuth_2 original) {
            super(original);
        }

        /**
         * Uses LdapExternalAuthSupport_2 for the class token, the builder class, the blank-builder
         * factory and the mergeFrom copy.
         */
        public LdapExternalAuthSupport_2.Builder ldap() {
            return selectSubtype(
                LdapExternalAuthSupport_2.class,
                LdapExternalAuthSupport_2.Builder.class,
                LdapExternalAuthSupport_2::builder,
                config -> LdapExternalAuthSupport_2.builder().mergeFrom(config),
                LdapExternalAuthSupport_2.Builder::build
            );
        }

        public SamlExternalAuthSettings.Builder saml() {
            return selectSubtype(
                SamlExternalAuth_1.class,
                SamlExternalAuthSettings.Builder.class,
                SamlExternalAuthSettings::builder,
                auth_ -> SamlExternalAuthSettings.builder().mergeFrom(auth_),
                SamlExternalAuthSettings.Builder::build
            );
        }

        /**
         * A ClassCastException here means the selected builder built a value that is not an
         * ExternalAuth_2.
         */
        public ExternalAuth_2 build() {
            return (ExternalAuth_2) super.buildSelected();
        }

        @Override
        public Object buildValue() {
            return build();
        }
    }

}
