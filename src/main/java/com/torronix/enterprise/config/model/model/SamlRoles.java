/*
 * Marker type for the current roles source. Jackson resolves it through the "type" property to
 * ExternalSamlRoles or LocalSamlRoles.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.torronix.obfuscation.Keep;

/**
 * Where roles of SAML users come from.
 */
@Keep
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
    @JsonSubTypes.Type(ExternalSamlRoles.class),
    @JsonSubTypes.Type(LocalSamlRoles.class)
})
public interface SamlRoles {
}
