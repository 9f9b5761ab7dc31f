package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.torronix.annotations.ImmutableStyle;

import java.util.Objects;
import java.util.Optional;

/**
 * Provides builder class for generated immutables.
 */
public final class HelpContact_2Builder {

    private String name;
    private ContactEmailAddress email;

    /**
     * Only present optionals are copied. An absent one leaves the builder's current value in
     * place, so a reused builder can keep an old name or email.
     */
    public final HelpContact_2Builder copyFrom(HelpContact_2 instance) {
        Objects.requireNonNull(instance, "instance");
        Optional<String> nameOptional = instance.getName();
        if (nameOptional.isPresent()) {
            setName(nameOptional);
        }
        Optional<ContactEmailAddress> emailOptional = instance.getEmail();
        if (emailOptional.isPresent()) {
            setEmail(emailOptional);
        }
        return this;
    }

    /**
     * Initializes the optional value {@link HelpContact_2#getName() name} to name.
     * @param name The value for name
     */
    public final HelpContact_2Builder setName(String name) {
        // Null is rejected here; the Optional overload is the way to clear the name.
        this.name = Objects.requireNonNull(name, "name");
        return this;
    }

    /**
     * Initializes the optional value {@link HelpContact_2#getName() name} to name.
     * @param name The value for name
     */
    @JsonProperty("name")
    public final HelpContact_2Builder setName(Optional<String> name) {
        // An empty Optional sets the name back to unset.
        this.name = name.orElse(null);
        return this;
    }

    /**
     * Initializes the optional value {@link HelpContact_2#getEmail() email} to email.
     * @param email The value for email
     */
    public final HelpContact_2Builder setEmail(ContactEmailAddress email) {
        this.email = Objects.requireNonNull(email, "email");
        return this;
    }

    /**
     * Initializes the optional value {@link HelpContact_2#getEmail() email} to email.
     * @param email The value for email
     */
    @JsonProperty("email")
    public final HelpContact_2Builder setEmail(Optional<? extends ContactEmailAddress> email) {
        this.email = email.orElse(null);
        return this;
    }

    /**
     * Resets the builder state.
     */
    public HelpContact_2Builder clear() {
        this.name = null;
        this.email = null;
        return this;
    }

    /**
     * Builds a new immutable based on the configured attributes.
     */
    public HelpContact_2Immutable build() {
        // validate swaps in the shared INSTANCE when both values are unset, so an empty build and
        // of() return the same object.
        return HelpContact_2Immutable.validate(new HelpContact_2Immutable(this.name, this.email));
    }

    /**
     * Provides immutable value class based on corresponding abstract value type.
     */
    @ImmutableStyle
    public static final class HelpContact_2Immutable implements HelpContact_2 {
        
        private final String name;
        private final ContactEmailAddress email;

        private HelpContact_2Immutable() {
            this.name = null;
            this.email = null;
        }

        private HelpContact_2Immutable(String name, ContactEmailAddress email) {
            this.name = name;
            this.email = email;
        }

        /**
         * Returns the value for the optional {@link HelpContact_2#getName() name} attribute.
         */
        @Override
        @JsonProperty("name")
        public Optional<String> getName() {
            return Optional.ofNullable(this.name);
        }

        /**
         * Returns the value for the optional {@link HelpContact_2#getEmail() email} attribute.
         */
        @Override
        @JsonProperty("email")
        public Optional<ContactEmailAddress> getEmail() {
            return Optional.ofNullable(this.email);
        }

        /**
         * Copy current immutable with the name set to a new value.
         * @param value The new value for the optional attribute {@link HelpContact_2#getName() name}.
         */
        public final HelpContact_2Immutable name(String value) {
            String newValue = Objects.requireNonNull(value, "name");
            // If the name is equal, this instance is returned unchanged.
            if (Objects.equals(this.name, newValue)) {
                return this;
            }
            return validate(new HelpContact_2Immutable(newValue, this.email));
        }

        /**
         * Copy current immutable with the name set to a new value.
         * @param optional The new optional value for the optional attribute {@link HelpContact_2#getName() name},
         * or none.
         */
        public final HelpContact_2Immutable name(Optional<String> optional) {
            // An empty Optional drops the name. If the email is also unset, validate returns the
            // shared empty instance.
            String value = optional.orElse(null);
            if (Objects.equals(this.name, value)) {
                return this;
            }
            return validate(new HelpContact_2Immutable(value, this.email));
        }

        /**
         * Copy current immutable with the email set to a new value.
         * @param value The new value for the optional attribute {@link HelpContact_2#getEmail() email}.
         */
        public final HelpContact_2Immutable email(ContactEmailAddress value) {
            ContactEmailAddress newValue = Objects.requireNonNull(value, "email");
            // Identity decides the shortcut, not equals. An equal but distinct address still
            // produces a new instance that equals this one.
            if (this.email == newValue) {
                return this;
            }
            return validate(new HelpContact_2Immutable(this.name, newValue));
        }

        /**
         * Copy current immutable with the email set to a new value.
         * @param optional The new optional value for the optional attribute {@link HelpContact_2#getEmail() email},
         * or none.
         */
        public final HelpContact_2Immutable email(Optional<? extends ContactEmailAddress> optional) {
            ContactEmailAddress value = optional.orElse(null);
            // Identity is used here as well. Passing empty while the email is unset returns this.
            if (this.email == value) {
                return this;
            }
            return validate(new HelpContact_2Immutable(this.name, value));
        }

        /**
         * This instance is equal to {@code HelpContact_2Immutable} if and only if all the fields have equal values.
         */
        @Override
        public boolean equals(Object another) {
            if (this == another) return true;
            return another instanceof HelpContact_2Immutable
                && equalTo((HelpContact_2Immutable) another);
        }

        private boolean equalTo(HelpContact_2Immutable another) {
            return Objects.equals(this.name, another.name)
                && Objects.equals(this.email, another.email);
        }

        /**
         * Computes a hash code from attributes: {@code name}, {@code email}.
         */
        @Override
        public int hashCode() {
            // Same scheme, h = 33*h + field hash from 5381. With both values unset the steps give
            // 177573, then 5859909.
            int h = 5381;
            h += (h << 5) + Objects.hashCode(name);
            h += (h << 5) + Objects.hashCode(email);
            return h;
        }

        /**
         * Prints the immutable value {@code HelpContact_2} with attribute values.
         */
        @Override
        public String toString() {
            // Values that are unset do not appear in the output.
            return MoreObjects.toStringHelper("HelpContact_2")
                .omitNullValues()
                .add("name", name)
                .add("email", email)
                .toString();
        }

        /**
         * Holder used to read the value from its JSON form.
         */
        @Deprecated
        @JsonDeserialize
        @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
        static final class HelpContact_2Json implements HelpContact_2 {
            /**
             * These default to empty, so keys absent from the JSON read as unset.
             */
            Optional<String> name = Optional.empty();
            Optional<ContactEmailAddress> email = Optional.empty();

            @JsonProperty("name")
            public void setName(Optional<String> name) {
                this.name = name;
            }

            @JsonProperty("email")
            public void setEmail(Optional<ContactEmailAddress> email) {
                this.email = email;
            }

            @Override
            public Optional<String> getName() { throw new UnsupportedOperationException(); }

            @Override
            public Optional<ContactEmailAddress> getEmail() { throw new UnsupportedOperationException(); }
        }

        @Deprecated
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        static HelpContact_2Immutable fromJson(HelpContact_2Json json) {
            HelpContact_2Builder builder = new HelpContact_2Builder();
            // Null holder fields are skipped, and the builder value stays unset.
            if (json.name != null) {
                builder.setName(json.name);
            }
            if (json.email != null) {
                builder.setEmail(json.email);
            }
            return builder.build();
        }

        /**
         * INSTANCE is still null while class initialization runs validate here, so the fresh empty
         * instance is kept.
         */
        private static final HelpContact_2Immutable INSTANCE = validate(new HelpContact_2Immutable());

        /**
         * @return A immutable instance of HelpContact_2
         */
        public static HelpContact_2Immutable of() {
            return INSTANCE;
        }

        private static HelpContact_2Immutable validate(HelpContact_2Immutable instance) {
            // The null check covers that first call. Later, any value equal to the empty one
            // resolves to INSTANCE.
            if (INSTANCE != null && INSTANCE.equalTo(instance)) {
                return INSTANCE;
            }
            return instance;
        }

        /**
         * Creates an immutable copy of a {@link HelpContact_2} value.
         * Uses accessors to get values to initialize the new immutable instance.
         * If an instance is already immutable, it is returned as is.
         */
        public static HelpContact_2Immutable copyOf(HelpContact_2 instance) {
            // Immutable values come back unchanged. Other implementations are copied through the
            // builder, so one with nothing present yields INSTANCE.
            if (instance instanceof HelpContact_2Immutable) {
                return (HelpContact_2Immutable) instance;
            }
            return new HelpContact_2Builder()
                .copyFrom(instance)
                .build();
        }
    }
}
