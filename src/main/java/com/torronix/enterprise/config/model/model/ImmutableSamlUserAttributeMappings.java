/*
 * Wraps a SamlUserAttributeMappings produced by SamlUserAttributeMappingsBuilder and forwards the
 * three Optional getters to it. The nested Builder passes source instances to mergeFrom on one
 * inner builder, and build wraps that builder's result. equals, hashCode and toString delegate to
 * the wrapped values, and JsonProperty fixes each JSON field name.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Optional;

/**
 * Immutable implementation of {@link SamlUserAttributeMappings}, a class of its own because other classes hold it by
 * this type; it is built by {@link SamlUserAttributeMappingsBuilder}, whose instance holds the values.
 */
public final class ImmutableSamlUserAttributeMappings implements SamlUserAttributeMappings {

    /**
     * Held through the interface type; every getter and equals reads from it alone.
     */
    private final SamlUserAttributeMappings values;

    private ImmutableSamlUserAttributeMappings(SamlUserAttributeMappings values) {
        this.values = values;
    }

    /**
     * Returns the wrapped Optional as is, so an unmapped email stays an empty Optional for the
     * caller.
     */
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

    /**
     * Builds with nothing merged, so each mapping is whatever SamlUserAttributeMappingsBuilder
     * gives unset values.
     */
    public static ImmutableSamlUserAttributeMappings defaults() {
        return builder().build();
    }

    public static ImmutableSamlUserAttributeMappings copyOf(SamlUserAttributeMappings instance) {
        // An instance of this class comes back unchanged; any other implementation is merged into
        // a new builder and wrapped.
        return instance instanceof ImmutableSamlUserAttributeMappings ? (ImmutableSamlUserAttributeMappings) instance : builder().from(instance).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object other) {
        // Only another instance of this class with equal wrapped values is equal, never a
        // different implementation with the same mappings.
        return other instanceof ImmutableSamlUserAttributeMappings && values.equals(((ImmutableSamlUserAttributeMappings) other).values);
    }

    @Override
    public int hashCode() {
        // Uses the same values as equals, keeping hash codes consistent with it.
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
        /**
         * Created with the Builder and never replaced, so every from call and build use this one
         * inner builder.
         */
        private final SamlUserAttributeMappingsBuilder values = new SamlUserAttributeMappingsBuilder();

        private Builder() {
        }

        @Override
        public Builder from(SamlUserAttributeMappings instance) {
            // Passes instance to mergeFrom and returns this Builder, so calls can be chained
            // before build.
            values.mergeFrom(instance);
            return this;
        }

        @Override
        public ImmutableSamlUserAttributeMappings build() {
            // Each call wraps a new result from the inner builder.
            return new ImmutableSamlUserAttributeMappings(values.build());
        }
    }
}
