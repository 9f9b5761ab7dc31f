package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.Models;

import java.util.Optional;

/**
 * Immutable implementation of {@link SamlExternalAuthOptions}, a class of its own because other classes hold it by
 * this type; its values are kept by an instance made by {@link Models}.
 */
public final class ImmutableSamlExternalAuthOptions implements SamlExternalAuthOptions {

    private final SamlExternalAuthOptions values;

    private ImmutableSamlExternalAuthOptions(SamlExternalAuthOptions values) {
        this.values = values;
    }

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

    public static ImmutableSamlExternalAuthOptions defaults() {
        return builder().build();
    }

    public static ImmutableSamlExternalAuthOptions copyOf(SamlExternalAuthOptions instance) {
        return instance instanceof ImmutableSamlExternalAuthOptions ? (ImmutableSamlExternalAuthOptions) instance : builder().from(instance).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImmutableSamlExternalAuthOptions && values.equals(((ImmutableSamlExternalAuthOptions) other).values);
    }

    @Override
    public int hashCode() {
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
        private final Values values = Models.builder(Values.class, SamlExternalAuthOptions.class);

        private Builder() {
        }

        @Override
        public Builder from(SamlExternalAuthOptions instance) {
            values.from(instance);
            return this;
        }

        @Override
        public ImmutableSamlExternalAuthOptions build() {
            return new ImmutableSamlExternalAuthOptions(values.build());
        }

        interface Values extends BuilderType<SamlExternalAuthOptions, Values> {
        }
    }
}
