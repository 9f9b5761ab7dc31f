/*
 * Roles source for config version 5. It shares LocalSamlRoles_2 with SamlRoles_1 but uses
 * ExternalSamlRoles_2 for external roles.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.torronix.obfuscation.Keep;

/**
 * Where roles of SAML users come from (config version 5).
 */
@Keep
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
    @JsonSubTypes.Type(ExternalSamlRoles_2.class),
    @JsonSubTypes.Type(LocalSamlRoles_2.class)
})
public interface SamlRoles_2 {
}
