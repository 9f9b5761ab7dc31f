/*
 * Gives static entry points for making SamlExternalAuth values. All paths go through Models, and
 * defaults, create and defaultValue are one operation under three names.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link SamlExternalAuth}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class SamlExternalAuthModel implements SamlExternalAuth {

    /**
     * The private constructor stops other classes from extending or instantiating this one.
     */
    private SamlExternalAuthModel() {
    }

    /**
     * Builds with nothing set, so idpMetadata and roles are unset in the result.
     */
    public static SamlExternalAuth defaults() {
        return builder().build();
    }

    public static SamlExternalAuth create() {
        return defaults();
    }

    public static SamlExternalAuth defaultValue() {
        return defaults();
    }

    public static SamlExternalAuth copyOf(SamlExternalAuth instance) {
        return Models.copyOf(SamlExternalAuth.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, SamlExternalAuth.class);
    }

    public static Builder toBuilder(SamlExternalAuth instance) {
        return builder().from(instance);
    }

    public interface Builder extends SamlExternalAuth.Builder {
        Builder idpMetadata(BinaryData value);
        Builder options(SamlExternalAuthOptions value);
        Builder userAttributes(SamlUserAttributeMappings value);
        /**
         * Takes the current SamlRoles type, which differs from the roles types used by the
         * versioned SAML settings.
         */
        Builder roles(SamlRoles value);
        Builder displayName(String value);
    }
}
