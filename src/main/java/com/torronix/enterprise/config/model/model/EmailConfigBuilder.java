package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.torronix.annotation.ValueType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Builder for EmailConfig values. administratorAddress, fromAddress and smtpServer are required;
 * authentication and sslProtocol stay absent unless set.
 */
public final class EmailConfigBuilder {
    private static final long ADMINISTRATOR_ADDRESS_BIT = 0x1L;
    private static final long FROM_ADDRESS_BIT = 0x2L;
    private static final long SMTP_SERVER_BIT = 0x4L;
    /**
     * Each set bit marks a required attribute not yet given, and 0x7 covers all three. Setters
     * clear their own bit. After only administratorAddress(...) the value is 0x7 & ~0x1 = 0x6, so
     * build() reports fromAddress and smtpServer as missing.
     */
    private long _initBits = 0x7L;

    private EmailAddress administratorAddress;
    private EmailAddress fromAddress;
    private HostAndPort smtpServer;
    private SmtpAuthenticationBuilder authentication;
    private SslProtocol sslProtocol;

    /**
     * Fill a builder with attribute values from the provided {@code EmailConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final EmailConfigBuilder from(EmailConfig instance) {
        Objects.requireNonNull(instance, "instance");
        // Required attributes are always overwritten. A null from one of these getters throws
        // NullPointerException in the setter, leaving that bit set.
        administratorAddress(instance.getAdministratorAddress());
        fromAddress(instance.getFromAddress());
        smtpServer(instance.getSmtpServer());
        {
            Optional<SmtpAuthentication> optional = instance.getAuthentication();
            // Optional attributes are copied only when present, so an empty value in instance
            // keeps whatever this builder already holds.
            if (optional.isPresent()) {
                authentication(optional);
            }
        }
        {
            Optional<SslProtocol> optional = instance.getSslProtocol();
            if (optional.isPresent()) {
                sslProtocol(optional);
            }
        }
        return this;
    }

    /**
     * Initializes the value for the {@link EmailConfig#getAdministratorAddress() administratorAddress} attribute.
     * @param administratorAddress The value for administratorAddress 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("administratorAddress")
    public final EmailConfigBuilder administratorAddress(EmailAddress administratorAddress) {
        // Null is rejected before the bit is cleared, so a failed call leaves the attribute
        // counted as missing.
        this.administratorAddress = Objects.requireNonNull(administratorAddress, "administratorAddress");
        this._initBits &= ~ADMINISTRATOR_ADDRESS_BIT;
        return this;
    }

    /**
     * Initializes the value for the {@link EmailConfig#getFromAddress() fromAddress} attribute.
     * @param fromAddress The value for fromAddress 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("fromAddress")
    public final EmailConfigBuilder fromAddress(EmailAddress fromAddress) {
        this.fromAddress = Objects.requireNonNull(fromAddress, "fromAddress");
        this._initBits &= ~FROM_ADDRESS_BIT;
        return this;
    }

    /**
     * Initializes the value for the {@link EmailConfig#getSmtpServer() smtpServer} attribute.
     * @param smtpServer The value for smtpServer 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("smtpServer")
    public final EmailConfigBuilder smtpServer(HostAndPort smtpServer) {
        this.smtpServer = Objects.requireNonNull(smtpServer, "smtpServer");
        this._initBits &= ~SMTP_SERVER_BIT;
        return this;
    }

    /**
     * Sets or replaces the value for {@link EmailConfig#getAuthentication() authentication} attribute.
     * @param instance The {@link EmailConfig#getAuthentication() authentication} instance.
     * @return {@code this} builder for use in a chained invocation
     */
    public final EmailConfigBuilder authentication(SmtpAuthentication instance) {
        // The value is copied into a fresh nested builder. build() later creates a new
        // authentication object from it rather than keeping this reference.
        this.authentication = new SmtpAuthenticationBuilder().copyFrom(Objects.requireNonNull(instance, "authentication"));
        return this;
    }

    /**
     * Returns the nested builder for the authentication attribute, creating it if not yet set.
     * @return the authentication builder
     */
    @JsonProperty("authentication")
    public final SmtpAuthenticationBuilder authenticationBuilder() {
        // Created lazily, so calling this getter alone makes authentication present in the built
        // value. The returned builder is shared, and later edits to it are picked up by build().
        if (this.authentication == null) {
            this.authentication = new SmtpAuthenticationBuilder();
        }
        return this.authentication;
    }

    @JsonProperty("authentication")
    public final EmailConfigBuilder authenticationBuilder(SmtpAuthenticationBuilder builder) {
        // The given builder is kept by reference without a null check. Null makes authentication
        // absent again, and changes the caller makes afterwards show up in build().
        this.authentication = builder;
        return this;
    }

    @JsonProperty("authentication")
    public final EmailConfigBuilder authentication(Optional<? extends SmtpAuthentication> optional) {
        // Unlike from(), an empty Optional here clears an earlier value. A null Optional throws
        // NullPointerException from orElse.
        this.authentication = toAuthenticationBuilder(optional.orElse(null));
        return this;
    }

    /**
     * Initializes the optional value {@link EmailConfig#getSslProtocol() sslProtocol} to sslProtocol.
     * @param sslProtocol The value for sslProtocol
     * @return {@code this} builder for use in a chained invocation
     */
    public final EmailConfigBuilder sslProtocol(SslProtocol sslProtocol) {
        this.sslProtocol = Objects.requireNonNull(sslProtocol, "sslProtocol");
        return this;
    }

    /**
     * Initializes the optional value {@link EmailConfig#getSslProtocol() sslProtocol} to sslProtocol.
     * @param sslProtocol The value for sslProtocol
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sslProtocol")
    public final EmailConfigBuilder sslProtocol(Optional<? extends SslProtocol> sslProtocol) {
        // An empty Optional clears any earlier sslProtocol; a null Optional throws
        // NullPointerException.
        this.sslProtocol = sslProtocol.orElse(null);
        return this;
    }
    
    /**
     * Clears the value of this {@code EmailConfigBuilder} to its default (empty) value.
     * @return {@code this} builder for use in a chained invocation
     */
    public EmailConfigBuilder clear() {
        // Restores all three required bits, so build() fails again until every required attribute
        // is set anew.
        this._initBits = 0x7L;
        this.administratorAddress = null;
        this.fromAddress = null;
        this.smtpServer = null;
        this.authentication = null;
        this.sslProtocol = null;
        return this;
    }

    /**
     * Creates a new {@code EmailConfig} value object.
     * @return An immutable instance of EmailConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public EmailConfigImmutable build() {
        // Checked before the nested build, so a missing required attribute is reported even if
        // authentication would also fail.
        if (this._initBits != 0) {
            throw new IllegalStateException(missingAttributes());
        }
        // The nested authentication builder is built only here. Its errors therefore surface at
        // build() time, and each call yields a new authentication value.
        return new EmailConfigImmutable(
                this.administratorAddress,
                this.fromAddress,
                this.smtpServer,
                toImmutableAuthentication(this.authentication),
                this.sslProtocol);
    }

    private String missingAttributes() {
        List<String> attributes = new ArrayList<>();
        // Names are listed in this fixed order, whatever order the setters were called in.
        if ((this._initBits & ADMINISTRATOR_ADDRESS_BIT) != 0) attributes.add("administratorAddress");
        if ((this._initBits & FROM_ADDRESS_BIT) != 0) attributes.add("fromAddress");
        if ((this._initBits & SMTP_SERVER_BIT) != 0) attributes.add("smtpServer");
        return "Cannot build EmailConfig, some of required attributes are not set " + attributes;
    }

    /**
     * Immutable implementation of {@link EmailConfig}.
     */
    @ValueType
    public static final class EmailConfigImmutable
            implements EmailConfig {
        private final EmailAddress administratorAddress;
        private final EmailAddress fromAddress;
        private final HostAndPort smtpServer;
        private final SmtpAuthentication authentication;
        private final SslProtocol sslProtocol;

        /**
         * No checks here. Required fields are non-null only because every path that calls this
         * rejects null for them, and equalTo and hashCode rely on that by calling them directly.
         */
        private EmailConfigImmutable(
                EmailAddress administratorAddress,
                EmailAddress fromAddress,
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
         * @return The value of the {@code administratorAddress} attribute
         */
        @Override
        @JsonProperty("administratorAddress")
        public EmailAddress getAdministratorAddress() {
            return administratorAddress;
        }

        /**
         * @return The value of the {@code fromAddress} attribute
         */
        @Override
        @JsonProperty("fromAddress")
        public EmailAddress getFromAddress() {
            return fromAddress;
        }

        /**
         * @return The value of the {@code smtpServer} attribute
         */
        @Override
        @JsonProperty("smtpServer")
        public HostAndPort getSmtpServer() {
            return smtpServer;
        }

        /**
         * @return The value of the {@code authentication} attribute
         */
        @Override
        @JsonProperty("authentication")
        public Optional<SmtpAuthentication> getAuthentication() {
            // An absent authentication is stored as null and exposed as an empty Optional.
            return Optional.ofNullable(authentication);
        }

        /**
         * @return The value of the {@code sslProtocol} attribute
         */
        @Override
        @JsonProperty("sslProtocol")
        public Optional<SslProtocol> getSslProtocol() {
            return Optional.ofNullable(sslProtocol);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link EmailConfig#getAdministratorAddress() administratorAddress} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for administratorAddress
         * @return A modified copy of the {@code this} object
         */
        public final EmailConfigImmutable administratorAddress(EmailAddress value) {
            // The reference check runs before the null check, so passing the current value returns
            // this, while any other null throws NullPointerException. Copies share all untouched
            // fields by reference.
            if (this.administratorAddress == value) return this;
            EmailAddress newValue = Objects.requireNonNull(value, "administratorAddress");
            return new EmailConfigImmutable(newValue, this.fromAddress, this.smtpServer, this.authentication, this.sslProtocol);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link EmailConfig#getFromAddress() fromAddress} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for fromAddress
         * @return A modified copy of the {@code this} object
         */
        public final EmailConfigImmutable fromAddress(EmailAddress value) {
            if (this.fromAddress == value) return this;
            EmailAddress newValue = Objects.requireNonNull(value, "fromAddress");
            return new EmailConfigImmutable(this.administratorAddress, newValue, this.smtpServer, this.authentication, this.sslProtocol);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link EmailConfig#getSmtpServer() smtpServer} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for smtpServer
         * @return A modified copy of the {@code this} object
         */
        public final EmailConfigImmutable smtpServer(HostAndPort value) {
            if (this.smtpServer == value) return this;
            HostAndPort newValue = Objects.requireNonNull(value, "smtpServer");
            return new EmailConfigImmutable(this.administratorAddress, this.fromAddress, newValue, this.authentication, this.sslProtocol);
        }

        /**
         * Copy the current immutable object by setting a <i>present</i> value for the optional {@link EmailConfig#getAuthentication() authentication} attribute.
         * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
         * @param value The value for authentication
         * @return A modified copy of {@code this} object
         */
        public final EmailConfigImmutable authentication(SmtpAuthentication value) {
            // Null is rejected before the reference check. The given value is kept as is, without
            // the copy through SmtpAuthenticationBuilder that the builder path makes.
            SmtpAuthentication newValue = Objects.requireNonNull(value, "authentication");
            if (this.authentication == newValue) return this;
            return new EmailConfigImmutable(this.administratorAddress, this.fromAddress, this.smtpServer, newValue, this.sslProtocol);
        }

        /**
         * Copy the current immutable object with {@code authentication} set to {@code value}.
         * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
         * @param optional A value for authentication
         * @return A modified copy of the {@code this} object
         */
        public final EmailConfigImmutable authentication(Optional<? extends SmtpAuthentication> optional) {
            SmtpAuthentication value = optional.orElse(null);
            // Reference comparison: an equal but distinct authentication still yields a new copy.
            // An empty Optional makes the attribute absent.
            if (this.authentication == value) return this;
            return new EmailConfigImmutable(this.administratorAddress, this.fromAddress, this.smtpServer, value, this.sslProtocol);
        }

        /**
         * Copy the current immutable object by setting a <i>present</i> value for the optional {@link EmailConfig#getSslProtocol() sslProtocol} attribute.
         * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
         * @param value The value for sslProtocol
         * @return A modified copy of {@code this} object
         */
        public final EmailConfigImmutable sslProtocol(SslProtocol value) {
            SslProtocol newValue = Objects.requireNonNull(value, "sslProtocol");
            if (this.sslProtocol == newValue) return this;
            return new EmailConfigImmutable(this.administratorAddress, this.fromAddress, this.smtpServer, this.authentication, newValue);
        }

        /**
         * Copy the current immutable object with {@code sslProtocol} set to {@code value}.
         * An equality check on the unboxed optional value is used to prevent copying of the same value by returning {@code this}.
         * @param optional A value for sslProtocol
         * @return A modified copy of the {@code this} object
         */
        public final EmailConfigImmutable sslProtocol(Optional<? extends SslProtocol> optional) {
            SslProtocol value = optional.orElse(null);
            // Objects.equals is used here, so an equal sslProtocol returns this even when it is a
            // different reference. An empty Optional clears it.
            if (Objects.equals(this.sslProtocol, value)) return this;
            return new EmailConfigImmutable(this.administratorAddress, this.fromAddress, this.smtpServer, this.authentication, value);
        }

        /**
         * This instance is equal to all instances of {@code EmailConfigImmutable} that have equal attribute values.
         * @return {@code true} if {@code this} is equal to {@code another} instance
         */
        @Override
        public boolean equals(Object another) {
            if (this == another) return true;
            return another instanceof EmailConfigImmutable
                    && equalTo((EmailConfigImmutable) another);
        }

        private boolean equalTo(EmailConfigImmutable another) {
            // Required fields call equals directly because they are never null. Optional ones go
            // through Objects.equals so two absent values match.
            return administratorAddress.equals(another.administratorAddress)
                    && fromAddress.equals(another.fromAddress)
                    && smtpServer.equals(another.smtpServer)
                    && Objects.equals(authentication, another.authentication)
                    && Objects.equals(sslProtocol, another.sslProtocol);
        }

        /**
         * Computes a hash code from attributes: {@code administratorAddress}, {@code fromAddress}, {@code smtpServer}, {@code authentication}, {@code sslProtocol}.
         * @return hashCode value
         */
        @Override
        public int hashCode() {
            // Each step computes h = 33 * h + fieldHash, since h + (h << 5) is 33h, and int
            // overflow wraps. The first step gives 5381 * 33 = 177573 plus the
            // administratorAddress hash. Absent optionals add 0.
            int h = 5381;
            h += (h << 5) + administratorAddress.hashCode();
            h += (h << 5) + fromAddress.hashCode();
            h += (h << 5) + smtpServer.hashCode();
            h += (h << 5) + Objects.hashCode(authentication);
            h += (h << 5) + Objects.hashCode(sslProtocol);
            return h;
        }

        /**
         * Prints the immutable value {@code EmailConfig} with attribute values.
         * @return A string representation of the value
         */
        @Override
        public String toString() {
            // Absent optional attributes are left out of the output rather than printed as null.
            return MoreObjects.toStringHelper("EmailConfig")
                    .omitNullValues()
                    .add("administratorAddress", administratorAddress)
                    .add("fromAddress", fromAddress)
                    .add("smtpServer", smtpServer)
                    .add("authentication", authentication)
                    .add("sslProtocol", sslProtocol)
                    .toString();
        }

        /**
         * Json Binding
         */
        @Deprecated
        @JsonDeserialize
        @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
        static final class EmailConfigJson
                implements EmailConfig {
            /**
             * Intermediate target for Jackson. Field visibility is off, so only the annotated
             * setters bind, and the getters throw because fromJson reads the fields directly. A
             * required field stays null when its key is missing.
             */
            EmailAddress administratorAddress;
            EmailAddress fromAddress;
            HostAndPort smtpServer;
            /**
             * Starts empty, so a missing key reads as an absent attribute.
             */
            Optional<SmtpAuthentication> authentication = Optional.empty();
            Optional<SslProtocol> sslProtocol = Optional.empty();

            @JsonProperty("administratorAddress")
            public void setAdministratorAddress(EmailAddress administratorAddress) {
                this.administratorAddress = administratorAddress;
            }

            @JsonProperty("fromAddress")
            public void setFromAddress(EmailAddress fromAddress) {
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
            public EmailAddress getAdministratorAddress() { throw new UnsupportedOperationException(); }

            @Override
            public EmailAddress getFromAddress() { throw new UnsupportedOperationException(); }

            @Override
            public HostAndPort getSmtpServer() { throw new UnsupportedOperationException(); }

            @Override
            public Optional<SmtpAuthentication> getAuthentication() { throw new UnsupportedOperationException(); }

            @Override
            public Optional<SslProtocol> getSslProtocol() { throw new UnsupportedOperationException(); }
        }

        /**
         * Json Binding
         * @param json A JSON-bindable data structure
         * @return An immutable value type
         */
        @Deprecated
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        static EmailConfigImmutable fromJson(EmailConfigJson json) {
            // Null fields are skipped so the builder keeps its defaults. A missing required key
            // leaves its bit set, and build() throws IllegalStateException naming it. A null
            // Optional is never passed on, where orElse would throw.
            EmailConfigBuilder builder = new EmailConfigBuilder();
            if (json.administratorAddress != null) {
                builder.administratorAddress(json.administratorAddress);
            }
            if (json.fromAddress != null) {
                builder.fromAddress(json.fromAddress);
            }
            if (json.smtpServer != null) {
                builder.smtpServer(json.smtpServer);
            }
            if (json.authentication != null) {
                builder.authentication(json.authentication);
            }
            if (json.sslProtocol != null) {
                builder.sslProtocol(json.sslProtocol);
            }
            return builder.build();
        }

        /**
         * Creates an immutable copy of a {@link EmailConfig} value.
         * Uses accessors to get values to initialize the new immutable instance.
         * If an instance is already immutable, it is returned as is.
         * @param instance The instance to copy
         * @return A copied immutable EmailConfig instance
         */
        public static EmailConfigImmutable copyOf(EmailConfig instance) {
            // Immutable values are returned as is. Any other implementation goes through the
            // builder, so a null required getter throws NullPointerException and authentication is
            // rebuilt as a new immutable copy.
            if (instance instanceof EmailConfigImmutable) {
                return (EmailConfigImmutable) instance;
            }
            return new EmailConfigBuilder()
                    .from(instance)
                    .build();
        }

        private static SmtpAuthenticationBuilder.SmtpAuthenticationImmutable immutableAuthenticationOf(
                SmtpAuthenticationBuilder builder) {
            // Null stands for an absent authentication and passes through unchanged.
            if (builder == null) return null;
            else return builder.build();
        }

        private static SmtpAuthentication immutableAuthenticationOf(
                SmtpAuthentication instance) {
            if (instance == null) return null;
            else return new SmtpAuthenticationBuilder().copyFrom(instance).build();
        }

        private static SmtpAuthenticationBuilder builderOf(
                SmtpAuthentication instance) {
            if (instance == null) return null;
            else return new SmtpAuthenticationBuilder().copyFrom(instance);
        }
    }

    private static SmtpAuthenticationBuilder.SmtpAuthenticationImmutable toImmutableAuthentication(
            SmtpAuthenticationBuilder builder) {
        // Null means no authentication was set, and stays absent in the built value.
        if (builder == null) return null;
        else return builder.build();
    }

    private static SmtpAuthentication copyAuthentication(
            SmtpAuthentication instance) {
        if (instance == null) return null;
        else return new SmtpAuthenticationBuilder().copyFrom(instance).build();
    }

    private static SmtpAuthenticationBuilder toAuthenticationBuilder(
            SmtpAuthentication instance) {
        // Null yields no builder, which is how an empty Optional clears authentication.
        if (instance == null) return null;
        else return new SmtpAuthenticationBuilder().copyFrom(instance);
    }
}
