/*
 * Roles source for config versions 1 to 4, read by "type" as ExternalSamlRoles_1 or
 * LocalSamlRoles_2. Its Builder lets callers edit one of those subtypes through SubtypeBuilder and
 * then build the chosen one.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.torronix.enterprise.modeling.SubtypeBuilder;
import com.torronix.obfuscation.Keep;

/**
 * Where roles of SAML users come from (config versions 1 to 4).
 */
@Keep
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
    @JsonSubTypes.Type(ExternalSamlRoles_1.class),
    @JsonSubTypes.Type(LocalSamlRoles_2.class)
})
public interface SamlRoles_1 {

    /**
     * Builds a value of one of the subtypes.
     */
    final class Builder extends SubtypeBuilder {

        /**
         * Starts without a base value.
         */
        public Builder() {
        }

        /**
         * Starts from an existing value; SubtypeBuilder decides what the base means for later
         * edits.
         */
        public Builder(SamlRoles_1 base) {
            super(base);
        }

        /**
         * Passes builderFor the subtype, its builder type, two ways to turn an existing value into
         * a builder, and the final build step.
         */
        public ExternalSamlRolesSupport_1.ExternalSamlRolesBuilder_1 getExternalRoles() {
            return builderFor(ExternalSamlRoles_1.class, ExternalSamlRolesSupport_1.ExternalSamlRolesBuilder_1.class, ExternalSamlRolesSupport_1::toBuilder, v -> ExternalSamlRolesSupport_1.builder().from(v), ExternalSamlRolesSupport_1.ExternalSamlRolesBuilder_1::build);
        }

        public LocalSamlRoles_2Model.Builder getLocalRoles() {
            return builderFor(LocalSamlRoles_2.class, LocalSamlRoles_2Model.Builder.class, LocalSamlRoles_2Model::toBuilder, v -> LocalSamlRoles_2Model.builder().from(v), LocalSamlRoles_2Model.Builder::build);
        }

        @Override
        public SamlRoles_1 build() {
            // The cast holds only while buildCurrent yields a SamlRoles_1; any other result throws
            // ClassCastException here.
            return (SamlRoles_1) buildCurrent();
        }
    }
}
