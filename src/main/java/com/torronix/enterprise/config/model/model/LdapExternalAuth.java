/*
 * Configures login against an LDAP server. It holds a connection URL, an optional bind user, the
 * user lookup settings and the role settings. As the "ldap" ExternalAuth subtype it is chosen by a
 * "type" value of "ldap". JsonPropertyOrder makes serialized output start with type and then
 * displayName, with the other properties after them.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.torronix.enterprise.modeling.BuilderType;
import com.torronix.enterprise.modeling.ConfigDefinition;
import com.torronix.enterprise.modeling.ValueStyle;
import com.torronix.enterprise.annotations.Labels;
import com.torronix.obfuscation.Keep;

import java.util.Optional;

/**
 * LDAP authentication configuration for third-party authentication identity repositories.
 */
@Keep
@ValueStyle
@JsonTypeName("ldap")
@JsonPropertyOrder({"type", "displayName"})
public interface LdapExternalAuth extends ExternalAuth, ConfigDefinition<LdapExternalAuth, LdapExternalAuthSupport, LdapExternalAuthSupport.LdapExternalAuthBuilder> {

    @Labels("URL used to connect to LDAP server")
    String getConnectionUrl();

    // An empty Optional means no bind user is configured.
    @Labels("Binding information used when LDAP requires authentication")
    Optional<LdapBindUser> getBindUser();

    LdapUsers getUsers();

    // Typed as the polymorphic LdapRoles, so its own "type" property decides which roles subtype
    // is read.
    @Labels("Holds information when the identity provider manages roles")
    LdapRoles getRoles();

    interface Builder extends BuilderType<LdapExternalAuth, LdapExternalAuthSupport.LdapExternalAuthBuilder> {}

}
