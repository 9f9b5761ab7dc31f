package com.torronix.enterprise.config.model.model;

import com.torronix.obfuscation.Keep;

import java.util.Optional;

/**
 * Base DN and attribute mapping must be set. The filter is optional and only narrows access.
 */
@Keep
@com.torronix.enterprise.c.f
public interface LdapUsers extends com.torronix.enterprise.c.b<LdapUsers, ao, ao.a> {

    @com.torronix.enterprise.e.a.b.a(a = "Base DN for the subtree holding users")
    String getBaseDn();

    @com.torronix.enterprise.e.a.b.a(a = "Describes how user attributes are mapped")
    LdapUserAttributes getAttributes();

    @com.torronix.enterprise.e.a.b.a(a = "Optional LDAP filter expression to limit access")
    Optional<LdapFilter> getFilter();

    interface Builder extends com.torronix.enterprise.c.c<LdapUsers, ao.a> {
    }
}
