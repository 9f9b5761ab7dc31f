package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.Models;

import java.util.Optional;

/**
 * Immutable implementation of {@link SamlUserAttributeMappings}, a class of its own because other classes hold it by
 * this type; its values are kept by an instance made by {@link Models}.
 */
public final class ImmutableSamlUserAttributeMappings implements SamlUserAttributeMappings {

    private final SamlUserAttributeMappings values;

    private ImmutableSamlUserAttributeMappings(SamlUserAttributeMappings values) {
        this.values = values;
    }

    @Override
    @JsonProperty("email")
    public Optional<String> getEmail() {
        return values.getEmail();
    }

    @Override
    @JsonProperty("firstName")
    public Optional<String> getFirstName() {
        return values.getFirstName();
    }

    @Override
    @JsonProperty("lastName")
    public Optional<String> getLastName() {
        return values.getLastName();
    }

    public static ImmutableSamlUserAttributeMappings defaults() {
        return builder().build();
    }

    public static ImmutableSamlUserAttributeMappings copyOf(SamlUserAttributeMappings instance) {
        return instance instanceof ImmutableSamlUserAttributeMappings ? (ImmutableSamlUserAttributeMappings) instance : builder().from(instance).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImmutableSamlUserAttributeMappings && values.equals(((ImmutableSamlUserAttributeMappings) other).values);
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
     * Builds an {@link ImmutableSamlUserAttributeMappings}.
     */
    public static final class Builder implements SamlUserAttributeMappings.Builder {
        private final Values values = Models.builder(Values.class, SamlUserAttributeMappings.class);

        private Builder() {
        }

        @Override
        public Builder from(SamlUserAttributeMappings instance) {
            values.from(instance);
            return this;
        }

        @Override
        public ImmutableSamlUserAttributeMappings build() {
            return new ImmutableSamlUserAttributeMappings(values.build());
        }

        interface Values extends BuilderType<SamlUserAttributeMappings, Values> {
        }
    }
}
