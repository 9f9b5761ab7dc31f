/*
 * Holds the same LDAP login settings as LdapExternalAuth, but under the ExternalAuth_1 parent.
 * Users and roles use the _1 models, LdapUsers_1 and LdapRoles_1. It keeps the "ldap" type name
 * and puts type and displayName first in serialized output. Instances are built through
 * LdapExternalAuthSupport_1's builder.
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
public interface LdapExternalAuth_1 extends ExternalAuth_1, ConfigDefinition<LdapExternalAuth_1, LdapExternalAuthSupport_1, LdapExternalAuthSupport_1.LdapExternalAuthBuilder_1> {

    @Labels("URL used to connect to LDAP server")
    String getConnectionUrl();

    // This is the same LdapBindUser type as in the other LDAP auth variants. Leaving it empty
    // means no bind user is configured.
    @Labels("Binding information used when LDAP requires authentication")
    Optional<LdapBindUser> getBindUser();

    LdapUsers_1 getUsers();

    // LdapRoles_1's subtype list sets which roles types may appear here.
    @Labels("Holds information when the identity provider manages roles")
    LdapRoles_1 getRoles();

    interface Builder extends BuilderType<LdapExternalAuth_1, LdapExternalAuthSupport_1.LdapExternalAuthBuilder_1> {}

}
