/*
 * Defines the polymorphic identity-provider type whose "type" property picks LdapExternalAuth_4 or
 * SamlExternalAuth_2 in JSON. ExternalAuth4Builder selects one of them through ldap() or saml()
 * and returns that subtype's builder. build() casts whatever was selected to ExternalAuth_4.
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
    @JsonSubTypes.Type(LdapExternalAuth_4.class),
    @JsonSubTypes.Type(SamlExternalAuth_2.class)
})
public interface ExternalAuth_4 {

    @Labels(values = "Name of this identity provider configuration")
    String getDisplayName();

    final class ExternalAuth4Builder extends SubtypeBuilder {

        public ExternalAuth4Builder() {}

        public ExternalAuth4Builder(ExternalAuth_4 original) {
            super(original);
        }

        public LdapExternalAuthSupport_4.Builder ldap() {
            return selectSubtype(
                LdapExternalAuthSupport_4.class,
                LdapExternalAuthSupport_4.Builder.class,
                LdapExternalAuthSupport_4::builder,
                config -> LdapExternalAuthSupport_4.builder().mergeFrom(config),
                LdapExternalAuthSupport_4.Builder::build
            );
        }

        /**
         * Unlike the SAML choice in ExternalAuth_1 through ExternalAuth_3, this one uses the
         * SamlExternalAuth_2Impl builder, whose mergeFrom lambda copies a given value into a fresh
         * builder.
         */
        public SamlExternalAuth_2Impl.Builder saml() {
            return selectSubtype(
                SamlExternalAuth_2.class,
                SamlExternalAuth_2Impl.Builder.class,
                SamlExternalAuth_2Impl::builder,
                auth_ -> SamlExternalAuth_2Impl.builder().mergeFrom(auth_),
                SamlExternalAuth_2Impl.Builder::build
            );
        }

        public ExternalAuth_4 build() {
            return (ExternalAuth_4) super.buildSelected();
        }

        /**
         * Overrides the untyped SubtypeBuilder hook and returns the same cast result as build().
         */
        @Override
        public Object buildValue() {
            return build();
        }
    }

}
