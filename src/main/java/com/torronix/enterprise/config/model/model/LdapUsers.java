/*
 * Defines the LDAP user-lookup config: the users' base DN, the attribute mapping and an optional
 * filter, with a builder type bound to LdapUsersModel.Builder.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

import java.util.Optional;

@Keep
@ConfigStyle
public interface LdapUsers extends ConfigDefinition<LdapUsers, LdapUsersModel, LdapUsersModel.Builder> {

    @Labels("Base DN for the subtree holding users")
    String getBaseDn();

    @Labels("Describes how user attributes are mapped")
    LdapUserAttributes getAttributes();

    /**
     * An empty Optional means no filter is set.
     */
    @Labels("Optional LDAP filter expression to limit access")
    Optional<LdapFilter> getFilter();

    /**
     * Declares no members of its own; everything comes from BuilderType.
     */
    interface Builder extends BuilderType<LdapUsers, LdapUsersModel.Builder> {
    }
}
