/*
 * Models an external identity-provider setting as a polymorphic type: Jackson writes and reads a
 * "type" property whose name selects LdapExternalAuth or SamlExternalAuth. ExternalAuthBuilder,
 * created blank or from an existing value, lets a caller choose one subtype through ldap() or
 * saml() and edit that subtype's builder. build() then returns the chosen result typed as
 * ExternalAuth.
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
    @JsonSubTypes.Type(LdapExternalAuth.class),
    @JsonSubTypes.Type(SamlExternalAuth.class)
})
public interface ExternalAuth {

    @Labels(values = "Name of this identity provider configuration")
    String getDisplayName();

    final class ExternalAuthBuilder extends SubtypeBuilder {

        public ExternalAuthBuilder() {
        }

        public ExternalAuthBuilder(ExternalAuth original) {
            super(original);
        }

        /**
         * Passes selectSubtype the LDAP class, its builder class, a factory for a blank builder, a
         * function that copies an existing value into a new builder through mergeFrom, and the
         * finishing build call.
         */
        public LdapExternalAuthSupport.Builder ldap() {
            return selectSubtype(
                LdapExternalAuth.class,
                LdapExternalAuthSupport.Builder.class,
                LdapExternalAuthSupport::builder,
                config -> LdapExternalAuthSupport.builder().mergeFrom(config),
                LdapExternalAuthSupport.Builder::build
            );
        }

        public SamlExternalAuthModel.Builder saml() {
            return selectSubtype(
                SamlExternalAuth.class,
                SamlExternalAuthModel.Builder.class,
                SamlExternalAuthModel::builder,
                auth -> SamlExternalAuthModel.builder().mergeFrom(auth),
                SamlExternalAuthModel.Builder::build
            );
        }

        /**
         * The cast throws ClassCastException if the selected builder produced anything that is not
         * an ExternalAuth.
         */
        public ExternalAuth build() {
            return (ExternalAuth) super.buildSelected();
        }

        @Override
        public Object buildValue() {
            return build();
        }
    }

}
