/*
 * Names the LDAP attributes read for each user. Each getter has a fallback that is returned when
 * an implementation does not override it: uid, givenName, sn, mail and entryUUID. The Labels texts
 * describe each setting, and Builder ties the interface to LdapUserAttributesModel.Builder.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

/**
 * The LDAP attributes holding user details.
 */
@Keep
@ConfigStyle
public interface LdapUserAttributes extends ConfigDefinition<LdapUserAttributes, LdapUserAttributesModel, LdapUserAttributesModel.Builder> {

    @Labels("Attribute holding the user name")
    default String getUserName() {
        return "uid";
    }

    @Labels("Attribute holding the first name")
    default String getFirstName() {
        return "givenName";
    }

    @Labels("Attribute holding the last name")
    default String getLastName() {
        return "sn";
    }

    @Labels("Attribute holding the email address")
    default String getEmail() {
        return "mail";
    }

    /**
     * Defaults to entryUUID; per its label this must be an id that is unique and stable for each
     * user, which the other attributes here are not required to be.
     */
    @Labels("Attribute holding a unique, stable user id")
    default String getUuid() {
        return "entryUUID";
    }

    interface Builder extends BuilderType<LdapUserAttributes, LdapUserAttributesModel.Builder> {
    }
}
