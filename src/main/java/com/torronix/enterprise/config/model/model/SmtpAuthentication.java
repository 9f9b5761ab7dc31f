/*
 * SMTP login settings: the mechanism defaults to LOGIN, the user name is a plain string and the
 * password is an EncryptedSecret. SmtpAuthenticationModel builds them.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

/**
 * Credentials for the SMTP server.
 */
@Keep
@ConfigStyle
public interface SmtpAuthentication extends ConfigDefinition<SmtpAuthentication, SmtpAuthenticationModel, SmtpAuthenticationModel.Builder> {

    @Labels("The authentication mechanism")
    default AuthType getType() {
        return AuthType.LOGIN;
    }

    @Labels("The user name")
    String getUsername();

    @Labels("The password")
    EncryptedSecret getPassword();

    /**
     * By default Jackson reads and writes enum constants by name, so renaming a constant changes
     * which config values are accepted.
     */
    enum AuthType {
        LOGIN, PLAIN, CRAM_MD5
    }

    interface Builder extends BuilderType<SmtpAuthentication, SmtpAuthenticationModel.Builder> {
    }
}
