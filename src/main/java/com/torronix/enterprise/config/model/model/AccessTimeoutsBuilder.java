package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.torronix.immutables.ImmutableStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AccessTimeoutsBuilder {
    /**
     * Null means not set. build() then uses the default from the AccessTimeouts interface.
     */
    private Integer accessTokenLifespan;
    private Integer ssoSessionIdleTimeout;
    private Integer ssoSessionMaxLifespan;

    /**
     * All settings are copied from the instance.
     *
     * @param instance the instance to copy from
     * @return {@code this} builder for method chaining
     */
    public final AccessTimeoutsBuilder copyFrom(AccessTimeouts instance) {
        // All three getters must return non-null values, because each setter below rejects null.
        Objects.requireNonNull(instance, "instance");
        this.setAccessTokenLifespan(instance.getAccessTokenLifespan());
        this.setSsoSessionIdleTimeout(instance.getSsoSessionIdleTimeout());
        this.setSsoSessionMaxLifespan(instance.getSsoSessionMaxLifespan());
        return this;
    }

    /**
     * Sets or replaces value for {@link AccessTimeouts#getAccessTokenLifespan()}.
     *
     * @param accessTokenLifespan the new value, must not be null
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("accessTokenLifespan")
    public final AccessTimeoutsBuilder setAccessTokenLifespan(Integer accessTokenLifespan) {
        // Null is rejected here. To go back to the default, use clear(), which resets every
        // attribute and not just this one.
        this.accessTokenLifespan = Objects.requireNonNull(accessTokenLifespan, "accessTokenLifespan");
        return this;
    }

    /**
     * Sets or replaces value for {@link AccessTimeouts#getSsoSessionIdleTimeout()}.
     *
     * @param ssoSessionIdleTimeout the new value, must not be null
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ssoSessionIdleTimeout")
    public final AccessTimeoutsBuilder setSsoSessionIdleTimeout(Integer ssoSessionIdleTimeout) {
        this.ssoSessionIdleTimeout = Objects.requireNonNull(ssoSessionIdleTimeout, "ssoSessionIdleTimeout");
        return this;
    }

    /**
     * Sets or replaces value for {@link AccessTimeouts#getSsoSessionMaxLifespan()}.
     *
     * @param ssoSessionMaxLifespan the new value, must not be null
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ssoSessionMaxLifespan")
    public final AccessTimeoutsBuilder setSsoSessionMaxLifespan(Integer ssoSessionMaxLifespan) {
        this.ssoSessionMaxLifespan = Objects.requireNonNull(ssoSessionMaxLifespan, "ssoSessionMaxLifespan");
        return this;
    }

    /**
     * Reset the builder
     *
     * @return {@code this} builder for use in a chained invocation
     */
    public AccessTimeoutsBuilder clear() {
        // After a reset, build() falls back to the interface defaults for all three attributes and
        // may return the shared INSTANCE.
        accessTokenLifespan = null;
        ssoSessionIdleTimeout = null;
        ssoSessionMaxLifespan = null;
        return this;
    }

    /**
     * Builds a new {@link AccessTimeoutsImmutable immutable instance}.
     *
     * @return an immutable instance of AccessTimeouts
     */
    public AccessTimeoutsImmutable build() {
        // The result may be the shared INSTANCE rather than a new object when all values equal the
        // defaults. Compare results with equals, not ==.
        return AccessTimeoutsImmutable.validate(new AccessTimeoutsImmutable(this));
    }

    /**
     * Immutable implementation of {@link AccessTimeouts}.
     */
    @ImmutableStyle
    public static final class AccessTimeoutsImmutable implements AccessTimeouts {

        private final Integer accessTokenLifespan;
        private final Integer ssoSessionIdleTimeout;
        private final Integer ssoSessionMaxLifespan;

        /*
         * State machine for attribute initializers in presence of builder.
         */
        private static final byte STAGE_INITIALIZING = -1;
        private static final byte STAGE_UNINITIALIZED = 0;
        private static final byte STAGE_INITIALIZED = 1;

        /**
         * Prebuilt internal constructor.
         */
        private AccessTimeoutsImmutable() {
            this.accessTokenLifespan = initShim.resolveAccessTokenLifespan();
            this.ssoSessionIdleTimeout = initShim.resolveSsoSessionIdleTimeout();
            this.ssoSessionMaxLifespan = initShim.resolveSsoSessionMaxLifespan();
            // Nulling the shim is the last step. From then on the getters read the final fields.
            // Moving this earlier would break defaults that call getters during construction.
            this.initShim = null;
        }

        /**
         * Construct immutable instance with attribute values taken from {@link AccessTimeoutsBuilder builder}.
         */
        private AccessTimeoutsImmutable(AccessTimeoutsBuilder builder) {
            // A null builder field means the attribute was never set. It is left to the shim,
            // which falls back to the interface default.
            if (builder.accessTokenLifespan != null) {
                initShim.setAccessTokenLifespan(builder.accessTokenLifespan);
            }
            if (builder.ssoSessionIdleTimeout != null) {
                initShim.setSsoSessionIdleTimeout(builder.ssoSessionIdleTimeout);
            }
            if (builder.ssoSessionMaxLifespan != null) {
                initShim.setSsoSessionMaxLifespan(builder.ssoSessionMaxLifespan);
            }
            this.accessTokenLifespan = initShim.resolveAccessTokenLifespan();
            this.ssoSessionIdleTimeout = initShim.resolveSsoSessionIdleTimeout();
            this.ssoSessionMaxLifespan = initShim.resolveSsoSessionMaxLifespan();
            this.initShim = null;
        }

        /*
         * Initialize attributes directly from the given values
         */
        private AccessTimeoutsImmutable(Integer accessTokenLifespan, Integer ssoSessionIdleTimeout, Integer ssoSessionMaxLifespan) {
            this.accessTokenLifespan = accessTokenLifespan;
            this.ssoSessionIdleTimeout = ssoSessionIdleTimeout;
            this.ssoSessionMaxLifespan = ssoSessionMaxLifespan;
            this.initShim = null;
        }

        /**
         * Java runs this initializer before any constructor body, so every constructor starts with
         * a fresh shim. Each constructor sets it to null as its last step. A non-null shim
         * therefore means the object is still being built.
         */
        private transient volatile InitShim initShim = new InitShim();

        /**
         * Resolves attributes that were not supplied by falling back to the interface default
         * methods. Those defaults may call other getters on this half-built object. The
         * per-attribute state lets that work in any order and turns a circular dependency into an
         * IllegalStateException instead of endless recursion.
         */
        private final class InitShim {
            private byte accessTokenLifespanState = STAGE_UNINITIALIZED;
            private Integer accessTokenLifespanValue;

            Integer resolveAccessTokenLifespan() {
                if (accessTokenLifespanState == STAGE_INITIALIZING) {
                    throw new IllegalStateException(buildCycleMessage());
                }
                if (accessTokenLifespanState == STAGE_UNINITIALIZED) {
                    // The state is marked INITIALIZING before the default runs. A default that
                    // reaches this same attribute again, directly or through another attribute,
                    // then hits the check above.
                    accessTokenLifespanState = STAGE_INITIALIZING;
                    // A default that returns null fails here with a NullPointerException naming
                    // the attribute. After construction no attribute is ever null.
                    accessTokenLifespanValue = Objects.requireNonNull(getAccessTokenLifespanInitialize(), "accessTokenLifespan");
                    accessTokenLifespanState = STAGE_INITIALIZED;
                }
                return accessTokenLifespanValue;
            }

            /**
             * A value set from the builder counts as initialized, so the default method for it is
             * never called.
             */
            void setAccessTokenLifespan(Integer accessTokenLifespan) {
                this.accessTokenLifespanValue = accessTokenLifespan;
                accessTokenLifespanState = STAGE_INITIALIZED;
            }

            private byte ssoSessionIdleTimeoutState = STAGE_UNINITIALIZED;
            private Integer ssoSessionIdleTimeoutValue;

            Integer resolveSsoSessionIdleTimeout() {
                if (ssoSessionIdleTimeoutState == STAGE_INITIALIZING) {
                    throw new IllegalStateException(buildCycleMessage());
                }
                if (ssoSessionIdleTimeoutState == STAGE_UNINITIALIZED) {
                    ssoSessionIdleTimeoutState = STAGE_INITIALIZING;
                    ssoSessionIdleTimeoutValue = Objects.requireNonNull(getSsoSessionIdleTimeoutInitialize(), "ssoSessionIdleTimeout");
                    ssoSessionIdleTimeoutState = STAGE_INITIALIZED;
                }
                return ssoSessionIdleTimeoutValue;
            }

            void setSsoSessionIdleTimeout(Integer ssoSessionIdleTimeout) {
                this.ssoSessionIdleTimeoutValue = ssoSessionIdleTimeout;
                ssoSessionIdleTimeoutState = STAGE_INITIALIZED;
            }

            private byte ssoSessionMaxLifespanState = STAGE_UNINITIALIZED;
            private Integer ssoSessionMaxLifespanValue;

            Integer resolveSsoSessionMaxLifespan() {
                if (ssoSessionMaxLifespanState == STAGE_INITIALIZING) {
                    throw new IllegalStateException(buildCycleMessage());
                }
                if (ssoSessionMaxLifespanState == STAGE_UNINITIALIZED) {
                    ssoSessionMaxLifespanState = STAGE_INITIALIZING;
                    ssoSessionMaxLifespanValue = Objects.requireNonNull(getSsoSessionMaxLifespanInitialize(), "ssoSessionMaxLifespan");
                    ssoSessionMaxLifespanState = STAGE_INITIALIZED;
                }
                return ssoSessionMaxLifespanValue;
            }

            void setSsoSessionMaxLifespan(Integer ssoSessionMaxLifespan) {
                this.ssoSessionMaxLifespanValue = ssoSessionMaxLifespan;
                ssoSessionMaxLifespanState = STAGE_INITIALIZED;
            }

            /**
             * Lists every attribute that is currently INITIALIZING. The list follows declaration
             * order, not the order of the calls that formed the cycle.
             */
            private String buildCycleMessage() {
                List<String> attributes = new ArrayList<>();
                if (accessTokenLifespanState == STAGE_INITIALIZING) attributes.add("accessTokenLifespan");
                if (ssoSessionIdleTimeoutState == STAGE_INITIALIZING) attributes.add("ssoSessionIdleTimeout");
                if (ssoSessionMaxLifespanState == STAGE_INITIALIZING) attributes.add("ssoSessionMaxLifespan");
                return "Cannot build AccessTimeouts, attribute initializers form cycle " + attributes;
            }
        }

        /**
         * Calls the interface's default body directly. Calling the override in this class would
         * route back into the shim.
         */
        private Integer getAccessTokenLifespanInitialize() {
            return AccessTimeouts.super.getAccessTokenLifespan();
        }

        private Integer getSsoSessionIdleTimeoutInitialize() {
            return AccessTimeouts.super.getSsoSessionIdleTimeout();
        }

        private Integer getSsoSessionMaxLifespanInitialize() {
            return AccessTimeouts.super.getSsoSessionMaxLifespan();
        }

        /**
         * @return The value of the {@code accessTokenLifespan} attribute
         */
        @JsonProperty("accessTokenLifespan")
        @Override
        public Integer getAccessTokenLifespan() {
            // The shim is read into a local once, so the null check and the call use the same
            // reference. During construction the call goes through the shim; afterwards it reads
            // the final field.
            InitShim shim = this.initShim;
            return shim != null
                    ? shim.resolveAccessTokenLifespan()
                    : this.accessTokenLifespan;
        }

        /**
         * @return The value of the {@code ssoSessionIdleTimeout} attribute
         */
        @JsonProperty("ssoSessionIdleTimeout")
        @Override
        public Integer getSsoSessionIdleTimeout() {
            InitShim shim = this.initShim;
            return shim != null
                    ? shim.resolveSsoSessionIdleTimeout()
                    : this.ssoSessionIdleTimeout;
        }

        /**
         * @return The value of the {@code ssoSessionMaxLifespan} attribute
         */
        @JsonProperty("ssoSessionMaxLifespan")
        @Override
        public Integer getSsoSessionMaxLifespan() {
            InitShim shim = this.initShim;
            return shim != null
                    ? shim.resolveSsoSessionMaxLifespan()
                    : this.ssoSessionMaxLifespan;
        }

        /**
         * Copy the current immutable object with a specified value. An equality check is used to prevent copying of the same value by returning {@code this}.
         *
         * @param value A new value for accessTokenLifespan
         * @return A modified copy or the {@code this} object
         */
        public final AccessTimeoutsImmutable accessTokenLifespan(Integer value) {
            Integer newValue = Objects.requireNonNull(value, "accessTokenLifespan");
            // If the value is equal to the current one, this same object is returned and no copy
            // is made.
            if (this.accessTokenLifespan.equals(newValue)) return this;
            // The direct constructor skips the shim and the defaults, because every value is
            // already known and non-null.
            return validate(new AccessTimeoutsImmutable(newValue, this.ssoSessionIdleTimeout, this.ssoSessionMaxLifespan));
        }

        /**
         * Copy the current immutable object with a specified value. An equality check is used to prevent copying of the same value by returning {@code this}.
         *
         * @param value A new value for ssoSessionIdleTimeout
         * @return A modified copy or the {@code this} object
         */
        public final AccessTimeoutsImmutable ssoSessionIdleTimeout(Integer value) {
            Integer newValue = Objects.requireNonNull(value, "ssoSessionIdleTimeout");
            if (this.ssoSessionIdleTimeout.equals(newValue)) return this;
            return validate(new AccessTimeoutsImmutable(this.accessTokenLifespan, newValue, this.ssoSessionMaxLifespan));
        }

        /**
         * Copy the current immutable object with a specified value. An equality check is used to prevent copying of the same value by returning {@code this}.
         *
         * @param value A new value for ssoSessionMaxLifespan
         * @return A modified copy or the {@code this} object
         */
        public final AccessTimeoutsImmutable ssoSessionMaxLifespan(Integer value) {
            Integer newValue = Objects.requireNonNull(value, "ssoSessionMaxLifespan");
            if (this.ssoSessionMaxLifespan.equals(newValue)) return this;
            return validate(new AccessTimeoutsImmutable(this.accessTokenLifespan, this.ssoSessionIdleTimeout, newValue));
        }

        /**
         * This instance is equal to all instances of {@code AccessTimeoutsImmutable} that have equal attribute values.
         *
         * @return {@code true} if {@code this} is equal to {@code another} instance
         */
        @Override
        public boolean equals(Object another) {
            if (this == another) return true;
            return another instanceof AccessTimeoutsImmutable
                    && equalTo((AccessTimeoutsImmutable) another);
        }

        private boolean equalTo(AccessTimeoutsImmutable another) {
            // The fields are compared directly without null checks, because construction
            // guarantees they are non-null.
            return accessTokenLifespan.equals(another.accessTokenLifespan)
                    && ssoSessionIdleTimeout.equals(another.ssoSessionIdleTimeout)
                    && ssoSessionMaxLifespan.equals(another.ssoSessionMaxLifespan);
        }

        /**
         * Computes a hash code from attributes: {@code accessTokenLifespan}, {@code ssoSessionIdleTimeout}, {@code ssoSessionMaxLifespan}.
         *
         * @return hashCode value
         */
        @Override
        public int hashCode() {
            // This is 33 * h + value for each attribute in turn, starting from 5381, and int
            // overflow wraps silently. For example, values 1, 2, 3 give 5381*33+1 = 177574, then
            // 177574*33+2 = 5859944, then 5859944*33+3 = 193378155.
            int h = 5381;
            h += (h << 5) + accessTokenLifespan.hashCode();
            h += (h << 5) + ssoSessionIdleTimeout.hashCode();
            h += (h << 5) + ssoSessionMaxLifespan.hashCode();
            return h;
        }

        /**
         * Prints the immutable value {@code AccessTimeouts} with attribute values.
         *
         * @return A string representation of the value
         */
        @Override
        public String toString() {
            return MoreObjects.toStringHelper("AccessTimeouts")
                    .omitNullValues()
                    .add("accessTokenLifespan", accessTokenLifespan)
                    .add("ssoSessionIdleTimeout", ssoSessionIdleTimeout)
                    .add("ssoSessionMaxLifespan", ssoSessionMaxLifespan)
                    .toString();
        }

        /**
         * Utility type used to correctly read immutable object from JSON representation.
         *
         * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
         */
        @Deprecated
        @JsonDeserialize
        @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
        static final class AccessTimeoutsJson implements AccessTimeouts {
            Integer accessTokenLifespan;
            Integer ssoSessionIdleTimeout;
            Integer ssoSessionMaxLifespan;

            @JsonProperty("accessTokenLifespan")
            public void setAccessTokenLifespan(Integer accessTokenLifespan) {
                this.accessTokenLifespan = accessTokenLifespan;
            }

            @JsonProperty("ssoSessionIdleTimeout")
            public void setSsoSessionIdleTimeout(Integer ssoSessionIdleTimeout) {
                this.ssoSessionIdleTimeout = ssoSessionIdleTimeout;
            }

            @JsonProperty("ssoSessionMaxLifespan")
            public void setSsoSessionMaxLifespan(Integer ssoSessionMaxLifespan) {
                this.ssoSessionMaxLifespan = ssoSessionMaxLifespan;
            }

            @Override
            public Integer getAccessTokenLifespan() {
                throw new UnsupportedOperationException();
            }

            @Override
            public Integer getSsoSessionIdleTimeout() {
                throw new UnsupportedOperationException();
            }

            @Override
            public Integer getSsoSessionMaxLifespan() {
                throw new UnsupportedOperationException();
            }

        }

        /**
         * @param json A JSON-bindable data structure
         * @return An immutable value type
         * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
         */
        @Deprecated
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        static AccessTimeoutsImmutable fromJson(AccessTimeoutsJson json) {
            AccessTimeoutsBuilder builder = new AccessTimeoutsBuilder();
            // Null values are skipped because the builder setters reject null. Each skipped
            // attribute then takes its interface default.
            if (json.accessTokenLifespan != null) {
                builder.setAccessTokenLifespan(json.accessTokenLifespan);
            }
            if (json.ssoSessionIdleTimeout != null) {
                builder.setSsoSessionIdleTimeout(json.ssoSessionIdleTimeout);
            }
            if (json.ssoSessionMaxLifespan != null) {
                builder.setSsoSessionMaxLifespan(json.ssoSessionMaxLifespan);
            }
            return builder.build();
        }

        /**
         * Built with no values at all, so every attribute comes from its interface default. If any
         * default throws or returns null, initialization of this class fails. validate() runs
         * while INSTANCE is still null and so returns the new object itself.
         */
        private static final AccessTimeoutsImmutable INSTANCE = validate(new AccessTimeoutsImmutable());

        /**
         * Returns a preallocated, immutable instance of {@code AccessTimeoutsImmutable}.
         *
         * @return An immutable instance
         */
        public static AccessTimeoutsImmutable of() {
            return INSTANCE;
        }

        /*
         * Returns the shared instance if it is equal to the given one, otherwise the given instance
         */
        private static AccessTimeoutsImmutable validate(AccessTimeoutsImmutable instance) {
            // The null check covers the call made while INSTANCE is being initialized. Any
            // instance equal to the all-defaults one is replaced by the shared INSTANCE, so
            // build() and the with-methods may return it.
            return INSTANCE != null && INSTANCE.equalTo(instance) ? INSTANCE : instance;
        }

        /**
         * Creates an immutable copy of a {@link AccessTimeouts} value. Uses accessors to get values to initialize the new immutable instance. If an instance is already immutable, it is returned as is.
         *
         * @param instance The instance to copy
         * @return A copied immutable AccessTimeouts instance
         */
        public static AccessTimeoutsImmutable copyOf(AccessTimeouts instance) {
            // An instance that is already immutable is returned as is, without copying.
            if (instance instanceof AccessTimeoutsImmutable) {
                return (AccessTimeoutsImmutable) instance;
            }
            // copyFrom reads every getter of the given instance. A getter that returns null makes
            // the builder setter throw NullPointerException.
            return new AccessTimeoutsBuilder()
                    .copyFrom(instance)
                    .build();
        }
    }
}
