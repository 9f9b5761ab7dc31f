/*
 * Four SAML security switches, all off by default. Requests go unsigned, and responses and
 * assertions need no signature or encryption unless the config turns these on.
 * ImmutableSamlExternalAuthOptions implements and builds them.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

/**
 * Security options of a SAML identity provider.
 */
@Keep
@ConfigStyle
public interface SamlExternalAuthOptions extends ConfigDefinition<SamlExternalAuthOptions, ImmutableSamlExternalAuthOptions, ImmutableSamlExternalAuthOptions.Builder> {

    /**
     * Every getter here is a default method returning false, so an option the config leaves out
     * reads as false.
     */
    @Labels("Sign authentication requests")
    default boolean getSignAuthenticationRequests() {
        return false;
    }

    @Labels("Require signed responses")
    default boolean getValidateResponseSignature() {
        return false;
    }

    @Labels("Require signed assertions")
    default boolean getValidateAssertionSignature() {
        return false;
    }

    @Labels("Require encrypted assertions")
    default boolean getRequireEncryptedAssertion() {
        return false;
    }

    interface Builder extends BuilderType<SamlExternalAuthOptions, ImmutableSamlExternalAuthOptions.Builder> {
    }
}
