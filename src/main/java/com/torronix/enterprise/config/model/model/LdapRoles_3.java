/*
 * Marker interface that Jackson reads polymorphically; the JSON type property picks the subtype,
 * and "local" maps to LocalLdapRoles_2 through its JsonTypeName.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.torronix.obfuscation.Keep;

/**
 * Where roles of LDAP users come from (config version 5).
 */
@Keep
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
    @JsonSubTypes.Type(ExternalLdapRoles_3.class),
    @JsonSubTypes.Type(LocalLdapRoles_2.class)
})
public interface LdapRoles_3 {
}
