/*
 * Wraps a SamlExternalAuthOptions produced by SamlExternalAuthOptionsBuilder and forwards every
 * getter to it. The nested Builder feeds source instances into one SamlExternalAuthOptionsBuilder
 * through mergeFrom, and build wraps that builder's result. equals, hashCode and toString also
 * delegate to the wrapped values, and JsonProperty fixes the JSON name of each boolean. copyOf
 * avoids rewrapping an instance that is already of this class.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Optional;

/**
 * Immutable implementation of {@link SamlExternalAuthOptions}, a class of its own because other classes hold it by
 * this type; it is built by {@link SamlExternalAuthOptionsBuilder}, whose instance holds the values.
 */
public final class ImmutableSamlExternalAuthOptions implements SamlExternalAuthOptions {

    /**
     * Held through the interface type, and every method reads from it alone.
     */
    private final SamlExternalAuthOptions values;

    private ImmutableSamlExternalAuthOptions(SamlExternalAuthOptions values) {
        this.values = values;
    }

    /**
     * Named explicitly with JsonProperty so the JSON field is signAuthenticationRequests whatever
     * Jackson would derive from the getter name; the other three getters do the same.
     */
    @Override
    @JsonProperty("signAuthenticationRequests")
    public boolean getSignAuthenticationRequests() {
        return values.getSignAuthenticationRequests();
    }

    @Override
    @JsonProperty("validateResponseSignature")
    public boolean getValidateResponseSignature() {
        return values.getValidateResponseSignature();
    }

    @Override
    @JsonProperty("validateAssertionSignature")
    public boolean getValidateAssertionSignature() {
        return values.getValidateAssertionSignature();
    }

    @Override
    @JsonProperty("requireEncryptedAssertion")
    public boolean getRequireEncryptedAssertion() {
        return values.getRequireEncryptedAssertion();
    }

    /**
     * Builds with nothing merged, so all four flags are what SamlExternalAuthOptionsBuilder gives
     * unset values.
     */
    public static ImmutableSamlExternalAuthOptions defaults() {
        return builder().build();
    }

    public static ImmutableSamlExternalAuthOptions copyOf(SamlExternalAuthOptions instance) {
        // Returns an instance of this class unchanged; any other implementation is merged into a
        // new builder and wrapped, for example a plain SamlExternalAuthOptions becomes a new
        // ImmutableSamlExternalAuthOptions with its values.
        return instance instanceof ImmutableSamlExternalAuthOptions ? (ImmutableSamlExternalAuthOptions) instance : builder().from(instance).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another instance of this class whose wrapped values are equal, so it never
        // equals a different implementation with the same flags.
        return other instanceof ImmutableSamlExternalAuthOptions && values.equals(((ImmutableSamlExternalAuthOptions) other).values);
    }

    @Override
    public int hashCode() {
        // Delegates to the same values as equals, so equal instances have equal hash codes.
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }

    /**
     * Builds an {@link ImmutableSamlExternalAuthOptions}.
     */
    public static final class Builder implements SamlExternalAuthOptions.Builder {
        /**
         * One SamlExternalAuthOptionsBuilder per Builder, created with it and never replaced.
         */
        private final SamlExternalAuthOptionsBuilder values = new SamlExternalAuthOptionsBuilder();

        private Builder() {
        }

        @Override
        public Builder from(SamlExternalAuthOptions instance) {
            // Each call passes instance to mergeFrom on the same inner builder and returns this
            // Builder, so several from calls all feed the one set of values used by build.
            values.mergeFrom(instance);
            return this;
        }

        @Override
        public ImmutableSamlExternalAuthOptions build() {
            // Each call wraps a new result of the inner builder's build.
            return new ImmutableSamlExternalAuthOptions(values.build());
        }
    }
}
