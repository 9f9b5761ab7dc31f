/*
 * Config version 1 shape of the user search: a base DN, which has no default, and the attribute
 * names, bound to LdapUsers_1Model for building.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

/**
 * Where the LDAP directory holds users (config version 1).
 */
@Keep
@ConfigStyle
public interface LdapUsers_1 extends ConfigDefinition<LdapUsers_1, LdapUsers_1Model, LdapUsers_1Model.Builder> {

    @Labels("Base DN for the subtree holding users")
    String getBaseDn();

    @Labels("The attributes holding user details")
    default LdapUserAttributes getAttributes() {
        // Falls back to LdapUserAttributesModel.defaults(), which builds an attribute set with no
        // setter called.
        return LdapUserAttributesModel.defaults();
    }

    interface Builder extends BuilderType<LdapUsers_1, LdapUsers_1Model.Builder> {
    }
}
