/*
 * Pairs a DN with an encrypted password, used for binding to an LDAP server. Both are required,
 * and the builder comes from LdapBindUserSupport.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.modeling.BuilderType;
import com.torronix.enterprise.modeling.ConfigDefinition;
import com.torronix.enterprise.modeling.ValueStyle;
import com.torronix.enterprise.annotations.Labels;
import com.torronix.obfuscation.Keep;

/**
 * LDAP bind user credentials.
 */
@Keep
@ValueStyle
public interface LdapBindUser extends ConfigDefinition<LdapBindUser, LdapBindUserSupport, LdapBindUserSupport.LdapBindUserBuilder> {

    @Labels("Distinguished name for the LDAP user account")
    String getDn();

    /**
     * Stored as an EncryptedSecret, so the configuration does not hold the bind password in plain
     * text.
     */
    @Labels("Password for the LDAP user account")
    EncryptedSecret getPassword();

    interface Builder extends BuilderType<LdapBindUser, LdapBindUserSupport.LdapBindUserBuilder> {}

}
