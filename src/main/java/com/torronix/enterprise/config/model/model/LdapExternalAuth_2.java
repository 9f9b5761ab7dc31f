/*
 * Holds the LDAP login settings under the ExternalAuth_2 parent. It mixes the unsuffixed LdapUsers
 * with the LdapRoles_1 roles model. Like the other variants it uses the "ldap" type name and puts
 * type and displayName first in output. Instances are built through LdapExternalAuthSupport_2's
 * builder.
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
public interface LdapExternalAuth_2 extends ExternalAuth_2, ConfigDefinition<LdapExternalAuth_2, LdapExternalAuthSupport_2, LdapExternalAuthSupport_2.LdapExternalAuthBuilder_2> {

    @Labels("URL used to connect to LDAP server")
    String getConnectionUrl();

    @Labels("Binding information used when LDAP requires authentication")
    Optional<LdapBindUser> getBindUser();

    // Uses the unsuffixed LdapUsers, unlike LdapExternalAuth_1, while the roles stay on
    // LdapRoles_1.
    LdapUsers getUsers();

    @Labels("Holds information when the identity provider manages roles")
    LdapRoles_1 getRoles();

    interface Builder extends BuilderType<LdapExternalAuth_2, LdapExternalAuthSupport_2.LdapExternalAuthBuilder_2> {}

}
