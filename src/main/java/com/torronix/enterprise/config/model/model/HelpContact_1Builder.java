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
public final class HelpContact_1Builder {

    private String name;
    private EmailAddress_1 email;

    /**
     * Only present optionals are copied. An absent one keeps whatever the builder already held, so
     * copying onto a used builder can keep an old name or email.
     */
    public final HelpContact_1Builder copyFrom(HelpContact_1 instance) {
        Objects.requireNonNull(instance, "instance");
        Optional<String> nameOptional = instance.getName();
        if (nameOptional.isPresent()) {
            setName(nameOptional);
        }
        Optional<EmailAddress_1> emailOptional = instance.getEmail();
        if (emailOptional.isPresent()) {
            setEmail(emailOptional);
        }
        return this;
    }

    /**
     * Initializes the optional value {@link HelpContact_1#getName() name} to name.
     * @param name The value for name
     */
    public final HelpContact_1Builder setName(String name) {
        // Null is rejected here; use the Optional overload to clear the value.
        this.name = Objects.requireNonNull(name, "name");
        return this;
    }

    /**
     * Initializes the optional value {@link HelpContact_1#getName() name} to name.
     * @param name The value for name
     */
    @JsonProperty("name")
    public final HelpContact_1Builder setName(Optional<String> name) {
        // An empty Optional resets the name to unset.
        this.name = name.orElse(null);
        return this;
    }

    /**
     * Initializes the optional value {@link HelpContact_1#getEmail() email} to email.
     * @param email The value for email
     */
    public final HelpContact_1Builder setEmail(EmailAddress_1 email) {
        this.email = Objects.requireNonNull(email, "email");
        return this;
    }

    /**
     * Initializes the optional value {@link HelpContact_1#getEmail() email} to email.
     * @param email The value for email
     */
    @JsonProperty("email")
    public final HelpContact_1Builder setEmail(Optional<? extends EmailAddress_1> email) {
        this.email = email.orElse(null);
        return this;
    }

    /**
     * Resets the builder state.
     */
    public HelpContact_1Builder clear() {
        this.name = null;
        this.email = null;
        return this;
    }

    /**
     * Builds a new immutable based on the configured attributes.
     */
    public HelpContact_1Immutable build() {
        // validate returns the shared INSTANCE when both values are unset, so an empty build is
        // the same object as of().
        return HelpContact_1Immutable.validate(new HelpContact_1Immutable(this.name, this.email));
    }

    /**
     * Provides immutable value class based on corresponding abstract value type.
     */
    @ImmutableStyle
    public static final class HelpContact_1Immutable implements HelpContact_1 {
        
        private final String name;
        private final EmailAddress_1 email;

        private HelpContact_1Immutable() {
            this.name = null;
            this.email = null;
        }

        private HelpContact_1Immutable(String name, EmailAddress_1 email) {
            this.name = name;
            this.email = email;
        }

        /**
         * Returns the value for the optional {@link HelpContact_1#getName() name} attribute.
         */
        @Override
        @JsonProperty("name")
        public Optional<String> getName() {
            return Optional.ofNullable(this.name);
        }

        /**
         * Returns the value for the optional {@link HelpContact_1#getEmail() email} attribute.
         */
        @Override
        @JsonProperty("email")
        public Optional<EmailAddress_1> getEmail() {
            return Optional.ofNullable(this.email);
        }

        /**
         * Copy current immutable with the name set to a new value.
         * @param value The new value for the optional attribute {@link HelpContact_1#getName() name}.
         */
        public final HelpContact_1Immutable name(String value) {
            String newValue = Objects.requireNonNull(value, "name");
            // An equal name returns this instance.
            if (Objects.equals(this.name, newValue)) {
                return this;
            }
            return validate(new HelpContact_1Immutable(newValue, this.email));
        }

        /**
         * Copy current immutable with the name set to a new value.
         * @param optional The new optional value for the optional attribute {@link HelpContact_1#getName() name},
         * or none.
         */
        public final HelpContact_1Immutable name(Optional<String> optional) {
            // An empty Optional removes the name. If that leaves both values unset, validate
            // returns the shared empty instance.
            String value = optional.orElse(null);
            if (Objects.equals(this.name, value)) {
                return this;
            }
            return validate(new HelpContact_1Immutable(value, this.email));
        }

        /**
         * Copy current immutable with the email set to a new value.
         * @param value The new value for the optional attribute {@link HelpContact_1#getEmail() email}.
         */
        public final HelpContact_1Immutable email(EmailAddress_1 value) {
            EmailAddress_1 newValue = Objects.requireNonNull(value, "email");
            // The shortcut uses identity, not equals. An equal but distinct address still gives a
            // new instance, which equals this one.
            if (this.email == newValue) {
                return this;
            }
            return validate(new HelpContact_1Immutable(this.name, newValue));
        }

        /**
         * Copy current immutable with the email set to a new value.
         * @param optional The new optional value for the optional attribute {@link HelpContact_1#getEmail() email},
         * or none.
         */
        public final HelpContact_1Immutable email(Optional<? extends EmailAddress_1> optional) {
            EmailAddress_1 value = optional.orElse(null);
            // The shortcut is by identity here too. An empty Optional on an unset email returns
            // this.
            if (this.email == value) {
                return this;
            }
            return validate(new HelpContact_1Immutable(this.name, value));
        }

        /**
         * This instance is equal to {@code HelpContact_1Immutable} if and only if all the fields have equal values.
         */
        @Override
        public boolean equals(Object another) {
            if (this == another) return true;
            return another instanceof HelpContact_1Immutable
                && equalTo((HelpContact_1Immutable) another);
        }

        private boolean equalTo(HelpContact_1Immutable another) {
            return Objects.equals(this.name, another.name)
                && Objects.equals(this.email, another.email);
        }

        /**
         * Computes a hash code from attributes: {@code name}, {@code email}.
         */
        @Override
        public int hashCode() {
            // h = 33*h + field hash, starting at 5381. With both values unset each hash is 0,
            // giving 177573 and then 5859909.
            int h = 5381;
            h += (h << 5) + Objects.hashCode(name);
            h += (h << 5) + Objects.hashCode(email);
            return h;
        }

        /**
         * Prints the immutable value {@code HelpContact_1} with attribute values.
         */
        @Override
        public String toString() {
            // Unset values are left out of the text.
            return MoreObjects.toStringHelper("HelpContact_1")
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
        static final class HelpContact_1Json implements HelpContact_1 {
            /**
             * These start empty, so a key missing from the JSON reads as absent.
             */
            Optional<String> name = Optional.empty();
            Optional<EmailAddress_1> email = Optional.empty();

            @JsonProperty("name")
            public void setName(Optional<String> name) {
                this.name = name;
            }

            @JsonProperty("email")
            public void setEmail(Optional<EmailAddress_1> email) {
                this.email = email;
            }

            @Override
            public Optional<String> getName() { throw new UnsupportedOperationException(); }

            @Override
            public Optional<EmailAddress_1> getEmail() { throw new UnsupportedOperationException(); }
        }

        @Deprecated
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        static HelpContact_1Immutable fromJson(HelpContact_1Json json) {
            HelpContact_1Builder builder = new HelpContact_1Builder();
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
         * During class initialization INSTANCE is still null when validate runs, so the new empty
         * instance itself is kept.
         */
        private static final HelpContact_1Immutable INSTANCE = validate(new HelpContact_1Immutable());

        /**
         * @return A immutable instance of HelpContact_1
         */
        public static HelpContact_1Immutable of() {
            return INSTANCE;
        }

        private static HelpContact_1Immutable validate(HelpContact_1Immutable instance) {
            // The null check is needed for that first call. After it, any value equal to the empty
            // one is replaced by INSTANCE.
            if (INSTANCE != null && INSTANCE.equalTo(instance)) {
                return INSTANCE;
            }
            return instance;
        }

        /**
         * Creates an immutable copy of a {@link HelpContact_1} value.
         * Uses accessors to get values to initialize the new immutable instance.
         * If an instance is already immutable, it is returned as is.
         */
        public static HelpContact_1Immutable copyOf(HelpContact_1 instance) {
            // Immutable values are returned as is. Others are copied through copyFrom and build,
            // so a source with both values absent yields INSTANCE.
            if (instance instanceof HelpContact_1Immutable) {
                return (HelpContact_1Immutable) instance;
            }
            return new HelpContact_1Builder()
                .copyFrom(instance)
                .build();
        }
    }
}
