/*
 * Holds the credentials for an authenticating HTTP proxy. Both the username and the password are
 * required.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.modeling.BuilderType;
import com.torronix.enterprise.modeling.ConfigDefinition;
import com.torronix.enterprise.modeling.ValueStyle;
import com.torronix.enterprise.annotations.Labels;
import com.torronix.obfuscation.Keep;

@Keep
@ValueStyle
public interface HttpProxyAuth extends ConfigDefinition<HttpProxyAuth, HttpProxyAuthSupport, HttpProxyAuthSupport.HttpProxyAuthBuilder> {

    @Labels("Proxy username")
    String getUsername();

    /**
     * Kept as an EncryptedSecret, not a plain String, so the stored configuration does not carry
     * the password in clear text.
     */
    @Labels("Proxy password")
    EncryptedSecret getPassword();

    interface Builder extends BuilderType<HttpProxyAuth, HttpProxyAuthSupport.HttpProxyAuthBuilder> {}

}
