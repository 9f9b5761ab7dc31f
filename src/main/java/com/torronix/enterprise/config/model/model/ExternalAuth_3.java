/*
 * Defines the polymorphic identity-provider type whose "type" property chooses LdapExternalAuth_3
 * or SamlExternalAuth_1 during JSON binding. ExternalAuth3Builder, blank or copy-constructed,
 * selects one subtype through ldap() or saml(). Each hands selectSubtype a class token, a builder
 * class, a blank-builder factory, a mergeFrom copy function and a build call, and build() returns
 * the result cast to ExternalAuth_3.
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
    @JsonSubTypes.Type(LdapExternalAuth_3.class),
    @JsonSubTypes.Type(SamlExternalAuth_1.class)
})
public interface ExternalAuth_3 {

    @Labels(values = "Name of this identity provider configuration")
    String getDisplayName();

    final class ExternalAuth3Builder extends SubtypeBuilder {

        public ExternalAuth3Builder() {}

        public ExternalAuth3Builder(ExternalAuth_3 original) {
            super(original);
        }

        public LdapExternalAuthSupport_3.Builder ldap() {
            return selectSubtype(
                LdapExternalAuthSupport_3.class,
                LdapExternalAuthSupport_3.Builder.class,
                LdapExternalAuthSupport_3::builder,
                config -> LdapExternalAuthSupport_3.builder().mergeFrom(config),
                LdapExternalAuthSupport_3.Builder::build
            );
        }

        /**
         * Reuses the SamlExternalAuthSettings builder that ExternalAuth_1 and ExternalAuth_2 also
         * use, so changes to that builder affect all three.
         */
        public SamlExternalAuthSettings.Builder saml() {
            return selectSubtype(
                SamlExternalAuthSettings.class,
                SamlExternalAuthSettings.Builder.class,
                SamlExternalAuthSettings::builder,
                settings -> SamlExternalAuthSettings.builder().mergeFrom(settings),
                SamlExternalAuthSettings.Builder::build
            );
        }

        public ExternalAuth_3 build() {
            return (ExternalAuth_3) super.buildSelected();
        }

        /**
         * Delegates so that the untyped SubtypeBuilder hook and build() follow one path.
         */
        @Override
        public Object buildValue() {
            return build();
        }
    }

}
