package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.torronix.annotation.ImmutableStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Mutable builder for SamlExternalAuthOptions. Attributes never set take their value from the
 * interface default methods when built.
 */
public final class SamlExternalAuthOptionsBuilder {

    /**
     * One bit per attribute, OR-ed into initBits by the setters. Setting only
     * signAuthenticationRequests and requireEncryptedAssertion leaves initBits at 0x1 | 0x8 = 0x9.
     */
    private static final long SIGN_AUTHENTICATION_REQUESTS_BIT = 0x1L;
    private static final long VALIDATE_RESPONSE_SIGNATURE_BIT = 0x2L;
    private static final long VALIDATE_ASSERTION_SIGNATURE_BIT = 0x4L;
    private static final long REQUIRE_ENCRYPTED_ASSERTION_BIT = 0x8L;

    /**
     * Zero means no attribute has been set, so build() would take every value from the interface
     * defaults.
     */
    private long initBits;

    private boolean signAuthenticationRequests;
    private boolean validateResponseSignature;
    private boolean validateAssertionSignature;
    private boolean requireEncryptedAssertion;

    /**
     * Fill a builder with attribute values from the provided {@code SamlExternalAuthOptions} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final SamlExternalAuthOptionsBuilder mergeFrom(SamlExternalAuthOptions instance) {
        Objects.requireNonNull(instance, "instance");
        // All four accessors are read and every bit is set. After merging, no attribute falls back
        // to a default, and any earlier builder values are overwritten.
        setSignAuthenticationRequests(instance.getSignAuthenticationRequests());
        setValidateResponseSignature(instance.getValidateResponseSignature());
        setValidateAssertionSignature(instance.getValidateAssertionSignature());
        setRequireEncryptedAssertion(instance.getRequireEncryptedAssertion());
        return this;
    }

    /**
     * Initializes the value for the {@link SamlExternalAuthOptions#getSignAuthenticationRequests() signAuthenticationRequests} attribute.
     * @param signAuthenticationRequests The value for signAuthenticationRequests 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("signAuthenticationRequests")
    public final SamlExternalAuthOptionsBuilder setSignAuthenticationRequests(boolean signAuthenticationRequests) {
        this.signAuthenticationRequests = signAuthenticationRequests;
        // Recording the bit separates an explicit false from an attribute never set. Without it,
        // an explicit false would be replaced by the interface default at build time.
        initBits |= SIGN_AUTHENTICATION_REQUESTS_BIT;
        return this;
    }

    /**
     * Initializes the value for the {@link SamlExternalAuthOptions#getValidateResponseSignature() validateResponseSignature} attribute.
     * @param validateResponseSignature The value for validateResponseSignature 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("validateResponseSignature")
    public final SamlExternalAuthOptionsBuilder setValidateResponseSignature(boolean validateResponseSignature) {
        this.validateResponseSignature = validateResponseSignature;
        initBits |= VALIDATE_RESPONSE_SIGNATURE_BIT;
        return this;
    }

    /**
     * Initializes the value for the {@link SamlExternalAuthOptions#getValidateAssertionSignature() validateAssertionSignature} attribute.
     * @param validateAssertionSignature The value for validateAssertionSignature 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("validateAssertionSignature")
    public final SamlExternalAuthOptionsBuilder setValidateAssertionSignature(boolean validateAssertionSignature) {
        this.validateAssertionSignature = validateAssertionSignature;
        initBits |= VALIDATE_ASSERTION_SIGNATURE_BIT;
        return this;
    }

    /**
     * Initializes the value for the {@link SamlExternalAuthOptions#getRequireEncryptedAssertion() requireEncryptedAssertion} attribute.
     * @param requireEncryptedAssertion The value for requireEncryptedAssertion 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("requireEncryptedAssertion")
    public final SamlExternalAuthOptionsBuilder setRequireEncryptedAssertion(boolean requireEncryptedAssertion) {
        this.requireEncryptedAssertion = requireEncryptedAssertion;
        initBits |= REQUIRE_ENCRYPTED_ASSERTION_BIT;
        return this;
    }

    /** Resets all attribute values and set flags of this builder. */
    public SamlExternalAuthOptionsBuilder clear() {
        // Clearing the bits as well as the values makes a later build() use the interface defaults
        // again, rather than the false values written here.
        initBits = 0;
        signAuthenticationRequests = false;
        validateResponseSignature = false;
        validateAssertionSignature = false;
        requireEncryptedAssertion = false;
        return this;
    }

    /** Builds a new {@link SamlExternalAuthOptions SamlExternalAuthOptions}. */
    public SamlExternalAuthOptionsImmutable build() {
        // validate() returns the shared default instance when the built values equal it, so
        // callers may receive the same object as of().
        return SamlExternalAuthOptionsImmutable.validate(new SamlExternalAuthOptionsImmutable(this));
    }

    private boolean isSignAuthenticationRequestsSet() {
        return (initBits & SIGN_AUTHENTICATION_REQUESTS_BIT) != 0;
    }

    private boolean isValidateResponseSignatureSet() {
        return (initBits & VALIDATE_RESPONSE_SIGNATURE_BIT) != 0;
    }

    private boolean isValidateAssertionSignatureSet() {
        return (initBits & VALIDATE_ASSERTION_SIGNATURE_BIT) != 0;
    }

    private boolean isRequireEncryptedAssertionSet() {
        return (initBits & REQUIRE_ENCRYPTED_ASSERTION_BIT) != 0;
    }

    /**
     * Immutable implementation of {@link SamlExternalAuthOptions}.
     */
    @ImmutableStyle
    public static final class SamlExternalAuthOptionsImmutable implements SamlExternalAuthOptions {

        private final boolean signAuthenticationRequests;
        private final boolean validateResponseSignature;
        private final boolean validateAssertionSignature;
        private final boolean requireEncryptedAssertion;

        private static final byte STAGE_INITIALIZING = -1;
        private static final byte STAGE_UNINITIALIZED = 0;
        private static final byte STAGE_INITIALIZED = 1;
        /**
         * Non-null only while a constructor runs. During that window the public getters route
         * through it, so interface default methods that call other getters get resolved values.
         * Each constructor sets it to null at the end, and from then on the getters read the final
         * fields.
         */
        private transient volatile FieldInitializer initShim;

        /**
         * Calls the interface's default implementation, bypassing the override in this class. This
         * gives the fallback value for an attribute the builder left unset.
         */
        private boolean getSignAuthenticationRequestsInitialize() {
            return SamlExternalAuthOptions.super.getSignAuthenticationRequests();
        }
        private boolean getValidateResponseSignatureInitialize() {
            return SamlExternalAuthOptions.super.getValidateResponseSignature();
        }
        private boolean getValidateAssertionSignatureInitialize() {
            return SamlExternalAuthOptions.super.getValidateAssertionSignature();
        }
        private boolean getRequireEncryptedAssertionInitialize() {
            return SamlExternalAuthOptions.super.getRequireEncryptedAssertion();
        }

        /**
         * Every attribute comes from the interface defaults; used only to create INSTANCE.
         */
        private SamlExternalAuthOptionsImmutable() {
            this.initShim = new FieldInitializer();
            this.signAuthenticationRequests = this.initShim.getSignAuthenticationRequests();
            this.validateResponseSignature = this.initShim.getValidateResponseSignature();
            this.validateAssertionSignature = this.initShim.getValidateAssertionSignature();
            this.requireEncryptedAssertion = this.initShim.getRequireEncryptedAssertion();
            // From here on the getters return the final fields.
            this.initShim = null;
        }

        /**
         * Used by the copy-with methods. The values are taken as given and no default is
         * consulted.
         */
        private SamlExternalAuthOptionsImmutable(
                boolean signAuthenticationRequests,
                boolean validateResponseSignature,
                boolean validateAssertionSignature,
                boolean requireEncryptedAssertion) {
            this.signAuthenticationRequests = signAuthenticationRequests;
            this.validateResponseSignature = validateResponseSignature;
            this.validateAssertionSignature = validateAssertionSignature;
            this.requireEncryptedAssertion = requireEncryptedAssertion;
            this.initShim = null;
        }

        /**
         * Explicitly set values are loaded into the shim before any getter runs. A default method
         * that reads another attribute therefore sees the builder's value, not that attribute's
         * own default. Only attributes whose bit is clear in initBits fall back to the interface
         * defaults.
         */
        private SamlExternalAuthOptionsImmutable(SamlExternalAuthOptionsBuilder builder) {
            this.initShim = new FieldInitializer();
            if (builder.isSignAuthenticationRequestsSet()) {
                this.initShim.setSignAuthenticationRequests(builder.signAuthenticationRequests);
            }
            if (builder.isValidateResponseSignatureSet()) {
                this.initShim.setValidateResponseSignature(builder.validateResponseSignature);
            }
            if (builder.isValidateAssertionSignatureSet()) {
                this.initShim.setValidateAssertionSignature(builder.validateAssertionSignature);
            }
            if (builder.isRequireEncryptedAssertionSet()) {
                this.initShim.setRequireEncryptedAssertion(builder.requireEncryptedAssertion);
            }
            this.signAuthenticationRequests = this.initShim.getSignAuthenticationRequests();
            this.validateResponseSignature = this.initShim.getValidateResponseSignature();
            this.validateAssertionSignature = this.initShim.getValidateAssertionSignature();
            this.requireEncryptedAssertion = this.initShim.getRequireEncryptedAssertion();
            this.initShim = null;
        }

        // Resolves attribute values during construction, falling back to the interface defaults and detecting cycles
        private final class FieldInitializer {
            private byte signAuthenticationRequestsState = 0;
            private boolean signAuthenticationRequestsValue;
        
            boolean getSignAuthenticationRequests() {
                // Reaching this getter again while its own default is still being computed means
                // the default depends on itself, directly or through other attributes. Resolution
                // cannot finish, so construction fails here.
                if (this.signAuthenticationRequestsState == STAGE_INITIALIZING)
                    throw new IllegalStateException(formatInitCycleMessage());
        
                if (this.signAuthenticationRequestsState == STAGE_UNINITIALIZED) {
                    // Marked before the default is called, so a recursive read of the same
                    // attribute is caught by the check above instead of recursing without end. If
                    // the default throws, the exception leaves the constructor and no instance is
                    // created.
                    this.signAuthenticationRequestsState = STAGE_INITIALIZING;
        
                    this.signAuthenticationRequestsValue = SamlExternalAuthOptionsImmutable.this.getSignAuthenticationRequestsInitialize();
                    this.signAuthenticationRequestsState = STAGE_INITIALIZED;
                }
                return this.signAuthenticationRequestsValue;
            }
        
            void setSignAuthenticationRequests(boolean signAuthenticationRequests) {
                // A value supplied by the builder counts as initialized, so the interface default
                // for this attribute is never evaluated.
                this.signAuthenticationRequestsValue = signAuthenticationRequests;
                this.signAuthenticationRequestsState = STAGE_INITIALIZED;
            }
        
            private byte validateResponseSignatureState = 0;
            private boolean validateResponseSignatureValue;
        
            boolean getValidateResponseSignature() {
                if (this.validateResponseSignatureState == STAGE_INITIALIZING)
                    throw new IllegalStateException(formatInitCycleMessage());
        
                if (this.validateResponseSignatureState == STAGE_UNINITIALIZED) {
                    this.validateResponseSignatureState = STAGE_INITIALIZING;
        
                    this.validateResponseSignatureValue = SamlExternalAuthOptionsImmutable.this.getValidateResponseSignatureInitialize();
                    this.validateResponseSignatureState = STAGE_INITIALIZED;
                }
                return this.validateResponseSignatureValue;
            }
        
            void setValidateResponseSignature(boolean validateResponseSignature) {
                this.validateResponseSignatureValue = validateResponseSignature;
                this.validateResponseSignatureState = STAGE_INITIALIZED;
            }
        
            private byte validateAssertionSignatureState = 0;
            private boolean validateAssertionSignatureValue;
        
            boolean getValidateAssertionSignature() {
                if (this.validateAssertionSignatureState == STAGE_INITIALIZING)
                    throw new IllegalStateException(formatInitCycleMessage());
        
                if (this.validateAssertionSignatureState == STAGE_UNINITIALIZED) {
                    this.validateAssertionSignatureState = STAGE_INITIALIZING;
        
                    this.validateAssertionSignatureValue = SamlExternalAuthOptionsImmutable.this.getValidateAssertionSignatureInitialize();
                    this.validateAssertionSignatureState = STAGE_INITIALIZED;
                }
                return this.validateAssertionSignatureValue;
            }
        
            void setValidateAssertionSignature(boolean validateAssertionSignature) {
                this.validateAssertionSignatureValue = validateAssertionSignature;
                this.validateAssertionSignatureState = STAGE_INITIALIZED;
            }
        
            private byte requireEncryptedAssertionState = 0;
            private boolean requireEncryptedAssertionValue;
        
            boolean getRequireEncryptedAssertion() {
                if (this.requireEncryptedAssertionState == STAGE_INITIALIZING)
                    throw new IllegalStateException(formatInitCycleMessage());
        
                if (this.requireEncryptedAssertionState == STAGE_UNINITIALIZED) {
                    this.requireEncryptedAssertionState = STAGE_INITIALIZING;
        
                    this.requireEncryptedAssertionValue = SamlExternalAuthOptionsImmutable.this.getRequireEncryptedAssertionInitialize();
                    this.requireEncryptedAssertionState = STAGE_INITIALIZED;
                }
                return this.requireEncryptedAssertionValue;
            }
        
            void setRequireEncryptedAssertion(boolean requireEncryptedAssertion) {
                this.requireEncryptedAssertionValue = requireEncryptedAssertion;
                this.requireEncryptedAssertionState = STAGE_INITIALIZED;
            }
        
            /**
             * Lists every attribute whose default is still in progress, in declaration order
             * rather than call order. For example, a cycle between the first two attributes
             * reports "[signAuthenticationRequests, validateResponseSignature]".
             */
            private String formatInitCycleMessage() {
                List<String> attributes = new ArrayList<>();
                if (this.signAuthenticationRequestsState == STAGE_INITIALIZING) attributes.add("signAuthenticationRequests");
                if (this.validateResponseSignatureState == STAGE_INITIALIZING) attributes.add("validateResponseSignature");
                if (this.validateAssertionSignatureState == STAGE_INITIALIZING) attributes.add("validateAssertionSignature");
                if (this.requireEncryptedAssertionState == STAGE_INITIALIZING) attributes.add("requireEncryptedAssertion");
                return "Cannot build SamlExternalAuthOptions, attribute initializers form cycle " + attributes;
            }
        }

        /**
         * @return The value of the {@code signAuthenticationRequests} attribute
         */
        @JsonProperty("signAuthenticationRequests")
        @Override
        public boolean getSignAuthenticationRequests() {
            // The volatile field is read once into a local, so the null check and the call use the
            // same reference.
            FieldInitializer shim = this.initShim;
            return shim != null
                ? shim.getSignAuthenticationRequests()
                : this.signAuthenticationRequests;
        }

        /**
         * @return The value of the {@code validateResponseSignature} attribute
         */
        @JsonProperty("validateResponseSignature")
        @Override
        public boolean getValidateResponseSignature() {
            FieldInitializer shim = this.initShim;
            return shim != null
                ? shim.getValidateResponseSignature()
                : this.validateResponseSignature;
        }

        /**
         * @return The value of the {@code validateAssertionSignature} attribute
         */
        @JsonProperty("validateAssertionSignature")
        @Override
        public boolean getValidateAssertionSignature() {
            FieldInitializer shim = this.initShim;
            return shim != null
                ? shim.getValidateAssertionSignature()
                : this.validateAssertionSignature;
        }

        /**
         * @return The value of the {@code requireEncryptedAssertion} attribute
         */
        @JsonProperty("requireEncryptedAssertion")
        @Override
        public boolean getRequireEncryptedAssertion() {
            FieldInitializer shim = this.initShim;
            return shim != null
                ? shim.getRequireEncryptedAssertion()
                : this.requireEncryptedAssertion;
        }

        /**
         * Copy the current immutable object by setting a value for the {@link SamlExternalAuthOptions#getSignAuthenticationRequests() signAuthenticationRequests} attribute.
         * A value equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for signAuthenticationRequests
         * @return A modified copy of {@code this} object
         */
        public final SamlExternalAuthOptionsImmutable signAuthenticationRequests(boolean value) {
            // An unchanged value returns this. Otherwise the direct constructor is used, and
            // validate() may substitute the shared default instance.
            if (this.signAuthenticationRequests == value) return this;
            return validate(new SamlExternalAuthOptionsImmutable(
                    value,
                    this.validateResponseSignature,
                    this.validateAssertionSignature,
                    this.requireEncryptedAssertion));
        }

        /**
         * Copy the current immutable object by setting a value for the {@link SamlExternalAuthOptions#getValidateResponseSignature() validateResponseSignature} attribute.
         * A value equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for validateResponseSignature
         * @return A modified copy of {@code this} object
         */
        public final SamlExternalAuthOptionsImmutable validateResponseSignature(boolean value) {
            if (this.validateResponseSignature == value) return this;
            return validate(new SamlExternalAuthOptionsImmutable(
                    this.signAuthenticationRequests,
                    value,
                    this.validateAssertionSignature,
                    this.requireEncryptedAssertion));
        }

        /**
         * Copy the current immutable object by setting a value for the {@link SamlExternalAuthOptions#getValidateAssertionSignature() validateAssertionSignature} attribute.
         * A value equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for validateAssertionSignature
         * @return A modified copy of {@code this} object
         */
        public final SamlExternalAuthOptionsImmutable validateAssertionSignature(boolean value) {
            if (this.validateAssertionSignature == value) return this;
            return validate(new SamlExternalAuthOptionsImmutable(
                    this.signAuthenticationRequests,
                    this.validateResponseSignature,
                    value,
                    this.requireEncryptedAssertion));
        }

        /**
         * Copy the current immutable object by setting a value for the {@link SamlExternalAuthOptions#getRequireEncryptedAssertion() requireEncryptedAssertion} attribute.
         * A value equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for requireEncryptedAssertion
         * @return A modified copy of {@code this} object
         */
        public final SamlExternalAuthOptionsImmutable requireEncryptedAssertion(boolean value) {
            if (this.requireEncryptedAssertion == value) return this;
            return validate(new SamlExternalAuthOptionsImmutable(
                    this.signAuthenticationRequests,
                    this.validateResponseSignature,
                    this.validateAssertionSignature,
                    value));
        }

        /**
         * This instance is equal to all instances of {@code SamlExternalAuthOptionsImmutable} that have equal attribute values.
         * @return {@code true} if {@code this} is equal to {@code another} instance
         */
        @Override
        public boolean equals(Object another) {
            if (this == another) return true;
            return another instanceof SamlExternalAuthOptionsImmutable
                && equalTo((SamlExternalAuthOptionsImmutable) another);
        }

        /**
         * Compares the resolved final fields, never the shim. validate() also uses it to detect
         * the default instance.
         */
        private boolean equalTo(SamlExternalAuthOptionsImmutable another) {
            return signAuthenticationRequests == another.signAuthenticationRequests
                && validateResponseSignature == another.validateResponseSignature
                && validateAssertionSignature == another.validateAssertionSignature
                && requireEncryptedAssertion == another.requireEncryptedAssertion;
        }

        /**
         * Computes a hash code from attributes: {@code signAuthenticationRequests}, {@code validateResponseSignature}, {@code validateAssertionSignature}, {@code requireEncryptedAssertion}.
         * @return hashCode value
         */
        @Override
        public int hashCode() {
            // Starts at 5381 and folds each attribute as h = h * 33 + value, since h + (h << 5)
            // equals 33h. Booleans.hashCode gives 1231 for true and 1237 for false, so a true
            // first attribute yields 5381 * 33 + 1231 = 178804 after the first step. Later steps
            // overflow and wrap by int arithmetic.
            int h = 5381;
            h += (h << 5) + Booleans.hashCode(signAuthenticationRequests);
            h += (h << 5) + Booleans.hashCode(validateResponseSignature);
            h += (h << 5) + Booleans.hashCode(validateAssertionSignature);
            h += (h << 5) + Booleans.hashCode(requireEncryptedAssertion);
            return h;
        }

        /**
         * Prints the immutable value {@code SamlExternalAuthOptions} with attribute values.
         * @return A string representation of the value
         */
        @Override
        public String toString() {
            // The boolean values are never null, so omitNullValues() drops nothing and all four
            // attributes are always printed.
            return MoreObjects.toStringHelper("SamlExternalAuthOptions")
                .omitNullValues()
                .add("signAuthenticationRequests", signAuthenticationRequests)
                .add("validateResponseSignature", validateResponseSignature)
                .add("validateAssertionSignature", validateAssertionSignature)
                .add("requireEncryptedAssertion", requireEncryptedAssertion)
                .toString();
        }

        /**
         * Utility type used to correctly read immutable object from JSON representation.
         */
        @Deprecated
        @JsonDeserialize
        @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
        static final class AuthOptionsJson implements SamlExternalAuthOptions {
            /**
             * Jackson binds only through the annotated setters because field detection is off.
             * Each Set flag records whether the property appeared in the JSON. This lets fromJson
             * leave missing attributes to the interface defaults instead of forcing false.
             */
            boolean signAuthenticationRequests;
            boolean signAuthenticationRequestsSet;
            boolean validateResponseSignature;
            boolean validateResponseSignatureSet;
            boolean validateAssertionSignature;
            boolean validateAssertionSignatureSet;
            boolean requireEncryptedAssertion;
            boolean requireEncryptedAssertionSet;

            @JsonProperty("signAuthenticationRequests")
            public void setSignAuthenticationRequests(boolean signAuthenticationRequests) {
                this.signAuthenticationRequests = signAuthenticationRequests;
                this.signAuthenticationRequestsSet = true;
            }
            @JsonProperty("validateResponseSignature")
            public void setValidateResponseSignature(boolean validateResponseSignature) {
                this.validateResponseSignature = validateResponseSignature;
                this.validateResponseSignatureSet = true;
            }
            @JsonProperty("validateAssertionSignature")
            public void setValidateAssertionSignature(boolean validateAssertionSignature) {
                this.validateAssertionSignature = validateAssertionSignature;
                this.validateAssertionSignatureSet = true;
            }
            @JsonProperty("requireEncryptedAssertion")
            public void setRequireEncryptedAssertion(boolean requireEncryptedAssertion) {
                this.requireEncryptedAssertion = requireEncryptedAssertion;
                this.requireEncryptedAssertionSet = true;
            }

            /**
             * fromJson reads the fields directly, so these getters are not needed on the
             * deserialization path.
             */
            @Override
            public boolean getSignAuthenticationRequests() { throw new UnsupportedOperationException(); } // Should not be called during json deserialization
            @Override
            public boolean getValidateResponseSignature() { throw new UnsupportedOperationException(); } // Should not be called during json deserialization
            @Override
            public boolean getValidateAssertionSignature() { throw new UnsupportedOperationException(); } // Should not be called during json deserialization
            @Override
            public boolean getRequireEncryptedAssertion() { throw new UnsupportedOperationException(); } // Should not be called during json deserialization
        }

        /**
         * @param json A JSON-bindable data structure
         * @return An immutable instance of SamlExternalAuthOptions
         */
        @Deprecated
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        static SamlExternalAuthOptionsImmutable fromJson(AuthOptionsJson json) {
            // Only properties present in the JSON reach the builder. The rest keep their initBits
            // bit clear and resolve to defaults in build().
            SamlExternalAuthOptionsBuilder builder = new SamlExternalAuthOptionsBuilder();
            if (json.signAuthenticationRequestsSet) {
                builder.setSignAuthenticationRequests(json.signAuthenticationRequests);
            }
            if (json.validateResponseSignatureSet) {
                builder.setValidateResponseSignature(json.validateResponseSignature);
            }
            if (json.validateAssertionSignatureSet) {
                builder.setValidateAssertionSignature(json.validateAssertionSignature);
            }
            if (json.requireEncryptedAssertionSet) {
                builder.setRequireEncryptedAssertion(json.requireEncryptedAssertion);
            }
            return builder.build();
        }

        /**
         * While this initializer runs, INSTANCE is still null, which is why validate() checks for
         * null before comparing. The default instance is therefore created and kept as is.
         */
        private static final SamlExternalAuthOptionsImmutable INSTANCE = validate(new SamlExternalAuthOptionsImmutable());

        /**
         * Returns an immutable instance of {@link SamlExternalAuthOptions SamlExternalAuthOptions}.
         * @return An immutable instance of SamlExternalAuthOptions
         */
        public static SamlExternalAuthOptionsImmutable of() {
            return INSTANCE;
        }

        private static SamlExternalAuthOptionsImmutable validate(SamlExternalAuthOptionsImmutable instance) {
            // Any instance whose values match the defaults is replaced by the shared INSTANCE, so
            // equal default values also share identity.
            return INSTANCE != null && INSTANCE.equalTo(instance)
                ? INSTANCE
                : instance;
        }

        /**
         * Creates an immutable copy of a {@link SamlExternalAuthOptions SamlExternalAuthOptions} value.
         * Uses accessors to get values to initialize the new immutable instance.
         * If an instance is already immutable, it is returned as is.
         * @param instance The instance to copy
         * @return A copied immutable SamlExternalAuthOptions instance
         */
        public static SamlExternalAuthOptionsImmutable copyOf(SamlExternalAuthOptions instance) {
            // Already immutable instances are returned without copying. Otherwise, a null argument
            // fails inside mergeFrom with NullPointerException.
            if (instance instanceof SamlExternalAuthOptionsImmutable) {
                return (SamlExternalAuthOptionsImmutable) instance;
            }
            return new SamlExternalAuthOptionsBuilder()
                .mergeFrom(instance)
                .build();
        }
    }
}
