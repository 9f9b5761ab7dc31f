/*
 * Names the SAML attributes read for a user's email, first name and last name. Each mapping is
 * optional, and ImmutableSamlUserAttributeMappings is the implementation.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

import java.util.Optional;

/**
 * The SAML attributes holding user details.
 */
@Keep
@ConfigStyle
public interface SamlUserAttributeMappings extends ConfigDefinition<SamlUserAttributeMappings, ImmutableSamlUserAttributeMappings, ImmutableSamlUserAttributeMappings.Builder> {

    /**
     * Empty means no attribute is named for this detail.
     */
    @Labels("Attribute holding the email address")
    Optional<String> getEmail();

    @Labels("Attribute holding the first name")
    Optional<String> getFirstName();

    @Labels("Attribute holding the last name")
    Optional<String> getLastName();

    interface Builder extends BuilderType<SamlUserAttributeMappings, ImmutableSamlUserAttributeMappings.Builder> {
    }
}
