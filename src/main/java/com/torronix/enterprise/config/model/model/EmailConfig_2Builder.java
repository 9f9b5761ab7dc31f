/*
 * Collects email settings (administrator and sender addresses, an SMTP server, and optional
 * authentication and SSL protocol) in a mutable builder and turns them into an immutable value.
 * Three required attributes are tracked in a bit mask, and build() refuses to run while any bit is
 * still set. Authentication is held as a nested SmtpAuthenticationBuilder until build time, when
 * it is built into its own value. The immutable type offers copy-on-change methods, value equality
 * and a JSON path: Jackson fills a delegate, and fromJson feeds the delegate's values back through
 * this builder so the same required-attribute check applies.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torronix.immutables.ImmutableStyle;
import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Not thread-safe: every setter mutates shared fields and the bit mask without synchronization,
 * and the builder can be reused after build() because nothing is reset.
 */
public final class EmailConfig_2Builder {
    /**
     * Each required attribute owns one bit, and the three bits together form 0x7, the starting
     * value of initBits.
     */
    private static final long INIT_BIT_ADMINISTRATOR_ADDRESS = 0x1L;
    private static final long INIT_BIT_FROM_ADDRESS = 0x2L;
    private static final long INIT_BIT_SMTP_SERVER = 0x4L;
    /**
     * A set bit means that attribute is still missing. Setting administratorAddress and smtpServer
     * turns 0x7 into 0x7 & ~0x1 & ~0x4 = 0x2, so only fromAddress remains owed.
     */
    private long initBits = 0x7L;

    private ContactEmailAddress administratorAddress;
    private ContactEmailAddress fromAddress;
    private SmtpServer smtpServer;
    /**
     * Kept as a builder rather than a value so callers can fill it in place through
     * getAuthentication2 before build() builds it.
     */
    private SmtpAuthenticationBuilder authentication;
    private SslProtocol sslProtocol;

    /**
     * Required attributes are always overwritten, and a null getter result fails in the setter's
     * requireNonNull. The optional ones are copied only when present, so authentication or
     * sslProtocol already set on this builder survive when the source has none.
     */
    public final EmailConfig_2Builder from(EmailConfig_2 instance) {
        Objects.requireNonNull(instance, "instance");
        setAdministratorAddress(instance.getAdministratorAddress());
        setFromAddress(instance.getFromAddress());
        setSmtpServer(instance.getSmtpServer());
        Optional<SmtpAuthentication> authenticationOptional = instance.getAuthentication();
        if (authenticationOptional.isPresent()) {
            setAuthentication(authenticationOptional);
        }
        Optional<SslProtocol> sslProtocolOptional = instance.getSslProtocol();
        if (sslProtocolOptional.isPresent()) {
            setSslProtocol(sslProtocolOptional);
        }
        return this;
    }

    @JsonProperty("administratorAddress")
    public final EmailConfig_2Builder setAdministratorAddress(ContactEmailAddress administratorAddress) {
        // The null check runs before the bit is cleared, so a failed call leaves the attribute
        // still counted as missing.
        this.administratorAddress = Objects.requireNonNull(administratorAddress, "administratorAddress");
        initBits &= ~INIT_BIT_ADMINISTRATOR_ADDRESS;
        return this;
    }

    @JsonProperty("fromAddress")
    public final EmailConfig_2Builder setFromAddress(ContactEmailAddress fromAddress) {
        this.fromAddress = Objects.requireNonNull(fromAddress, "fromAddress");
        initBits &= ~INIT_BIT_FROM_ADDRESS;
        return this;
    }

    @JsonProperty("smtpServer")
    public final EmailConfig_2Builder setSmtpServer(SmtpServer smtpServer) {
        this.smtpServer = Objects.requireNonNull(smtpServer, "smtpServer");
        initBits &= ~INIT_BIT_SMTP_SERVER;
        return this;
    }

    /**
     * Copies the value into a fresh nested builder, so later edits through getAuthentication2
     * change that copy and never the caller's object.
     */
    public final EmailConfig_2Builder setAuthentication(SmtpAuthentication authentication) {
        this.authentication = new SmtpAuthenticationBuilder().copyFrom(Objects.requireNonNull(authentication, "authentication"));
        return this;
    }

    /**
     * Lazily creates an empty nested builder so callers can fill it in place. Once this has been
     * called, build() always builds that nested builder instead of leaving authentication absent.
     */
    @JsonProperty("authentication")
    public final SmtpAuthenticationBuilder getAuthentication2() {
        if (authentication == null) {
            authentication = new SmtpAuthenticationBuilder();
        }
        return authentication;
    }

    @JsonProperty("authentication")
    public final EmailConfig_2Builder setAuthentication(SmtpAuthenticationBuilder authentication) {
        this.authentication = authentication;
        return this;
    }

    @JsonProperty("authentication")
    public final EmailConfig_2Builder setAuthentication(Optional<? extends SmtpAuthentication> authentication) {
        // An empty Optional maps to null through toAuthenticationBuilder, which clears any
        // authentication set earlier. Passing a null Optional throws from orElse.
        this.authentication = toAuthenticationBuilder(authentication.orElse(null));
        return this;
    }

    public final EmailConfig_2Builder setSslProtocol(SslProtocol sslProtocol) {
        this.sslProtocol = Objects.requireNonNull(sslProtocol, "sslProtocol");
        return this;
    }

    @JsonProperty("sslProtocol")
    public final EmailConfig_2Builder setSslProtocol(Optional<? extends SslProtocol> sslProtocol) {
        // An empty Optional clears the protocol, unlike the plain overload above, which rejects
        // null.
        this.sslProtocol = sslProtocol.orElse(null);
        return this;
    }

    public EmailConfig_2Builder clear() {
        // Restoring 0x7 marks all three required attributes missing again, matching the nulled
        // fields.
        initBits = 0x7L;
        administratorAddress = null;
        fromAddress = null;
        smtpServer = null;
        authentication = null;
        sslProtocol = null;
        return this;
    }

    public EmailConfig_2Immutable build() {
        // Any set bit means a required attribute was never given, so the message lists exactly
        // those names.
        if (initBits != 0) {
            throw new IllegalStateException(formatRequiredAttributesMessage());
        }
        // The nested authentication builder is built here, at the last step, so every edit made to
        // it before this call is included.
        return new EmailConfig_2Immutable(
                administratorAddress,
                fromAddress,
                smtpServer,
                toImmutableAuthentication(authentication),
                sslProtocol);
    }

    private String formatRequiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if ((initBits & INIT_BIT_ADMINISTRATOR_ADDRESS) != 0) attributes.add("administratorAddress");
        if ((initBits & INIT_BIT_FROM_ADDRESS) != 0) attributes.add("fromAddress");
        if ((initBits & INIT_BIT_SMTP_SERVER) != 0) attributes.add("smtpServer");
        // For example, with initBits 0x2 the message ends with [fromAddress].
        return "Cannot build EmailConfig_2, some of required attributes are not set " + attributes;
    }

    @ImmutableStyle
    public static final class EmailConfig_2Immutable
            implements EmailConfig_2 {
        private final ContactEmailAddress administratorAddress;
        private final ContactEmailAddress fromAddress;
        private final SmtpServer smtpServer;
        private final SmtpAuthentication authentication;
        private final SslProtocol sslProtocol;

        private EmailConfig_2Immutable(
                ContactEmailAddress administratorAddress,
                ContactEmailAddress fromAddress,
                SmtpServer smtpServer,
                SmtpAuthentication authentication,
                SslProtocol sslProtocol) {
            this.administratorAddress = administratorAddress;
            this.fromAddress = fromAddress;
            this.smtpServer = smtpServer;
            this.authentication = authentication;
            this.sslProtocol = sslProtocol;
        }

        @JsonProperty("administratorAddress")
        @Override
        public ContactEmailAddress getAdministratorAddress() {
            return administratorAddress;
        }

        @JsonProperty("fromAddress")
        @Override
        public ContactEmailAddress getFromAddress() {
            return fromAddress;
        }

        @JsonProperty("smtpServer")
        @Override
        public SmtpServer getSmtpServer() {
            return smtpServer;
        }

        @JsonProperty("authentication")
        @Override
        public Optional<SmtpAuthentication> getAuthentication() {
            // The nullable fields are wrapped on every call, so callers see an empty Optional and
            // never a null.
            return Optional.ofNullable(authentication);
        }

        @JsonProperty("sslProtocol")
        @Override
        public Optional<SslProtocol> getSslProtocol() {
            return Optional.ofNullable(sslProtocol);
        }

        public final EmailConfig_2Immutable administratorAddress(ContactEmailAddress value) {
            // This is an identity check: an equal but distinct value still produces a new
            // instance. The null check comes after it, so passing null fails unless the current
            // value is also null, which the constructor paths rule out.
            if (this.administratorAddress == value) return this;
            ContactEmailAddress newValue = Objects.requireNonNull(value, "administratorAddress");
            return new EmailConfig_2Immutable(newValue, this.fromAddress, this.smtpServer, this.authentication, this.sslProtocol);
        }

        public final EmailConfig_2Immutable fromAddress(ContactEmailAddress value) {
            if (this.fromAddress == value) return this;
            ContactEmailAddress newValue = Objects.requireNonNull(value, "fromAddress");
            return new EmailConfig_2Immutable(this.administratorAddress, newValue, this.smtpServer, this.authentication, this.sslProtocol);
        }

        public final EmailConfig_2Immutable smtpServer(SmtpServer value) {
            if (this.smtpServer == value) return this;
            SmtpServer newValue = Objects.requireNonNull(value, "smtpServer");
            return new EmailConfig_2Immutable(this.administratorAddress, this.fromAddress, newValue, this.authentication, this.sslProtocol);
        }

        public final EmailConfig_2Immutable authentication(SmtpAuthentication value) {
            // Here null is rejected first and only then compared by identity, so removing
            // authentication needs the Optional overload.
            SmtpAuthentication newValue = Objects.requireNonNull(value, "authentication");
            if (this.authentication == newValue) return this;
            return new EmailConfig_2Immutable(this.administratorAddress, this.fromAddress, this.smtpServer, newValue, this.sslProtocol);
        }

        public final EmailConfig_2Immutable authentication(Optional<? extends SmtpAuthentication> optional) {
            SmtpAuthentication value = optional.orElse(null);
            // An empty Optional yields null, which removes authentication. If it is already
            // absent, the same instance is returned.
            if (this.authentication == value) return this;
            return new EmailConfig_2Immutable(this.administratorAddress, this.fromAddress, this.smtpServer, value, this.sslProtocol);
        }

        public final EmailConfig_2Immutable sslProtocol(SslProtocol value) {
            SslProtocol newValue = Objects.requireNonNull(value, "sslProtocol");
            if (this.sslProtocol == newValue) return this;
            return new EmailConfig_2Immutable(this.administratorAddress, this.fromAddress, this.smtpServer, this.authentication, newValue);
        }

        public final EmailConfig_2Immutable sslProtocol(Optional<? extends SslProtocol> optional) {
            SslProtocol value = optional.orElse(null);
            // Unlike the other with-methods, this compares by equals, so an equal protocol from an
            // Optional returns this unchanged.
            if (Objects.equals(this.sslProtocol, value)) return this;
            return new EmailConfig_2Immutable(this.administratorAddress, this.fromAddress, this.smtpServer, this.authentication, value);
        }

        @Override
        public boolean equals(Object another) {
            if (this == another) return true;
            return another instanceof EmailConfig_2Immutable
                    && equalTo((EmailConfig_2Immutable) another);
        }

        private boolean equalTo(EmailConfig_2Immutable another) {
            // The three required fields are dereferenced directly because they are never null. The
            // optional ones go through Objects.equals, which treats two nulls as equal.
            return administratorAddress.equals(another.administratorAddress)
                    && fromAddress.equals(another.fromAddress)
                    && smtpServer.equals(another.smtpServer)
                    && Objects.equals(authentication, another.authentication)
                    && Objects.equals(sslProtocol, another.sslProtocol);
        }

        @Override
        public int hashCode() {
            // Each step computes h * 33 + fieldHash, since (h << 5) + h is 33h, in int arithmetic
            // that wraps on overflow. With an administratorAddress hash of 7, the first step gives
            // 5381 * 33 + 7 = 177580.
            int h = 5381;
            h += (h << 5) + administratorAddress.hashCode();
            h += (h << 5) + fromAddress.hashCode();
            h += (h << 5) + smtpServer.hashCode();
            h += (h << 5) + Objects.hashCode(authentication);
            h += (h << 5) + Objects.hashCode(sslProtocol);
            return h;
        }

        @Override
        public String toString() {
            // omitNullValues drops absent authentication and sslProtocol from the text instead of
            // printing them as null.
            return MoreObjects.toStringHelper("EmailConfig_2")
                    .omitNullValues()
                    .add("administratorAddress", administratorAddress)
                    .add("fromAddress", fromAddress)
                    .add("smtpServer", smtpServer)
                    .add("authentication", authentication)
                    .add("sslProtocol", sslProtocol)
                    .toString();
        }

        @Deprecated
        @JsonDeserialize
        @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
        static final class JsonDelegate implements EmailConfig_2 {
            ContactEmailAddress administratorAddress;
            ContactEmailAddress fromAddress;
            SmtpServer smtpServer;
            /**
             * These start as empty Optionals so a key left out of the JSON reads as absent rather
             * than null.
             */
            Optional<SmtpAuthentication> authentication = Optional.empty();
            Optional<SslProtocol> sslProtocol = Optional.empty();

            @JsonProperty("administratorAddress")
            public void setAdministratorAddress(ContactEmailAddress administratorAddress) {
                this.administratorAddress = administratorAddress;
            }

            @JsonProperty("fromAddress")
            public void setFromAddress(ContactEmailAddress fromAddress) {
                this.fromAddress = fromAddress;
            }

            @JsonProperty("smtpServer")
            public void setSmtpServer(SmtpServer smtpServer) {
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
            public ContactEmailAddress getAdministratorAddress() { throw new UnsupportedOperationException(); }
            @Override
            public ContactEmailAddress getFromAddress() { throw new UnsupportedOperationException(); }
            @Override
            public SmtpServer getSmtpServer() { throw new UnsupportedOperationException(); }
            @Override
            public Optional<SmtpAuthentication> getAuthentication() { throw new UnsupportedOperationException(); }
            @Override
            public Optional<SslProtocol> getSslProtocol() { throw new UnsupportedOperationException(); }
        }

        /**
         * Jackson deserializes a JsonDelegate and then calls this method. Required values still
         * null are skipped rather than passed to the throwing setters, so a missing key ends in
         * build()'s IllegalStateException naming every missing attribute.
         */
        @Deprecated
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        static EmailConfig_2Immutable fromJson(JsonDelegate json) {
            EmailConfig_2Builder builder = new EmailConfig_2Builder();
            if (json.administratorAddress != null) {
                builder.setAdministratorAddress(json.administratorAddress);
            }
            if (json.fromAddress != null) {
                builder.setFromAddress(json.fromAddress);
            }
            if (json.smtpServer != null) {
                builder.setSmtpServer(json.smtpServer);
            }
            if (json.authentication != null) {
                // This resolves to the Optional overload, so an empty Optional leaves
                // authentication null in the result.
                builder.setAuthentication(json.authentication);
            }
            if (json.sslProtocol != null) {
                builder.setSslProtocol(json.sslProtocol);
            }
            return builder.build();
        }

        /**
         * Creates an immutable copy of the specified instance unless the specified instance is already an instance of {@code EmailConfig_2Immutable},
         * in which case it is just cast to an instance of {@code EmailConfig_2Immutable} and returned.
         *
         * @param instance the specified instance of EmailConfig_2
         * @return an immutable instance of {@code EmailConfig_2Immutable}
         */
        public static EmailConfig_2Immutable copyOf(EmailConfig_2 instance) {
            // An existing immutable instance is returned as-is. Any other implementation goes
            // through from(), which requires its three required getters to return non-null.
            if (instance instanceof EmailConfig_2Immutable) {
                return (EmailConfig_2Immutable) instance;
            }
            return new EmailConfig_2Builder()
                    .from(instance)
                    .build();
        }

        /**
         * Maps null to null, otherwise builds the given builder. The overload below does the same
         * for a value by first copying it into a fresh builder.
         */
        private static SmtpAuthenticationBuilder.SmtpAuthenticationImmutable convertToValueTypecom_gradle_enterprise_config_model_model_SmtpAuthenticationBuilder_SmtpAuthenticationImmutable(SmtpAuthenticationBuilder builder) {
            if (builder == null) {
                return null;
            }
            return builder.build();
        }

        private static SmtpAuthentication convertToValueTypecom_gradle_enterprise_config_model_model_SmtpAuthenticationBuilder_SmtpAuthenticationImmutable(SmtpAuthentication value) {
            if (value == null) {
                return null;
            }
            return new SmtpAuthenticationBuilder().copyFrom(value).build();
        }

        /**
         * Maps null to null, otherwise returns a fresh builder holding a copy of the value, left
         * unbuilt.
         */
        private static SmtpAuthenticationBuilder convertToBuilderTypecom_gradle_enterprise_config_model_model_SmtpAuthenticationBuilder_SmtpAuthenticationImmutable(SmtpAuthentication value) {
            if (value == null) {
                return null;
            }
            return new SmtpAuthenticationBuilder().copyFrom(value);
        }
    }

    /**
     * Maps a missing nested builder to missing authentication, which the immutable getter then
     * reports as an empty Optional.
     */
    private static SmtpAuthenticationBuilder.SmtpAuthenticationImmutable toImmutableAuthentication(SmtpAuthenticationBuilder builder) {
        if (builder == null) {
            return null;
        }
        return builder.build();
    }

    /**
     * Copies the value through a fresh builder and builds it, so the result is a new value even
     * when the input is itself immutable.
     */
    private static SmtpAuthentication toImmutableAuthentication(SmtpAuthentication value) {
        if (value == null) {
            return null;
        }
        return new SmtpAuthenticationBuilder().copyFrom(value).build();
    }

    /**
     * Maps null to null so the Optional setter can clear authentication. Otherwise returns an
     * editable copy in a new builder.
     */
    private static SmtpAuthenticationBuilder toAuthenticationBuilder(SmtpAuthentication value) {
        if (value == null) {
            return null;
        }
        return new SmtpAuthenticationBuilder().copyFrom(value);
    }
}
