package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.torronix.annotation.ImmutableStyle;

import java.util.Objects;
import java.util.Optional;

/**
 * Mutable builder for SamlUserAttributeMappings. A null field means the attribute is absent. There
 * is no set-tracking, so build() passes all three fields straight through.
 */
public final class SamlUserAttributeMappingsBuilder {

    private String firstName;
    private String lastName;
    private String email;

    /**
     * Only present values are copied. An attribute empty in instance keeps whatever this builder
     * already holds rather than being cleared. A null instance throws NullPointerException.
     */
    public final SamlUserAttributeMappingsBuilder mergeFrom(SamlUserAttributeMappings instance) {
        Objects.requireNonNull(instance, "instance");
        Optional<String> firstNameOptional = instance.getFirstName();
        if (firstNameOptional.isPresent()) {
            setFirstName(firstNameOptional);
        }
        Optional<String> lastNameOptional = instance.getLastName();
        if (lastNameOptional.isPresent()) {
            setLastName(lastNameOptional);
        }
        Optional<String> emailOptional = instance.getEmail();
        if (emailOptional.isPresent()) {
            setEmail(emailOptional);
        }
        return this;
    }

    /**
     * Initializes the value for the {@link SamlUserAttributeMappings#getFirstName() firstName} attribute.
     * @param firstName The value for firstName 
     * @return {@code this} builder for use in a chained invocation
     */
    public final SamlUserAttributeMappingsBuilder setFirstName(String firstName) {
        // The plain String overload rejects null. Pass Optional.empty() to the other overload to
        // clear the attribute.
        this.firstName = Objects.requireNonNull(firstName, "firstName");
        return this;
    }

    /**
     * Initializes the optional value {@link SamlUserAttributeMappings#getFirstName() firstName} to firstName.
     * @param firstName The value for firstName
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("firstName")
    public final SamlUserAttributeMappingsBuilder setFirstName(Optional<String> firstName) {
        // An empty Optional stores null, which clears any earlier value. A null Optional itself
        // throws NullPointerException.
        this.firstName = firstName.orElse(null);
        return this;
    }

    /**
     * Initializes the value for the {@link SamlUserAttributeMappings#getLastName() lastName} attribute.
     * @param lastName The value for lastName 
     * @return {@code this} builder for use in a chained invocation
     */
    public final SamlUserAttributeMappingsBuilder setLastName(String lastName) {
        this.lastName = Objects.requireNonNull(lastName, "lastName");
        return this;
    }

    /**
     * Initializes the optional value {@link SamlUserAttributeMappings#getLastName() lastName} to lastName.
     * @param lastName The value for lastName
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("lastName")
    public final SamlUserAttributeMappingsBuilder setLastName(Optional<String> lastName) {
        this.lastName = lastName.orElse(null);
        return this;
    }

    /**
     * Initializes the value for the {@link SamlUserAttributeMappings#getEmail() email} attribute.
     * @param email The value for email 
     * @return {@code this} builder for use in a chained invocation
     */
    public final SamlUserAttributeMappingsBuilder setEmail(String email) {
        this.email = Objects.requireNonNull(email, "email");
        return this;
    }

    /**
     * Initializes the optional value {@link SamlUserAttributeMappings#getEmail() email} to email.
     * @param email The value for email
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("email")
    public final SamlUserAttributeMappingsBuilder setEmail(Optional<String> email) {
        this.email = email.orElse(null);
        return this;
    }

    /** Resets all attribute values of this builder. */
    public SamlUserAttributeMappingsBuilder clear() {
        firstName = null;
        lastName = null;
        email = null;
        return this;
    }

    /** Builds a new {@link SamlUserAttributeMappings SamlUserAttributeMappings}. */
    public SamlUserAttributeMappingsImmutable build() {
        // When all three fields are null, validate() gives back the shared instance from of().
        return SamlUserAttributeMappingsImmutable.validate(new SamlUserAttributeMappingsImmutable(firstName, lastName, email));
    }

    /**
     * Immutable implementation of {@link SamlUserAttributeMappings}.
     */
    @ImmutableStyle
    public static final class SamlUserAttributeMappingsImmutable implements SamlUserAttributeMappings {

        private final String firstName;
        private final String lastName;
        private final String email;

        private SamlUserAttributeMappingsImmutable() {
            this.firstName = null;
            this.lastName = null;
            this.email = null;
        }

        /**
         * Null arguments are stored as absent with no check here. The setters and copy methods
         * decide which nulls reach this constructor.
         */
        private SamlUserAttributeMappingsImmutable(String firstName, String lastName, String email) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
        }

        /**
         * @return The value of the {@code firstName} attribute
         */
        @JsonProperty("firstName")
        @Override
        public Optional<String> getFirstName() {
            // Null maps to Optional.empty(), so callers never see a null Optional.
            return Optional.ofNullable(firstName);
        }

        /**
         * @return The value of the {@code lastName} attribute
         */
        @JsonProperty("lastName")
        @Override
        public Optional<String> getLastName() {
            return Optional.ofNullable(lastName);
        }

        /**
         * @return The value of the {@code email} attribute
         */
        @JsonProperty("email")
        @Override
        public Optional<String> getEmail() {
            return Optional.ofNullable(email);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link SamlUserAttributeMappings#getFirstName() firstName} attribute.
         * A value equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for firstName
         * @return A modified copy of {@code this} object
         */
        public final SamlUserAttributeMappingsImmutable firstName(String value) {
            // Null is rejected before the equality check, so even an absent attribute cannot be
            // cleared through this overload.
            String newValue = Objects.requireNonNull(value, "firstName");
            if (Objects.equals(this.firstName, newValue)) return this;
            return validate(new SamlUserAttributeMappingsImmutable(
                    newValue,
                    this.lastName,
                    this.email));
        }

        /**
         * Copy the current immutable object by setting an optional value for the {@link SamlUserAttributeMappings#getFirstName() firstName} attribute.
         * A value equality check is used to prevent copying of the same value by returning {@code this}.
         * @param optional A value for firstName
         * @return A modified copy of {@code this} object
         */
        public final SamlUserAttributeMappingsImmutable firstName(Optional<String> optional) {
            // Optional.empty() clears the attribute. When it is already absent, the same instance
            // is returned.
            String value = optional.orElse(null);
            if (Objects.equals(this.firstName, value)) return this;
            return validate(new SamlUserAttributeMappingsImmutable(
                    value,
                    this.lastName,
                    this.email));
        }

        /**
         * Copy the current immutable object by setting a value for the {@link SamlUserAttributeMappings#getLastName() lastName} attribute.
         * A value equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for lastName
         * @return A modified copy of {@code this} object
         */
        public final SamlUserAttributeMappingsImmutable lastName(String value) {
            String newValue = Objects.requireNonNull(value, "lastName");
            if (Objects.equals(this.lastName, newValue)) return this;
            return validate(new SamlUserAttributeMappingsImmutable(
                    this.firstName,
                    newValue,
                    this.email));
        }

        /**
         * Copy the current immutable object by setting an optional value for the {@link SamlUserAttributeMappings#getLastName() lastName} attribute.
         * A value equality check is used to prevent copying of the same value by returning {@code this}.
         * @param optional A value for lastName
         * @return A modified copy of {@code this} object
         */
        public final SamlUserAttributeMappingsImmutable lastName(Optional<String> optional) {
            String value = optional.orElse(null);
            if (Objects.equals(this.lastName, value)) return this;
            return validate(new SamlUserAttributeMappingsImmutable(
                    this.firstName,
                    value,
                    this.email));
        }

        /**
         * Copy the current immutable object by setting a value for the {@link SamlUserAttributeMappings#getEmail() email} attribute.
         * A value equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for email
         * @return A modified copy of {@code this} object
         */
        public final SamlUserAttributeMappingsImmutable email(String value) {
            String newValue = Objects.requireNonNull(value, "email");
            if (Objects.equals(this.email, newValue)) return this;
            return validate(new SamlUserAttributeMappingsImmutable(
                    this.firstName,
                    this.lastName,
                    newValue));
        }

        /**
         * Copy the current immutable object by setting an optional value for the {@link SamlUserAttributeMappings#getEmail() email} attribute.
         * A value equality check is used to prevent copying of the same value by returning {@code this}.
         * @param optional A value for email
         * @return A modified copy of {@code this} object
         */
        public final SamlUserAttributeMappingsImmutable email(Optional<String> optional) {
            String value = optional.orElse(null);
            if (Objects.equals(this.email, value)) return this;
            return validate(new SamlUserAttributeMappingsImmutable(
                    this.firstName,
                    this.lastName,
                    value));
        }

        /**
         * This instance is equal to all instances of {@code SamlUserAttributeMappingsImmutable} that have equal attribute values.
         * @return {@code true} if {@code this} is equal to {@code another} instance
         */
        @Override
        public boolean equals(Object another) {
            if (this == another) return true;
            return another instanceof SamlUserAttributeMappingsImmutable
                && equalTo((SamlUserAttributeMappingsImmutable) another);
        }

        private boolean equalTo(SamlUserAttributeMappingsImmutable another) {
            return Objects.equals(firstName, another.firstName)
                && Objects.equals(lastName, another.lastName)
                && Objects.equals(email, another.email);
        }

        /**
         * Computes a hash code from attributes: {@code firstName}, {@code lastName}, {@code email}.
         * @return hashCode value
         */
        @Override
        public int hashCode() {
            // Same fold as h = h * 33 + value starting at 5381, with Objects.hashCode giving 0 for
            // an absent attribute. With all three absent, the result is 5381 * 33 * 33 * 33 =
            // 193376997.
            int h = 5381;
            h += (h << 5) + Objects.hashCode(firstName);
            h += (h << 5) + Objects.hashCode(lastName);
            h += (h << 5) + Objects.hashCode(email);
            return h;
        }

        /**
         * Prints the immutable value {@code SamlUserAttributeMappings} with attribute values.
         * @return A string representation of the value
         */
        @Override
        public String toString() {
            // omitNullValues() hides absent attributes, so the instance from of() prints as
            // "SamlUserAttributeMappings{}".
            return MoreObjects.toStringHelper("SamlUserAttributeMappings")
                .omitNullValues()
                .add("firstName", firstName)
                .add("lastName", lastName)
                .add("email", email)
                .toString();
        }

        /**
         * Utility type used to correctly read immutable object from JSON representation.
         */
        @Deprecated
        @JsonDeserialize
        @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
        static final class AttributeMappingsJson implements SamlUserAttributeMappings {
            /**
             * Fields start as Optional.empty(), so a property missing from the JSON stays absent.
             * Only the annotated setters bind, since field detection is off.
             */
            Optional<String> firstName = Optional.empty();
            Optional<String> lastName = Optional.empty();
            Optional<String> email = Optional.empty();

            @JsonProperty("firstName")
            public void setFirstName(Optional<String> firstName) {
                this.firstName = firstName;
            }
            @JsonProperty("lastName")
            public void setLastName(Optional<String> lastName) {
                this.lastName = lastName;
            }
            @JsonProperty("email")
            public void setEmail(Optional<String> email) {
                this.email = email;
            }

            /**
             * fromJson reads the fields directly, so these getters are not needed on the
             * deserialization path.
             */
            @Override
            public Optional<String> getFirstName() { throw new UnsupportedOperationException(); } // Should not be called during json deserialization
            @Override
            public Optional<String> getLastName() { throw new UnsupportedOperationException(); } // Should not be called during json deserialization
            @Override
            public Optional<String> getEmail() { throw new UnsupportedOperationException(); } // Should not be called during json deserialization
        }

        /**
         * @param json A JSON-bindable data structure
         * @return An immutable instance of SamlUserAttributeMappings
         */
        @Deprecated
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        static SamlUserAttributeMappingsImmutable fromJson(AttributeMappingsJson json) {
            SamlUserAttributeMappingsBuilder builder = new SamlUserAttributeMappingsBuilder();
            // A setter given null would store null here, and setFirstName(Optional) would then
            // throw on orElse. This check skips such an attribute and leaves it absent.
            if (json.firstName != null) {
                builder.setFirstName(json.firstName);
            }
            if (json.lastName != null) {
                builder.setLastName(json.lastName);
            }
            if (json.email != null) {
                builder.setEmail(json.email);
            }
            return builder.build();
        }

        /**
         * INSTANCE is still null while this runs, so validate() keeps the new all-absent instance
         * as the shared one.
         */
        private static final SamlUserAttributeMappingsImmutable INSTANCE = validate(new SamlUserAttributeMappingsImmutable());

        /**
         * Returns an immutable instance of {@link SamlUserAttributeMappings SamlUserAttributeMappings}.
         * @return An immutable instance of SamlUserAttributeMappings
         */
        public static SamlUserAttributeMappingsImmutable of() {
            return INSTANCE;
        }

        /**
         * Any instance with all three attributes absent equals the shared one and is replaced by
         * INSTANCE.
         */
        private static SamlUserAttributeMappingsImmutable validate(SamlUserAttributeMappingsImmutable instance) {
            return INSTANCE != null && INSTANCE.equalTo(instance)
                ? INSTANCE
                : instance;
        }

        /**
         * Creates an immutable copy of a {@link SamlUserAttributeMappings SamlUserAttributeMappings} value.
         * Uses accessors to get values to initialize the new immutable instance.
         * If an instance is already immutable, it is returned as is.
         * @param instance The instance to copy
         * @return A copied immutable SamlUserAttributeMappings instance
         */
        public static SamlUserAttributeMappingsImmutable copyOf(SamlUserAttributeMappings instance) {
            // Already immutable instances are returned without copying. Any other implementation
            // is rebuilt through its accessors.
            if (instance instanceof SamlUserAttributeMappingsImmutable) {
                return (SamlUserAttributeMappingsImmutable) instance;
            }
            return new SamlUserAttributeMappingsBuilder()
                .mergeFrom(instance)
                .build();
        }
    }
}
