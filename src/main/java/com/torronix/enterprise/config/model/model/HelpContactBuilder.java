package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.torronix.annotation.ValueType;

import java.util.Objects;
import java.util.Optional;

/**
 * Builder for HelpContact. Both attributes are optional, so there are no required-attribute bits
 * and build() never fails for missing values.
 */
public final class HelpContactBuilder {
    private String name;
    private EmailAddress email;

    /**
     * Fill a builder with attribute values from the provided {@code HelpContact} instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final HelpContactBuilder from(HelpContact instance) {
        // Only present values are copied. Absent ones in instance leave this builder's earlier
        // values in place.
        Objects.requireNonNull(instance, "instance");
        {
            Optional<String> optional = instance.getName();
            if (optional.isPresent()) {
                name(optional);
            }
        }
        {
            Optional<EmailAddress> optional = instance.getEmail();
            if (optional.isPresent()) {
                email(optional);
            }
        }
        return this;
    }

    /**
     * Initializes the optional value {@link HelpContact#getName() name} to name.
     * @param name The value for name
     * @return {@code this} builder for use in a chained invocation
     */
    public final HelpContactBuilder name(String name) {
        this.name = Objects.requireNonNull(name, "name");
        return this;
    }

    /**
     * Initializes the optional value {@link HelpContact#getName() name} to name.
     * @param name The value for name
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("name")
    public final HelpContactBuilder name(Optional<String> name) {
        // An empty Optional clears an earlier name; a null Optional throws NullPointerException.
        this.name = name.orElse(null);
        return this;
    }

    /**
     * Initializes the optional value {@link HelpContact#getEmail() email} to email.
     * @param email The value for email
     * @return {@code this} builder for use in a chained invocation
     */
    public final HelpContactBuilder email(EmailAddress email) {
        this.email = Objects.requireNonNull(email, "email");
        return this;
    }

    /**
     * Initializes the optional value {@link HelpContact#getEmail() email} to email.
     * @param email The value for email
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("email")
    public final HelpContactBuilder email(Optional<? extends EmailAddress> email) {
        // An empty Optional clears an earlier email; a null Optional throws NullPointerException.
        this.email = email.orElse(null);
        return this;
    }
    
    /**
     * Clears the value of this {@code HelpContactBuilder} to its default (empty) value.
     * @return {@code this} builder for use in a chained invocation
     */
    public HelpContactBuilder clear() {
        this.name = null;
        this.email = null;
        return this;
    }

    /**
     * Creates a new {@code HelpContact} value object.
     * @return An immutable instance of HelpContact
     */
    public HelpContactImmutable build() {
        // validate swaps an all-absent result for the shared of() instance, so an empty builder
        // always yields that same reference.
        return HelpContactImmutable.validate(new HelpContactImmutable(
            this.name,
            this.email));
    }

    /**
     * Value type that represents the help contact information.
     */
    @ValueType
    public static final class HelpContactImmutable
            implements HelpContact {
        private final String name;
        private final EmailAddress email;

        /**
         * Used only to create the shared empty INSTANCE.
         */
        private HelpContactImmutable() {
            this.name = null;
            this.email = null;
        }

        private HelpContactImmutable(
                String name,
                EmailAddress email) {
            this.name = name;
            this.email = email;
        }

        /**
         * @return The value of the {@code name} attribute
         */
        @Override
        @JsonProperty("name")
        public Optional<String> getName() {
            return Optional.ofNullable(name);
        }

        /**
         * @return The value of the {@code email} attribute
         */
        @Override
        @JsonProperty("email")
        public Optional<EmailAddress> getEmail() {
            return Optional.ofNullable(email);
        }

        /**
         * Copy the current immutable object by setting a {@code name} for the optional {@link HelpContact#getName() name} attribute.
         * An equality check on the unboxed optional value is used to prevent copying of the same value by returning {@code this}.
         * @param value The value for name
         * @return A modified copy of {@code this} object
         */
        public final HelpContactImmutable name(String value) {
            String newValue = Objects.requireNonNull(value, "name");
            // An equal name returns this. Every copy passes through validate, so clearing the last
            // present attribute gives back of().
            if (Objects.equals(this.name, newValue)) return this;
            return validate(new HelpContactImmutable(newValue, this.email));
        }

        /**
         * Copy the current immutable object with {@code name} set to {@code value}.
         * An equality check on the unboxed optional value is used to prevent copying of the same value by returning {@code this}.
         * @param optional A value for name
         * @return A modified copy of the {@code this} object
         */
        public final HelpContactImmutable name(Optional<String> optional) {
            String value = optional.orElse(null);
            if (Objects.equals(this.name, value)) return this;
            return validate(new HelpContactImmutable(value, this.email));
        }

        /**
         * Copy the current immutable object by setting a {@code email} for the optional {@link HelpContact#getEmail() email} attribute.
         * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
         * @param value The value for email
         * @return A modified copy of {@code this} object
         */
        public final HelpContactImmutable email(EmailAddress value) {
            EmailAddress newValue = Objects.requireNonNull(value, "email");
            // Email uses reference comparison, so an equal but distinct address still makes a new
            // object.
            if (this.email == newValue) return this;
            return validate(new HelpContactImmutable(this.name, newValue));
        }

        /**
         * Copy the current immutable object with {@code email} set to {@code value}.
         * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
         * @param optional A value for email
         * @return A modified copy of the {@code this} object
         */
        public final HelpContactImmutable email(Optional<? extends EmailAddress> optional) {
            EmailAddress value = optional.orElse(null);
            if (this.email == value) return this;
            return validate(new HelpContactImmutable(this.name, value));
        }

        /**
         * This instance is equal to all instances of {@code HelpContactImmutable} that have equal attribute values.
         * @return {@code true} if {@code this} is equal to {@code another} instance
         */
        @Override
        public boolean equals(Object another) {
            if (this == another) return true;
            return another instanceof HelpContactImmutable
                    && equalTo((HelpContactImmutable) another);
        }

        private boolean equalTo(HelpContactImmutable another) {
            return Objects.equals(name, another.name)
                    && Objects.equals(email, another.email);
        }

        /**
         * Computes a hash code from attributes: {@code name}, {@code email}.
         * @return hashCode value
         */
        @Override
        public int hashCode() {
            int h = 5381;
            // With both attributes absent each Objects.hashCode is 0. The result is then 5381 * 33
            // = 177573, then 177573 * 33 = 5859909.
            h += (h << 5) + Objects.hashCode(name);
            h += (h << 5) + Objects.hashCode(email);
            return h;
        }

        /**
         * Prints the immutable value {@code HelpContact} with attribute values.
         * @return A string representation of the value
         */
        @Override
        public String toString() {
            return MoreObjects.toStringHelper("HelpContact")
                    .omitNullValues()
                    .add("name", name)
                    .add("email", email)
                    .toString();
        }

        /**
         * Json Binding
         */
        @Deprecated
        @JsonDeserialize
        @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
        static final class HelpContactJson
                implements HelpContact {
            /**
             * Defaults to empty so a missing JSON key reads as absent. The getters throw because
             * fromJson reads these fields directly.
             */
            Optional<String> name = Optional.empty();
            Optional<EmailAddress> email = Optional.empty();

            @JsonProperty("name")
            public void setName(Optional<String> name) {
                this.name = name;
            }

            @JsonProperty("email")
            public void setEmail(Optional<EmailAddress> email) {
                this.email = email;
            }

            @Override
            public Optional<String> getName() { throw new UnsupportedOperationException(); }

            @Override
            public Optional<EmailAddress> getEmail() { throw new UnsupportedOperationException(); }
        }

        /**
         * Json Binding
         * @param json A JSON-bindable data structure
         * @return An immutable value type
         */
        @Deprecated
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        static HelpContactImmutable fromJson(HelpContactJson json) {
            HelpContactBuilder builder = new HelpContactBuilder();
            // Null Optionals are skipped. An empty JSON object yields the shared of() instance.
            if (json.name != null) {
                builder.name(json.name);
            }
            if (json.email != null) {
                builder.email(json.email);
            }
            return builder.build();
        }

        /**
         * While this field is initialized, validate sees INSTANCE still null and returns the new
         * object unchanged. Without that null check the static initializer would throw
         * NullPointerException.
         */
        private static final HelpContactImmutable INSTANCE = validate(new HelpContactImmutable());

        /**
         * Returns a precomputed immutable instance of {@code HelpContact}.
         * @return Default {@code HelpContact} instance
         */
        public static HelpContactImmutable of() {
            return INSTANCE;
        }
        
        private static HelpContactImmutable validate(HelpContactImmutable instance) {
            // Any value equal to the empty default is replaced by INSTANCE, so empty contacts
            // share one reference.
            return INSTANCE != null && INSTANCE.equalTo(instance) ? INSTANCE : instance;
        }

        /**
         * Creates an immutable copy of a {@link HelpContact} value.
         * Uses accessors to get values to initialize the new immutable instance.
         * If an instance is already immutable, it is returned as is.
         * @param instance The instance to copy
         * @return A copied immutable HelpContact instance
         */
        public static HelpContactImmutable copyOf(HelpContact instance) {
            // Immutable values are returned as is. Others are copied through the builder and
            // validate, so an empty one becomes of().
            if (instance instanceof HelpContactImmutable) {
                return (HelpContactImmutable) instance;
            }
            return new HelpContactBuilder()
                    .from(instance)
                    .build();
        }

    }
}
