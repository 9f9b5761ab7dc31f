/*
 * Gives static entry points for making SamlExternalAuth_2 values. Every path goes through Models,
 * and toBuilder loads a fresh builder from the given instance.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link SamlExternalAuth_2}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class SamlExternalAuth_2Impl implements SamlExternalAuth_2 {

    /**
     * The private constructor stops other classes from extending or instantiating this one.
     */
    private SamlExternalAuth_2Impl() {
    }

    public static SamlExternalAuth_2 defaults() {
        return builder().build();
    }

    public static SamlExternalAuth_2 create() {
        return defaults();
    }

    public static SamlExternalAuth_2 defaultValue() {
        return defaults();
    }

    public static SamlExternalAuth_2 copyOf(SamlExternalAuth_2 instance) {
        return Models.copyOf(SamlExternalAuth_2.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, SamlExternalAuth_2.class);
    }

    public static Builder toBuilder(SamlExternalAuth_2 instance) {
        return builder().from(instance);
    }

    public interface Builder extends SamlExternalAuth_2.Builder {
        Builder idpMetadata(BinaryData value);
        Builder options(SamlExternalAuthOptions value);
        Builder userAttributes(SamlUserAttributeMappings value);
        /**
         * Takes SamlRoles_2, so roles from the other SAML versions cannot be set here without
         * converting them first.
         */
        Builder roles(SamlRoles_2 value);
        Builder displayName(String value);
    }
}
