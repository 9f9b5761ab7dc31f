package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torronix.annotation.ImmutableStyle;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

/**
 * Builder for {@link Auth_1} instances.
 */
public final class Auth_1Builder {
    /**
     * Bit set once anonymousRoles has been given explicitly, even as an empty collection; it is
     * cleared only by clear().
     */
    private static final long ANONYMOUS_ROLES_BIT = 0x1L;
    /**
     * Tracks which attributes were given; an unset bit lets the interface default supply the value
     * at build time.
     */
    private long initBits;

    private ExternalAuth_1.ExternalAuth1Builder externalBuilder;
    private ImmutableSet.Builder<AnonymousAccessControlRole_1> anonymousRolesBuilder = ImmutableSet.builder();
    private AccessTimeoutsBuilder timeoutsBuilder;

    /**
     * Set all properties to match the specified {@code instance}
     */
    public final Auth_1Builder copyFrom(Auth_1 instance) {
        Objects.requireNonNull(instance, "instance");
        // An absent external leaves any external builder already held here unchanged.
        Optional<ExternalAuth_1> externalOptional = instance.getExternal();
        if (externalOptional.isPresent()) {
            setExternal(externalOptional);
        }
        // Adds to the roles already in this builder instead of replacing them, and marks them as
        // set.
        addAllAnonymousRoles(instance.getAnonymousRoles());
        setTimeouts(instance.getTimeouts());
        return this;
    }

    /**
     * Initializes the value for the {@link Auth_1#getExternal() external} attribute to the specified value.
     * 
     * @param external 
     *  The value for external 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Auth_1Builder setExternal(ExternalAuth_1 external) {
        // The value is wrapped in a fresh nested builder, so each build() produces its own
        // ExternalAuth_1.
        this.externalBuilder = new ExternalAuth_1.ExternalAuth1Builder(Objects.requireNonNull(external, "external"));
        return this;
    }

    /**
     * Initializes the mutable builder for the {@link Auth_1#getExternal() external} attribute to be used later to construct the instance with 
     * {@link ExternalAuth_1.ExternalAuth1Builder#build()} method.
     * 
     * @return the mutable builder to be populated before executing {@link ExternalAuth_1.ExternalAuth1Builder#build()}
     */
    @JsonProperty("external")
    public final ExternalAuth_1.ExternalAuth1Builder getExternal2() {
        // Created lazily so a JSON reader or caller can fill the nested builder field by field.
        if (externalBuilder == null) {
            this.externalBuilder = new ExternalAuth_1.ExternalAuth1Builder();
        }
        return this.externalBuilder;
    }

    /**
     * Initializes the mutable builder for the {@link Auth_1#getExternal() external} attribute to be used later to construct the instance with 
     * {@link ExternalAuth_1.ExternalAuth1Builder#build()} method.
     * 
     * @param external 
     *  The mutable builder for the {@link Auth_1#getExternal() external}
     *         
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("external")
    public final Auth_1Builder setExternal(ExternalAuth_1.ExternalAuth1Builder external) {
        // The given builder is stored by reference, so changes made to it before build() show up
        // in the result. Null clears external.
        this.externalBuilder = external;
        return this;
    }

    /**
     * Initializes optional value for the {@link Auth_1#getExternal() external} attribute.
     * 
     * @param external 
     *  The value for external 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("external")
    public final Auth_1Builder setExternal(Optional<? extends ExternalAuth_1> external) {
        // An empty Optional stores a null builder, so the built instance has no external.
        this.externalBuilder = toExternalBuilder(external.orElse(null));
        return this;
    }

    /**
     * Adds one element to {@link Auth_1#getAnonymousRoles() anonymousRoles} set.
     * 
     * @param element 
     *  A anonymousRoles element 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Auth_1Builder addAnonymousRole(AnonymousAccessControlRole_1 element) {
        // A null element is rejected by the Guava set builder.
        this.anonymousRolesBuilder.add(element);
        initBits |= ANONYMOUS_ROLES_BIT;
        return this;
    }

    /**
     * Adds elements to {@link Auth_1#getAnonymousRoles() anonymousRoles} set.
     * 
     * @param elements 
     *  An array of anonymousRoles elements 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Auth_1Builder addAnonymousRoles(AnonymousAccessControlRole_1... elements) {
        this.anonymousRolesBuilder.addAll(Arrays.asList(elements));
        initBits |= ANONYMOUS_ROLES_BIT;
        return this;
    }

    /**
     * Sets or replaces all elements for {@link Auth_1#getAnonymousRoles() anonymousRoles} set.
     * 
     * @param elements 
     *  An iterable of anonymousRoles elements 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("anonymousRoles")
    public final Auth_1Builder setAnonymousRoles(Iterable<AnonymousAccessControlRole_1> elements) {
        // Starts a new set builder so earlier roles are dropped before the new ones are added.
        this.anonymousRolesBuilder = ImmutableSet.builder();
        return addAllAnonymousRoles(elements);
    }

    /**
     * Adds elements to {@link Auth_1#getAnonymousRoles() anonymousRoles} set.
     * 
     * @param elements 
     *  An iterable of anonymousRoles elements 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Auth_1Builder addAllAnonymousRoles(Iterable<AnonymousAccessControlRole_1> elements) {
        // An empty iterable still sets the bit, giving an empty role set instead of the interface
        // default.
        this.anonymousRolesBuilder.addAll(elements);
        initBits |= ANONYMOUS_ROLES_BIT;
        return this;
    }

    /**
     * Initializes the value for the {@link Auth_1#getTimeouts() timeouts} attribute to the specified value.
     * 
     * @param timeouts 
     *  The value for timeouts 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("timeouts")
    public final Auth_1Builder setTimeouts(AccessTimeouts timeouts) {
        // The value is copied into a new nested builder, so later changes to the argument do not
        // reach this builder.
        this.timeoutsBuilder = new AccessTimeoutsBuilder().copyFrom(copyTimeouts(timeouts));
        return this;
    }

    /**
     * Initializes the mutable builder for the {@link Auth_1#getTimeouts() timeouts} attribute to be used later to construct the instance with 
     * {@link AccessTimeoutsBuilder#build()} method.
     * 
     * @return the mutable builder to be populated before executing {@link AccessTimeoutsBuilder#build()}
     */
    @JsonProperty("timeouts")
    public final AccessTimeoutsBuilder getTimeouts2() {
        if (timeoutsBuilder == null) {
            this.timeoutsBuilder = new AccessTimeoutsBuilder();
        }
        return this.timeoutsBuilder;
    }

    /**
     * Initializes the mutable builder for the {@link Auth_1#getTimeouts() timeouts} attribute to be used later to construct the instance with 
     * {@link AccessTimeoutsBuilder#build()} method.
     * 
     * @param timeouts 
     *  The mutable builder for the {@link Auth_1#getTimeouts() timeouts}
     *         
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("timeouts")
    public final Auth_1Builder setTimeouts(AccessTimeoutsBuilder timeouts) {
        this.timeoutsBuilder = timeouts;
        return this;
    }

    /**
     * Clears the current state of the builder, resetting it to the default.
     */
    public Auth_1Builder clear() {
        // Resets the bit as well, so anonymousRoles falls back to the interface default again.
        initBits = 0;
        this.externalBuilder = null;
        this.anonymousRolesBuilder = ImmutableSet.builder();
        this.timeoutsBuilder = null;
        return this;
    }

    /**
     * Builds an immutable instance initialized with the attributes that were previously set on the builder. Calling this method may fail only if a nested 
     * builder or a required attribute fails to be initialized via mutable builders.
     * @throws IllegalStateException
     *         if any required builders was not completed via mutable builders
     * @return an {@code Auth_1Immutable} instance
     */
    public Auth_1Immutable build() {
        // Returns the shared default instance when the result equals it.
        return Auth_1Immutable.validate(new Auth_1Immutable(this));
    }

    private boolean isAnonymousRolesSet() {
        return (initBits & ANONYMOUS_ROLES_BIT) != 0;
    }

    /**
     * Immutable implementation of {@link Auth_1}.
     */
    @ImmutableStyle
    public static final class Auth_1Immutable implements Auth_1 {
        private final ExternalAuth_1 external;
        private final ImmutableSet<AnonymousAccessControlRole_1> anonymousRoles;
        private final AccessTimeouts timeouts;
        /**
         * Per-attribute states in InitShim: -1 while a default is being computed, 0 before, 1 once
         * known.
         */
        private static final byte STAGE_INITIALIZING = -1;
        private static final byte STAGE_UNINITIALIZED = 0;
        private static final byte STAGE_INITIALIZED = 1;

        /**
         * Used only for the shared default instance; every attribute comes from its interface
         * default.
         */
        private Auth_1Immutable() {
            this.external = null;
            this.anonymousRoles = initShim.anonymousRoles();
            this.timeouts = initShim.timeouts();
            this.initShim = null;
        }

        /**
         * Explicit values are pushed into the shim first, so defaults computed afterwards can read
         * them through the getters.
         */
        private Auth_1Immutable(Auth_1Builder builder) {
            this.external = convertToValueTypecom_gradle_enterprise_config_model_model_ExternalAuth_1(builder.externalBuilder);
            if (builder.isAnonymousRolesSet()) {
                // Rebuilt as an enum set; duplicates collapse into one element.
                initShim.setAnonymousRoles(Sets.immutableEnumSet(builder.anonymousRolesBuilder.build()));
            }
            if (builder.timeoutsBuilder != null) {
                initShim.setTimeouts(convertToValueTypecom_gradle_enterprise_config_model_model_AccessTimeoutsBuilder_AccessTimeoutsImmutable(builder.timeoutsBuilder));
            }
            // Reading through the shim fills in any attribute that was not given, using the
            // interface default.
            this.anonymousRoles = initShim.anonymousRoles();
            this.timeouts = initShim.timeouts();
            // From here on the getters return the final fields directly.
            this.initShim = null;
        }

        /**
         * Takes values that are already normalized; no defaults are computed.
         */
        private Auth_1Immutable(
            ExternalAuth_1 external,
            ImmutableSet<AnonymousAccessControlRole_1> anonymousRoles,
            AccessTimeouts timeouts) {
            this.external = external;
            this.anonymousRoles = anonymousRoles;
            this.timeouts = timeouts;
            this.initShim = null;
        }

        /**
         * Instance field initializers run before any constructor body, so the shim exists during
         * construction. Every constructor nulls it at the end.
         */
        private transient volatile InitShim initShim = new InitShim();

        // Resolves default attribute values during construction and detects initializer cycles.
        private final class InitShim {
            private byte anonymousRolesState = 0;
            private ImmutableSet<AnonymousAccessControlRole_1> anonymousRolesValue;

            ImmutableSet<AnonymousAccessControlRole_1> anonymousRoles() {
                // Still -1 means this default was reached again while it was being computed, which
                // is a cycle.
                if (anonymousRolesState == -1) {
                    throw new IllegalStateException(initCycleMessage());
                }
                if (anonymousRolesState == 0) {
                    anonymousRolesState = -1;
                    // The default is copied into an immutable enum set before it is stored.
                    anonymousRolesValue = Sets.immutableEnumSet(getAnonymousRolesInitialize());
                    anonymousRolesState = 1;
                }
                return anonymousRolesValue;
            }

            void setAnonymousRoles(ImmutableSet<AnonymousAccessControlRole_1> anonymousRoles) {
                this.anonymousRolesValue = anonymousRoles;
                anonymousRolesState = 1;
            }

            private byte timeoutsState = 0;
            private AccessTimeouts timeoutsValue;

            AccessTimeouts timeouts() {
                if (timeoutsState == -1) {
                    throw new IllegalStateException(initCycleMessage());
                }
                if (timeoutsState == 0) {
                    timeoutsState = -1;
                    timeoutsValue = convertToValueTypecom_gradle_enterprise_config_model_model_AccessTimeoutsBuilder_AccessTimeoutsImmutable(getTimeoutsInitialize());
                    timeoutsState = 1;
                }
                return timeoutsValue;
            }

            void setTimeouts(AccessTimeoutsBuilder.AccessTimeoutsImmutable timeouts) {
                this.timeoutsValue = timeouts;
                timeoutsState = 1;
            }

            /**
             * Lists every attribute still in the -1 state, which shows the members of the cycle.
             */
            private String initCycleMessage() {
                List<String> attributes = new ArrayList<String>();
                if (anonymousRolesState == -1)
                    attributes.add("anonymousRoles");
                if (timeoutsState == -1)
                    attributes.add("timeouts");
                return "Cannot build Auth_1, attribute initializers form cycle " + attributes;
            }
        }

        /**
         * Calls the interface's own default method and not the override in this class.
         */
        private Set<AnonymousAccessControlRole_1> getAnonymousRolesInitialize() {
            return Auth_1.super.getAnonymousRoles();
        }

        private AccessTimeouts getTimeoutsInitialize() {
            return Auth_1.super.getTimeouts();
        }

        /**
         * @return value for external
         */
        @Override
        @JsonProperty("external")
        public Optional<ExternalAuth_1> getExternal() {
            return Optional.ofNullable(external);
        }

        /**
         * @return value for anonymousRoles
         */
        @Override
        @JsonProperty("anonymousRoles")
        public ImmutableSet<AnonymousAccessControlRole_1> getAnonymousRoles() {
            // Non-null only during construction; a default method that calls this getter then goes
            // through the shim.
            InitShim shim = this.initShim;
            return shim != null
                ? shim.anonymousRoles()
                : this.anonymousRoles;
        }

        /**
         * @return value for timeouts
         */
        @Override
        @JsonProperty("timeouts")
        public AccessTimeouts getTimeouts() {
            InitShim shim = this.initShim;
            return shim != null
                ? shim.timeouts()
                : this.timeouts;
        }

        /**
         * Copy current immutable object by setting a value for the {@link Auth_1#getExternal() external} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for external
         * @return A modified copy of the {@code this} object
         */
        public final Auth_1Immutable external(ExternalAuth_1 value) {
            ExternalAuth_1 newValue = Objects.requireNonNull(value, "external");
            // Reference equality only; an equal but distinct value still gives a new copy.
            if (this.external == newValue) {
                return this;
            }
            return validate(new Auth_1Immutable(newValue, this.anonymousRoles, this.timeouts));
        }

        /**
         * Copy current immutable object by setting an optional value for the {@link Auth_1#getExternal() external} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param optional A value for external
         * @return A modified copy of {@code this} object
         */
        public final Auth_1Immutable external(Optional<? extends ExternalAuth_1> optional) {
            ExternalAuth_1 value = optional.orElse(null);
            // Both null means external stays absent and this is returned.
            if (this.external == value)
              return this;
            return validate(new Auth_1Immutable(value, this.anonymousRoles, this.timeouts));
        }

        /**
         * Copy current immutable object with elements that replace the content of the anonymousRoles set.
         * 
         * @param elements
         *  An array of anonymousRoles elements to set
         * @return modified copy of {@code this} object
         */
        public final Auth_1Immutable anonymousRoles(AnonymousAccessControlRole_1... elements) {
            ImmutableSet<AnonymousAccessControlRole_1> newValue = Sets.immutableEnumSet(Arrays.asList(elements));
            // Always builds a new instance, which validate may swap for the shared default.
            return validate(new Auth_1Immutable(this.external, newValue, this.timeouts));
        }

        /**
         * Copy current immutable object by replacing elements for the {@link Auth_1#getAnonymousRoles() anonymousRoles} set.
         * 
         * @param elements
         *  An iterable of anonymousRoles elements to set
         * @return A replaced copy of {@code this} object
         */
        public final Auth_1Immutable anonymousRoles(Iterable<AnonymousAccessControlRole_1> elements) {
            // Returns this only when the very same set object is passed back.
            if (this.anonymousRoles == elements)
              return this;
            ImmutableSet<AnonymousAccessControlRole_1> newValue = Sets.immutableEnumSet(elements);
            return validate(new Auth_1Immutable(this.external, newValue, this.timeouts));
        }

        /**
         * Copy current immutable object by setting a value for the {@link Auth_1#getTimeouts() timeouts} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for timeouts
         * @return A modified copy of the {@code this} object
         */
        public final Auth_1Immutable timeouts(AccessTimeouts value) {
            if (this.timeouts == value) {
                return this;
            }
            // The new value is copied into a fresh immutable timeouts object before use.
            AccessTimeoutsBuilder.AccessTimeoutsImmutable newValue = new AccessTimeoutsBuilder().copyFrom(value).build();
            return validate(new Auth_1Immutable(this.external, this.anonymousRoles, newValue));
        }

        @Override
        public boolean equals(Object another) {
            if (this == another)
              return true;
            return another instanceof Auth_1Immutable
                && equalTo((Auth_1Immutable) another);
        }

        private boolean equalTo(Auth_1Immutable another) {
            // external may be null, so Objects.equals is used; the other two are compared
            // directly.
            return Objects.equals(this.external, another.external)
                && anonymousRoles.equals(another.anonymousRoles)
                && timeouts.equals(another.timeouts);
        }

        @Override
        public int hashCode() {
            // Each step computes h = h * 33 + attributeHash, since (h << 5) + h is 33h. Starting
            // at 5381 with an attribute hash of 0 gives 177573. Overflow wraps silently.
            int h = 5381;
            h += (h << 5) + Objects.hashCode(external);
            h += (h << 5) + anonymousRoles.hashCode();
            h += (h << 5) + timeouts.hashCode();
            return h;
        }

        /**
         * Prints the immutable value {@code Auth_1} with attribute values.
         * @return A string representation of the value
         */
        @Override
        public String toString() {
            // An absent external is left out of the output.
            return MoreObjects.toStringHelper("Auth_1")
                .omitNullValues()
                .add("external", this.external)
                .add("anonymousRoles", this.anonymousRoles)
                .add("timeouts", this.timeouts)
                .toString();
        }

        /**
         * @deprecated This instance is intended for JSON deserialization only.
         */
        @Deprecated
        @JsonDeserialize
        @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
        static final class Auth_1Json implements Auth_1 {
            /**
             * Starts as empty, so a missing "external" key means no external.
             */
            Optional<ExternalAuth_1> external = Optional.empty();

            Set<AnonymousAccessControlRole_1> anonymousRoles = ImmutableSet.of();
            /**
             * Tells a missing "anonymousRoles" key apart from an explicitly empty list.
             */
            boolean anonymousRolesSet;

            /**
             * Stays null when the key is missing, so fromJson leaves the builder's default.
             */
            AccessTimeouts timeouts;

            @JsonProperty("external")
            public void setExternal(Optional<ExternalAuth_1> external) {
                this.external = external;
            }

            @JsonProperty("anonymousRoles")
            public void setAnonymousRoles(Set<AnonymousAccessControlRole_1> anonymousRoles) {
                this.anonymousRoles = anonymousRoles;
                this.anonymousRolesSet = true;
            }

            @JsonProperty("timeouts")
            public void setTimeouts(AccessTimeouts timeouts) {
                this.timeouts = timeouts;
            }

            /**
             * Holds data only for fromJson, which reads the fields directly; its getters are never
             * meant to be called.
             */
            @Override
            public Optional<ExternalAuth_1> getExternal() {
                throw new UnsupportedOperationException();
            }

            @Override
            public Set<AnonymousAccessControlRole_1> getAnonymousRoles() {
                throw new UnsupportedOperationException();
            }

            @Override
            public AccessTimeouts getTimeouts() {
                throw new UnsupportedOperationException();
            }
        }

        /**
         * @param json A JSON-bindable data structure
         * @return An immutable value type
         * @deprecated This creator is intended for JSON deserialization only.
         */
        @Deprecated
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        static Auth_1Immutable fromJson(Auth_1Json json) {
            Auth_1Builder builder = new Auth_1Builder();
            if (json.external != null) {
                builder.setExternal(json.external);
            }
            // Only an explicitly given role list overrides the interface default.
            if (json.anonymousRolesSet) {
                builder.addAllAnonymousRoles(json.anonymousRoles);
            }
            if (json.timeouts != null) {
                builder.setTimeouts(json.timeouts);
            }
            return builder.build();
        }

        /**
         * Built during class initialization while INSTANCE is still null, which is why validate
         * checks for null.
         */
        private static final Auth_1Immutable INSTANCE = validate(new Auth_1Immutable());

        /**
         * Returns a default instance. Equivalent to the instance initialized by a default builder: {@code new Auth_1Builder().build()}.
         * 
         * @return A Auth_1 instance
         */
        public static Auth_1Immutable of() {
            return INSTANCE;
        }

        private static Auth_1Immutable validate(Auth_1Immutable instance) {
            // Interns values equal to the default, so every default-valued result shares one
            // object.
            return INSTANCE != null && INSTANCE.equalTo(instance) ? INSTANCE : instance;
        }

        /**
         * Creates an immutable copy of a {@link Auth_1} value.
         * Uses accessors to get values to initialize the new immutable instance.
         * If an instance is already immutable, it is returned as is.
         * @param instance The instance to copy
         * @return A copied immutable Auth_1 instance
         */
        public static Auth_1Immutable copyOf(Auth_1 instance) {
            // Values of this class are returned as is, without copying.
            if (instance instanceof Auth_1Immutable) {
                return (Auth_1Immutable) instance;
            }
            return new Auth_1Builder()
                .copyFrom(instance)
                .build();
        }

        private static ExternalAuth_1 convertToValueTypecom_gradle_enterprise_config_model_model_ExternalAuth_1(ExternalAuth_1.ExternalAuth1Builder builder) {
            if (builder==null) {
                return null;
            }
            return builder.build();
        }

        private static ExternalAuth_1 convertToValueTypecom_gradle_enterprise_config_model_model_ExternalAuth_1(ExternalAuth_1 value) {
            if (value==null) {
                return null;
            }
            return new ExternalAuth_1.ExternalAuth1Builder(value).build();
        }

        private static ExternalAuth_1.ExternalAuth1Builder convertToBuilderTypecom_gradle_enterprise_config_model_model_ExternalAuth_1(ExternalAuth_1 value) {
            if (value==null) {
                return null;
            }
            return new ExternalAuth_1.ExternalAuth1Builder(value);
        }

        private static AccessTimeoutsBuilder.AccessTimeoutsImmutable convertToValueTypecom_gradle_enterprise_config_model_model_AccessTimeoutsBuilder_AccessTimeoutsImmutable(AccessTimeoutsBuilder builder) {
            if (builder==null) {
                return null;
            }
            return builder.build();
        }

        private static com.torronix.enterprise.config.model.model.AccessTimeouts convertToValueTypecom_gradle_enterprise_config_model_model_AccessTimeoutsBuilder_AccessTimeoutsImmutable(AccessTimeouts value) {
            if (value==null) {
                return null;
            }
            return new AccessTimeoutsBuilder().copyFrom(value).build();
        }

        private static AccessTimeoutsBuilder convertToBuilderTypecom_gradle_enterprise_config_model_model_AccessTimeoutsBuilder_AccessTimeoutsImmutable(AccessTimeouts value) {
            if (value==null) {
                return null;
            }
            return new AccessTimeoutsBuilder().copyFrom(value);
        }
    }

    private static ExternalAuth_1 buildExternal(ExternalAuth_1.ExternalAuth1Builder builder) {
        if (builder==null) {
            return null;
        }
        return builder.build();
    }

    private static ExternalAuth_1 copyExternal(ExternalAuth_1 value) {
        if (value==null) {
            return null;
        }
        return new ExternalAuth_1.ExternalAuth1Builder(value).build();
    }

    private static ExternalAuth_1.ExternalAuth1Builder toExternalBuilder(ExternalAuth_1 value) {
        if (value==null) {
            return null;
        }
        return new ExternalAuth_1.ExternalAuth1Builder(value);
    }

    private static AccessTimeoutsBuilder.AccessTimeoutsImmutable buildTimeouts(AccessTimeoutsBuilder builder) {
        if (builder==null) {
            return null;
        }
        return builder.build();
    }

    /**
     * Null passes through as null; any other value is copied into a new immutable timeouts value.
     */
    private static com.torronix.enterprise.config.model.model.AccessTimeouts copyTimeouts(AccessTimeouts value) {
        if (value==null) {
            return null;
        }
        return new AccessTimeoutsBuilder().copyFrom(value).build();
    }

    private static AccessTimeoutsBuilder toTimeoutsBuilder(AccessTimeouts value) {
        if (value==null) {
            return null;
        }
        return new AccessTimeoutsBuilder().copyFrom(value);
    }
}
