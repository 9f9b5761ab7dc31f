package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.torronix.annotations.ImmutableStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import static java.util.Objects.requireNonNull;

/**
 * Builder for {@link EmailConfig_1} values.
 */
public final class EmailConfig_1Builder {

    private static final long ADMINISTRATOR_ADDRESS_UNSET = 0x1L;
    private static final long FROM_ADDRESS_UNSET = 0x2L;
    private static final long SMTP_SERVER_UNSET = 0x4L;

    /**
     * One bit per required attribute. 0x7 means all three are unset, and each required setter
     * clears its own bit. build() only succeeds once the whole value is zero.
     */
    private long unsetBits = 0x7L;

    private EmailAddress_1 administratorAddress;
    private EmailAddress_1 fromAddress;
    private HostAndPort smtpServer;
    private SmtpAuthenticationBuilder authenticationBuilder;
    private SslProtocol sslProtocol;

    /**
     * Fills the builder with the initial values from the provided {@code EmailConfig_1} instance.
     *
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final EmailConfig_1Builder from(EmailConfig_1 instance) {
        // Required getters on the source must return non-null values, or the setters below throw
        // NullPointerException.
        requireNonNull(instance, "instance");
        administratorAddress(instance.getAdministratorAddress());
        fromAddress(instance.getFromAddress());
        smtpServer(instance.getSmtpServer());
        // Absent optionals are skipped rather than applied. A builder that already holds
        // authentication or sslProtocol keeps it when the source instance lacks one.
        Optional<SmtpAuthentication> authenticationOptional = instance.getAuthentication();
        if (authenticationOptional.isPresent()) {
            authenticationOptional(authenticationOptional);
        }
        Optional<SslProtocol> sslProtocolOptional = instance.getSslProtocol();
        if (sslProtocolOptional.isPresent()) {
            sslProtocolOptional(sslProtocolOptional);
        }
        return this;
    }

    /**
     * Initializes the value for the {@link EmailConfig_1#getAdministratorAddress() administratorAddress} attribute.
     *
     * @param administratorAddress The value for administratorAddress
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("administratorAddress")
    public final EmailConfig_1Builder administratorAddress(EmailAddress_1 administratorAddress) {
        // The bit is cleared only after requireNonNull succeeds, so a null argument leaves the
        // attribute marked unset.
        this.administratorAddress = requireNonNull(administratorAddress, "administratorAddress");
        unsetBits &= ~ADMINISTRATOR_ADDRESS_UNSET;
        return this;
    }

    /**
     * Initializes the value for the {@link EmailConfig_1#getFromAddress() fromAddress} attribute.
     *
     * @param fromAddress The value for fromAddress
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("fromAddress")
    public final EmailConfig_1Builder fromAddress(EmailAddress_1 fromAddress) {
        this.fromAddress = requireNonNull(fromAddress, "fromAddress");
        unsetBits &= ~FROM_ADDRESS_UNSET;
        return this;
    }

    /**
     * Initializes the value for the {@link EmailConfig_1#getSmtpServer() smtpServer} attribute.
     *
     * @param smtpServer The value for smtpServer
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("smtpServer")
    public final EmailConfig_1Builder smtpServer(HostAndPort smtpServer) {
        this.smtpServer = requireNonNull(smtpServer, "smtpServer");
        unsetBits &= ~SMTP_SERVER_UNSET;
        return this;
    }

    /**
     * Initializes the optional value {@link EmailConfig_1#getAuthentication() authentication} to value.
     *
     * @param authentication The value for authentication
     * @return {@code this} builder for use in a chained invocation
     */
    public final EmailConfig_1Builder authentication(SmtpAuthentication authentication) {
        // The value is copied into a nested builder and only rebuilt in build(). The built config
        // therefore holds the result of SmtpAuthenticationBuilder.build(), not the instance passed
        // here.
        this.authenticationBuilder = new SmtpAuthenticationBuilder().copyFrom(requireNonNull(authentication, "authentication"));
        return this;
    }

    /**
     * Returns authentication builder for use in a chained invocation
     *
     * @return authentication builder for use in a chained invocation
     */
    @JsonProperty("authentication")
    public final SmtpAuthenticationBuilder getAuthenticationBuilder() {
        // Calling this getter creates an empty nested builder as a side effect. From then on,
        // build() will always build an authentication value, so authentication becomes present
        // even if nothing was set on the nested builder.
        if (authenticationBuilder == null) {
            authenticationBuilder = new SmtpAuthenticationBuilder();
        }
        return authenticationBuilder;
    }

    /**
     * Initializes the optional value {@link EmailConfig_1#getAuthentication() authentication} to builder.
     *
     * @param authentication builder for value
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("authentication")
    public final EmailConfig_1Builder authenticationBuilder(SmtpAuthenticationBuilder authentication) {
        // The caller's builder is stored by reference, not copied. Changes made to it later still
        // affect any later build(). Passing null makes authentication absent again.
        this.authenticationBuilder = authentication;
        return this;
    }

    /**
     * Initializes the value for the {@link EmailConfig_1#getAuthentication() authentication} attribute.
     *
     * @param authentication The value for authentication
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("authentication")
    public final EmailConfig_1Builder authenticationOptional(Optional<? extends SmtpAuthentication> authentication) {
        // An empty Optional sets the nested builder to null, which clears any authentication set
        // earlier. A present value is copied into a fresh nested builder.
        this.authenticationBuilder = toAuthenticationBuilder(authentication.orElse(null));
        return this;
    }

    /**
     * Initializes the optional value {@link EmailConfig_1#getSslProtocol() sslProtocol} to value.
     *
     * @param sslProtocol The value for sslProtocol
     * @return {@code this} builder for use in a chained invocation
     */
    public final EmailConfig_1Builder sslProtocol(SslProtocol sslProtocol) {
        // Unlike sslProtocolOptional, this setter rejects null and cannot clear the attribute.
        this.sslProtocol = requireNonNull(sslProtocol, "sslProtocol");
        return this;
    }

    /**
     * Initializes the value for the {@link EmailConfig_1#getSslProtocol() sslProtocol} attribute.
     *
     * @param sslProtocol The value for sslProtocol
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sslProtocol")
    public final EmailConfig_1Builder sslProtocolOptional(Optional<? extends SslProtocol> sslProtocol) {
        // An empty Optional resets sslProtocol to null, which clears any earlier value.
        this.sslProtocol = sslProtocol.orElse(null);
        return this;
    }

    /**
     * Resets all attributes of the builder to their initial, unset state.
     *
     * @return {@code this} builder for use in a chained invocation
     */
    public EmailConfig_1Builder clear() {
        // Restores all three unset bits. Without this, build() would pass after clear() on a
        // builder that had been filled before.
        unsetBits = 0x7L;
        administratorAddress = null;
        fromAddress = null;
        smtpServer = null;
        authenticationBuilder = null;
        sslProtocol = null;
        return this;
    }

    /**
     * Builds a new {@link EmailConfig_1Builder.EmailConfig_1Immutable EmailConfig_1Immutable}.
     *
     * @return An immutable instance of EmailConfig_1
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public EmailConfig_1Immutable build() {
        // Any nonzero bit means a required attribute was never set.
        if (unsetBits != 0) {
            throw new IllegalStateException(buildErrorMessage());
        }
        return new EmailConfig_1Immutable(
                administratorAddress,
                fromAddress,
                smtpServer,
                toImmutableAuthentication(authenticationBuilder),
                sslProtocol);
    }

    private String buildErrorMessage() {
        List<String> attributes = new ArrayList<>();

        // Missing names are listed in a fixed order. For example, if only fromAddress was set,
        // unsetBits is 0x5 and the message ends with [administratorAddress, smtpServer].
        if ((unsetBits & ADMINISTRATOR_ADDRESS_UNSET) != 0) {
            attributes.add("administratorAddress");
        }
        if ((unsetBits & FROM_ADDRESS_UNSET) != 0) {
            attributes.add("fromAddress");
        }
        if ((unsetBits & SMTP_SERVER_UNSET) != 0) {
            attributes.add("smtpServer");
        }
        return "Cannot build EmailConfig_1, some of required attributes are not set " + attributes;
    }

    /**
     * Immutable implementation of {@link EmailConfig_1}.
     */
    @ImmutableStyle
    public static final class EmailConfig_1Immutable implements EmailConfig_1 {
        private final EmailAddress_1 administratorAddress;
        private final EmailAddress_1 fromAddress;
        private final HostAndPort smtpServer;
        private final SmtpAuthentication authentication;
        private final SslProtocol sslProtocol;

        /**
         * No null checks are done in this constructor. Required fields rely on the builder's bit
         * checks and on the copy methods' requireNonNull calls.
         */
        private EmailConfig_1Immutable(
                EmailAddress_1 administratorAddress,
                EmailAddress_1 fromAddress,
                HostAndPort smtpServer,
                SmtpAuthentication authentication,
                SslProtocol sslProtocol) {
            this.administratorAddress = administratorAddress;
            this.fromAddress = fromAddress;
            this.smtpServer = smtpServer;
            this.authentication = authentication;
            this.sslProtocol = sslProtocol;
        }

        /**
         * Returns the value of the {@link #getAdministratorAddress() administratorAddress} attribute
         *
         * @return A non-null {@code EmailAddress_1} value
         */
        @Override
        @JsonProperty("administratorAddress")
        public EmailAddress_1 getAdministratorAddress() {
            return administratorAddress;
        }

        /**
         * Returns the value of the {@link #getFromAddress() fromAddress} attribute
         *
         * @return A non-null {@code EmailAddress_1} value
         */
        @Override
        @JsonProperty("fromAddress")
        public EmailAddress_1 getFromAddress() {
            return fromAddress;
        }

        /**
         * Returns the value of the {@link #getSmtpServer() smtpServer} attribute
         *
         * @return A non-null {@code HostAndPort} value
         */
        @Override
        @JsonProperty("smtpServer")
        public HostAndPort getSmtpServer() {
            return smtpServer;
        }

        /**
         * Returns the value of the {@link #getAuthentication() authentication} attribute
         *
         * @return An {@code Optional} attribute
         */
        @Override
        @JsonProperty("authentication")
        public Optional<SmtpAuthentication> getAuthentication() {
            // A null field is exposed as Optional.empty(), never as null.
            return Optional.ofNullable(authentication);
        }

        /**
         * Returns the value of the {@link #getSslProtocol() sslProtocol} attribute
         *
         * @return An {@code Optional} attribute
         */
        @Override
        @JsonProperty("sslProtocol")
        public Optional<SslProtocol> getSslProtocol() {
            return Optional.ofNullable(sslProtocol);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link EmailConfig_1#getAdministratorAddress() administratorAddress} attribute.
         * A reference equality check is used to prevent copying of the same value by returning {@code this}.
         *
         * @param value A new value for administratorAddress
         * @return A modified copy of the {@code this} object
         */
        public final EmailConfig_1Immutable administratorAddress(EmailAddress_1 value) {
            // The reference check runs before requireNonNull. The current value is never null, so
            // a null argument still fails the check and then throws NullPointerException.
            if (this.administratorAddress == value) return this;
            EmailAddress_1 newValue = requireNonNull(value, "administratorAddress");
            return new EmailConfig_1Immutable(newValue, this.fromAddress, this.smtpServer, this.authentication, this.sslProtocol);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link EmailConfig_1#getFromAddress() fromAddress} attribute.
         * A reference equality check is used to prevent copying of the same value by returning {@code this}.
         *
         * @param value A new value for fromAddress
         * @return A modified copy of the {@code this} object
         */
        public final EmailConfig_1Immutable fromAddress(EmailAddress_1 value) {
            if (this.fromAddress == value) return this;
            EmailAddress_1 newValue = requireNonNull(value, "fromAddress");
            return new EmailConfig_1Immutable(this.administratorAddress, newValue, this.smtpServer, this.authentication, this.sslProtocol);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link EmailConfig_1#getSmtpServer() smtpServer} attribute.
         * A reference equality check is used to prevent copying of the same value by returning {@code this}.
         *
         * @param value A new value for smtpServer
         * @return A modified copy of the {@code this} object
         */
        public final EmailConfig_1Immutable smtpServer(HostAndPort value) {
            if (this.smtpServer == value) return this;
            HostAndPort newValue = requireNonNull(value, "smtpServer");
            return new EmailConfig_1Immutable(this.administratorAddress, this.fromAddress, newValue, this.authentication, this.sslProtocol);
        }

        /**
         * Copy the current immutable object by setting a present value for the optional {@link EmailConfig_1#getAuthentication() authentication} attribute.
         *
         * @param value The value for authentication
         * @return A modified copy of {@code this} object
         */
        public final EmailConfig_1Immutable authentication(SmtpAuthentication value) {
            // The null check comes first here, so a null argument always throws, even though the
            // stored authentication may itself be null.
            SmtpAuthentication newValue = requireNonNull(value, "authentication");
            if (this.authentication == newValue) return this;
            return new EmailConfig_1Immutable(this.administratorAddress, this.fromAddress, this.smtpServer, newValue, this.sslProtocol);
        }

        /**
         * Copy the current immutable object by setting an optional value for the {@link EmailConfig_1#getAuthentication() authentication} attribute.
         * A reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
         *
         * @param optional A value for authentication
         * @return A modified copy of {@code this} object
         */
        public final EmailConfig_1Immutable authentication(Optional<? extends SmtpAuthentication> optional) {
            SmtpAuthentication value = optional.orElse(null);
            // Only reference equality is checked here. An equal but distinct authentication value
            // still produces a new instance, unlike the sslProtocol(Optional) overload, which uses
            // Objects.equals.
            if (this.authentication == value) return this;
            return new EmailConfig_1Immutable(this.administratorAddress, this.fromAddress, this.smtpServer, value, this.sslProtocol);
        }

        /**
         * Copy the current immutable object by setting a present value for the optional {@link EmailConfig_1#getSslProtocol() sslProtocol} attribute.
         *
         * @param value The value for sslProtocol
         * @return A modified copy of {@code this} object
         */
        public final EmailConfig_1Immutable sslProtocol(SslProtocol value) {
            SslProtocol newValue = Objects.requireNonNull(value, "sslProtocol");
            if (this.sslProtocol == newValue) return this;
            return new EmailConfig_1Immutable(this.administratorAddress, this.fromAddress, this.smtpServer, this.authentication, newValue);
        }

        /**
         * Copy the current immutable object by setting an optional value for the {@link EmailConfig_1#getSslProtocol() sslProtocol} attribute.
         * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
         *
         * @param optional A value for sslProtocol
         * @return A modified copy of {@code this} object
         */
        public final EmailConfig_1Immutable sslProtocol(Optional<? extends SslProtocol> optional) {
            SslProtocol value = optional.orElse(null);
            // Objects.equals lets an equal but distinct protocol value, or absent-to-absent,
            // return this without copying.
            if (Objects.equals(this.sslProtocol, value)) return this;
            return new EmailConfig_1Immutable(this.administratorAddress, this.fromAddress, this.smtpServer, this.authentication, value);
        }

        /**
         * This instance is equal to all instances of {@code EmailConfig_1Immutable} that have equal attribute values.
         *
         * @return {@code true} if {@code this} is equal to {@code another} instance
         */
        @Override
        public boolean equals(Object another) {
            if (this == another) return true;
            return another instanceof EmailConfig_1Immutable
                    && equalTo((EmailConfig_1Immutable) another);
        }

        private boolean equalTo(EmailConfig_1Immutable another) {
            // The three required fields are never null when built through the builder or the copy
            // methods, so they call equals directly. The optional fields may be null and go
            // through Objects.equals.
            return administratorAddress.equals(another.administratorAddress)
                    && fromAddress.equals(another.fromAddress)
                    && smtpServer.equals(another.smtpServer)
                    && Objects.equals(authentication, another.authentication)
                    && Objects.equals(sslProtocol, another.sslProtocol);
        }

        /**
         * Computes a hash code from attributes: {@code administratorAddress}, {@code fromAddress}, {@code smtpServer}, {@code authentication}, {@code sslProtocol}.
         *
         * @return hashCode value
         */
        @Override
        public int hashCode() {
            // Each step computes h = h * 33 + field hash, because (h << 5) + h equals h * 33, and
            // int overflow simply wraps. For example, with a first field hash of 0, h becomes 5381
            // * 33 = 177573.
            int h = 5381;
            h += (h << 5) + administratorAddress.hashCode();
            h += (h << 5) + fromAddress.hashCode();
            h += (h << 5) + smtpServer.hashCode();
            h += (h << 5) + Objects.hashCode(authentication);
            h += (h << 5) + Objects.hashCode(sslProtocol);
            return h;
        }

        /**
         * Prints the immutable value {@code EmailConfig_1Immutable} with attribute values.
         *
         * @return A string representation of the value
         */
        @Override
        public String toString() {
            return MoreObjects.toStringHelper("EmailConfig_1")
                    .omitNullValues()
                    .add("administratorAddress", administratorAddress)
                    .add("fromAddress", fromAddress)
                    .add("smtpServer", smtpServer)
                    .add("authentication", authentication)
                    .add("sslProtocol", sslProtocol)
                    .toString();
        }

        /**
         * Utility type used to correctly read immutable object from JSON representation
         */
        @Deprecated
        @JsonDeserialize
        @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
        static final class JsonDelegate implements EmailConfig_1 {
            /**
             * Fields hold raw JSON values until fromJson passes them through the builder. All
             * interface getters throw, so this type is only a data holder.
             */
            EmailAddress_1 administratorAddress;
            EmailAddress_1 fromAddress;
            HostAndPort smtpServer;
            Optional<SmtpAuthentication> authentication = Optional.empty();
            Optional<SslProtocol> sslProtocol = Optional.empty();

            @JsonProperty("administratorAddress")
            public void setAdministratorAddress(EmailAddress_1 administratorAddress) {
                this.administratorAddress = administratorAddress;
            }

            @JsonProperty("fromAddress")
            public void setFromAddress(EmailAddress_1 fromAddress) {
                this.fromAddress = fromAddress;
            }

            @JsonProperty("smtpServer")
            public void setSmtpServer(HostAndPort smtpServer) {
                this.smtpServer = smtpServer;
            }

            @JsonProperty("authentication")
            public void setAuthentication(Optional<SmtpAuthentication> authentication) {
                this.authentication = authentication;
            }

            @JsonProperty("sslProtocol")
            public void setSslProtocol(Optional<SslProtocol> sslProtocol) {
                this.sslProtocol = sslProtocol;
            }

            @Override
            public EmailAddress_1 getAdministratorAddress() {
                throw new UnsupportedOperationException();
            }

            @Override
            public EmailAddress_1 getFromAddress() {
                throw new UnsupportedOperationException();
            }

            @Override
            public HostAndPort getSmtpServer() {
                throw new UnsupportedOperationException();
            }

            @Override
            public Optional<SmtpAuthentication> getAuthentication() {
                throw new UnsupportedOperationException();
            }

            @Override
            public Optional<SslProtocol> getSslProtocol() {
                throw new UnsupportedOperationException();
            }
        }

        /**
         * @param json A JSON-bindable data structure
         * @return An immutable value type
         */
        @Deprecated
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        static EmailConfig_1Immutable fromJson(JsonDelegate json) {
            // Null fields are skipped, so a JSON document missing a required attribute fails in
            // build() with an IllegalStateException that names the attribute. Without the skip,
            // requireNonNull would throw a NullPointerException instead.
            EmailConfig_1Builder builder = new EmailConfig_1Builder();
            if (json.administratorAddress != null) {
                builder.administratorAddress(json.administratorAddress);
            }
            if (json.fromAddress != null) {
                builder.fromAddress(json.fromAddress);
            }
            if (json.smtpServer != null) {
                builder.smtpServer(json.smtpServer);
            }
            // Optional fields default to Optional.empty(), so this guard only matters if a setter
            // was handed null.
            if (json.authentication != null) {
                builder.authenticationOptional(json.authentication);
            }
            if (json.sslProtocol != null) {
                builder.sslProtocolOptional(json.sslProtocol);
            }
            return builder.build();
        }

        /**
         * Creates an immutable copy of a {@link EmailConfig_1} value.
         * Uses accessors to get values to initialize the new immutable instance.
         * If an instance is already immutable, it is returned as is.
         *
         * @param instance The instance to copy
         * @return A copied immutable EmailConfig_1 instance
         */
        public static EmailConfig_1Immutable copyOf(EmailConfig_1 instance) {
            // An existing immutable instance is returned as is, with no copy made. Any other
            // implementation must return non-null required values, or from() throws.
            if (instance instanceof EmailConfig_1Immutable) {
                return (EmailConfig_1Immutable) instance;
            }
            return new EmailConfig_1Builder()
                    .from(instance)
                    .build();
        }

        /**
         * Null passes through, so an absent authentication stays absent.
         */
        private static SmtpAuthenticationBuilder.SmtpAuthenticationImmutable buildAuthentication(SmtpAuthenticationBuilder builder) {
            if (builder == null) {
                return null;
            }
            return builder.build();
        }

        /**
         * Null passes through. Otherwise the value is rebuilt through a fresh builder.
         */
        private static SmtpAuthentication copyAuthentication(SmtpAuthentication value) {
            if (value == null) {
                return null;
            }
            return new SmtpAuthenticationBuilder().copyFrom(value).build();
        }

        /**
         * Null passes through. Otherwise returns a fresh builder filled from the value.
         */
        private static SmtpAuthenticationBuilder newAuthenticationBuilder(SmtpAuthentication value) {
            if (value == null) {
                return null;
            }
            return new SmtpAuthenticationBuilder().copyFrom(value);
        }

    }

    /**
     * A null builder passes through as null, which the built value exposes as an absent
     * authentication.
     */
    private static SmtpAuthenticationBuilder.SmtpAuthenticationImmutable toImmutableAuthentication(SmtpAuthenticationBuilder builder) {
        if (builder == null) {
            return null;
        }
        return builder.build();
    }

    /**
     * Null stays null. A non-null value is copied into a new builder and built right away.
     */
    private static SmtpAuthentication toImmutableAuthentication(SmtpAuthentication value) {
        if (value == null) {
            return null;
        }
        return new SmtpAuthenticationBuilder().copyFrom(value).build();
    }

    /**
     * Null gives a null builder, which leaves authentication absent in build().
     */
    private static SmtpAuthenticationBuilder toAuthenticationBuilder(SmtpAuthentication value) {
        if (value == null) {
            return null;
        }
        return new SmtpAuthenticationBuilder().copyFrom(value);
    }

}
