package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torronix.annotations.ImmutableStyle;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Builder for {@link AdminAppJvmOptions}, producing {@link AdminAppJvmOptionsImmutable} instances.
 */
public final class AdminAppJvmOptionsBuilder implements AppJvmOptions.Builder<AdminAppJvmOptions, AdminAppJvmOptionsBuilder> {

    public final AdminAppJvmOptionsBuilder from(AdminAppJvmOptions instance) {
        Objects.requireNonNull(instance, "instance");
        copyFrom((Object) instance);
        return this;
    }

    public final AdminAppJvmOptionsBuilder from(AppJvmOptions instance) {
        Objects.requireNonNull(instance, "instance");
        copyFrom((Object) instance);
        return this;
    }

    /**
     * bits is local to each call. It marks heapMemory (0x1) and offHeapMemory (0x2) as already
     * copied, so when the object implements both interfaces they are taken once, from the
     * AdminAppJvmOptions view. These bits are unrelated to the BIT_ constants used by initBits.
     */
    private void copyFrom(Object object) {
        long bits = 0;
        if (object instanceof AdminAppJvmOptions) {
            AdminAppJvmOptions instance = (AdminAppJvmOptions) object;
            if ((bits & 0x1L) == 0) {
                this.heapMemory(instance.getHeapMemory());
                bits |= 0x1L;
            }
            if ((bits & 0x2L) == 0) {
                this.offHeapMemory(instance.getOffHeapMemory());
                bits |= 0x2L;
            }
        }
        if (object instanceof AppJvmOptions) {
            AppJvmOptions instance = (AppJvmOptions) object;
            // includeBaseOptions is always copied, but additionalOptions only when present, so an
            // empty source value leaves whatever this builder already held.
            this.includeBaseOptions(instance.getIncludeBaseOptions());
            Optional<String> additionalOptionsOptional = instance.getAdditionalOptions();
            if (additionalOptionsOptional.isPresent()) {
                this.additionalOptions(additionalOptionsOptional);
            }
            if ((bits & 0x1L) == 0) {
                this.heapMemory(instance.getHeapMemory());
                bits |= 0x1L;
            }
            if ((bits & 0x2L) == 0) {
                this.offHeapMemory(instance.getOffHeapMemory());
                bits |= 0x2L;
            }
        }
    }

    private static final long BIT_INCLUDE_BASE_OPTIONS = 0x1L;
    private static final long BIT_HEAP_MEMORY = 0x2L;
    private static final long BIT_OFF_HEAP_MEMORY = 0x4L;
    /**
     * One bit per primitive attribute set on the builder. An unset attribute falls back to its
     * interface default at build time, so an explicit 0 or false is told apart from never set.
     * additionalOptions has no bit because null already means absent.
     */
    private long initBits;

    private String additionalOptions;
    private boolean includeBaseOptions;
    private int heapMemory;
    private int offHeapMemory;

    /**
     * Initializes the value for the {@link AdminAppJvmOptions#getAdditionalOptions() additionalOptions} attribute.
     * @param additionalOptions The value for additionalOptions
     * @return {@code this} builder for use in a chained invocation
     */
    public final AdminAppJvmOptionsBuilder additionalOptions(String additionalOptions) {
        // Null is rejected here; to clear the value, pass an empty Optional to the other overload.
        this.additionalOptions = Objects.requireNonNull(additionalOptions, "additionalOptions");
        return this;
    }

    /**
     * Initializes the optional value for the {@link AdminAppJvmOptions#getAdditionalOptions() additionalOptions} attribute.
     * @param additionalOptions The value for additionalOptions
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("additionalOptions")
    public final AdminAppJvmOptionsBuilder additionalOptions(Optional<String> additionalOptions) {
        // An empty Optional clears any earlier value; a null Optional fails on the orElse call.
        this.additionalOptions = additionalOptions.orElse(null);
        return this;
    }

    /**
     * Initializes the value for the {@link AdminAppJvmOptions#getIncludeBaseOptions() includeBaseOptions} attribute.
     * @param includeBaseOptions The value for includeBaseOptions
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("includeBaseOptions")
    public final AdminAppJvmOptionsBuilder includeBaseOptions(boolean includeBaseOptions) {
        this.includeBaseOptions = includeBaseOptions;
        initBits |= BIT_INCLUDE_BASE_OPTIONS;
        return this;
    }

    /**
     * Initializes the value for the {@link AdminAppJvmOptions#getHeapMemory() heapMemory} attribute.
     * @param heapMemory The value for heapMemory
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("heapMemory")
    public final AdminAppJvmOptionsBuilder heapMemory(int heapMemory) {
        this.heapMemory = heapMemory;
        initBits |= BIT_HEAP_MEMORY;
        return this;
    }

    /**
     * Initializes the value for the {@link AdminAppJvmOptions#getOffHeapMemory() offHeapMemory} attribute.
     * @param offHeapMemory The value for offHeapMemory
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("offHeapMemory")
    public final AdminAppJvmOptionsBuilder offHeapMemory(int offHeapMemory) {
        this.offHeapMemory = offHeapMemory;
        initBits |= BIT_OFF_HEAP_MEMORY;
        return this;
    }

    /**
     * Clears the state of the builder. All attributes will be reverted to their uninitialized state.
     * @return {@code this} builder for use in a chained invocation
     */
    public AdminAppJvmOptionsBuilder clear() {
        // Resetting initBits makes the next build use the interface defaults again for the
        // primitive attributes.
        initBits = 0;
        additionalOptions = null;
        includeBaseOptions = false;
        heapMemory = 0;
        offHeapMemory = 0;
        return this;
    }

    /**
     * Builds a new {@link AdminAppJvmOptions}.
     * @return An immutable instance of AdminAppJvmOptions
     */
    public AdminAppJvmOptionsImmutable build() {
        // validate may return the shared default instance, so two builds with default-equal values
        // can return the same reference.
        return AdminAppJvmOptionsImmutable.validate(new AdminAppJvmOptionsImmutable(this));
    }

    private boolean isIncludeBaseOptionsSet() {
        return (initBits & BIT_INCLUDE_BASE_OPTIONS) != 0;
    }

    private boolean isHeapMemorySet() {
        return (initBits & BIT_HEAP_MEMORY) != 0;
    }

    private boolean isOffHeapMemorySet() {
        return (initBits & BIT_OFF_HEAP_MEMORY) != 0;
    }

    public Object buildBase() {
        return build();
    }

    @Override
    @JsonProperty("includeBaseOptions")
    public AdminAppJvmOptionsBuilder setIncludeBaseOptions(boolean includeBaseOptions) {
        return includeBaseOptions(includeBaseOptions);
    }

    @Override
    @JsonProperty("additionalOptions")
    public AdminAppJvmOptionsBuilder setAdditionalOptions(Optional additionalOptions) {
        // The raw Optional from the overridden signature is cast unchecked; its contents are not
        // checked here.
        @SuppressWarnings("unchecked")
        Optional<String> _additionalOptions = (Optional<String>) additionalOptions;
        return additionalOptions(_additionalOptions);
    }

    @Override
    public AdminAppJvmOptionsBuilder setAdditionalOptions(String additionalOptions) {
        return additionalOptions(additionalOptions);
    }


    @Override
    @JsonProperty("offHeapMemory")
    public AdminAppJvmOptionsBuilder setOffHeapMemory(int offHeapMemory) {
        return offHeapMemory(offHeapMemory);
    }

    @Override
    @JsonProperty("heapMemory")
    public AdminAppJvmOptionsBuilder setHeapMemory(int heapMemory) {
        return heapMemory(heapMemory);
    }

    /**
     * An immutable implementation of {@link AdminAppJvmOptions}.
     * Attributes not set in the builder are initialized lazily from the interface defaults.
     */
    @ImmutableStyle()
    public static final class AdminAppJvmOptionsImmutable implements AdminAppJvmOptions {

        private final String additionalOptions;
        private final boolean includeBaseOptions;
        private final int heapMemory;
        private final int offHeapMemory;

        /**
         * Builds the default value: every primitive attribute comes from its interface default via
         * the shim, and additionalOptions stays absent. The initShim field initializer runs before
         * this body even though it is declared further down.
         */
        private AdminAppJvmOptionsImmutable() {
            this.additionalOptions = null;
            this.includeBaseOptions = initShim.includeBaseOptions();
            this.heapMemory = initShim.heapMemory();
            this.offHeapMemory = initShim.offHeapMemory();
            this.initShim = null;
        }

        /**
         * Values set on the builder are pushed into the shim before any attribute is read. An
         * interface default that reads another attribute then sees the builder's value instead of
         * that attribute's own default. Unset attributes are resolved lazily through the shim, in
         * whatever order the defaults need them.
         */
        private AdminAppJvmOptionsImmutable(AdminAppJvmOptionsBuilder builder) {
            this.additionalOptions = builder.additionalOptions;
            if (builder.isIncludeBaseOptionsSet())
                initShim.setIncludeBaseOptions(builder.includeBaseOptions);
            if (builder.isHeapMemorySet())
                initShim.setHeapMemory(builder.heapMemory);
            if (builder.isOffHeapMemorySet())
                initShim.setOffHeapMemory(builder.offHeapMemory);
            this.includeBaseOptions = initShim.includeBaseOptions();
            this.heapMemory = initShim.heapMemory();
            this.offHeapMemory = initShim.offHeapMemory();
            // Dropping the shim switches every getter to the final fields. Until then the getters
            // route through the shim, which is what lets the defaults above see each other's
            // values.
            this.initShim = null;
        }

        /**
         * Takes fully resolved values, so no defaults are consulted and the shim is dropped at
         * once; the copy-with methods use this constructor.
         */
        private AdminAppJvmOptionsImmutable(
                String additionalOptions,
                boolean includeBaseOptions,
                int heapMemory,
                int offHeapMemory) {
            this.additionalOptions = additionalOptions;
            this.includeBaseOptions = includeBaseOptions;
            this.heapMemory = heapMemory;
            this.offHeapMemory = offHeapMemory;
            this.initShim = null;
        }

        /**
         * Lazy attribute initialization data holder
         */
        private transient volatile Shim initShim = new Shim();

        /**
         * Attribute initialization phase tracking value.
         */
        private static final byte STAGE_INITIALIZED = 1;
        private static final byte STAGE_INITIALIZING = -1;
        private static final byte STAGE_UNINITIALIZED = 0;

        /**
         * Lazy attribute initialization shim; detects cycles between attribute initializers.
         */
        private final class Shim {
            private byte includeBaseOptionsState = STAGE_UNINITIALIZED;
            private boolean includeBaseOptionsValue;

            /**
             * State moves from uninitialized to initializing to initialized. Re-entering while
             * initializing means a default depends on itself, and that is reported as an
             * IllegalStateException instead of recursing without end. If the default throws, the
             * state stays initializing, but the instance under construction is abandoned anyway.
             */
            boolean includeBaseOptions() {
                if (includeBaseOptionsState == STAGE_INITIALIZING)
                    throw new IllegalStateException(formatInitCycleMessage());
                if (includeBaseOptionsState == STAGE_UNINITIALIZED) {
                    includeBaseOptionsState = STAGE_INITIALIZING;
                    this.includeBaseOptionsValue = AdminAppJvmOptionsImmutable.this.getIncludeBaseOptionsInitialize();
                    includeBaseOptionsState = STAGE_INITIALIZED;
                }
                return this.includeBaseOptionsValue;
            }

            void setIncludeBaseOptions(boolean includeBaseOptions) {
                this.includeBaseOptionsValue = includeBaseOptions;
                includeBaseOptionsState = STAGE_INITIALIZED;
            }


            private byte heapMemoryState = STAGE_UNINITIALIZED;
            private int heapMemoryValue;

            int heapMemory() {
                if (heapMemoryState == STAGE_INITIALIZING)
                    throw new IllegalStateException(formatInitCycleMessage());
                if (heapMemoryState == STAGE_UNINITIALIZED) {
                    heapMemoryState = STAGE_INITIALIZING;
                    this.heapMemoryValue = AdminAppJvmOptionsImmutable.this.getHeapMemoryInitialize();
                    heapMemoryState = STAGE_INITIALIZED;
                }
                return this.heapMemoryValue;
            }

            void setHeapMemory(int heapMemory) {
                this.heapMemoryValue = heapMemory;
                heapMemoryState = STAGE_INITIALIZED;
            }


            private byte offHeapMemoryState = STAGE_UNINITIALIZED;
            private int offHeapMemoryValue;

            int offHeapMemory() {
                if (offHeapMemoryState == STAGE_INITIALIZING)
                    throw new IllegalStateException(formatInitCycleMessage());
                if (offHeapMemoryState == STAGE_UNINITIALIZED) {
                    offHeapMemoryState = STAGE_INITIALIZING;
                    this.offHeapMemoryValue = AdminAppJvmOptionsImmutable.this.getOffHeapMemoryInitialize();
                    offHeapMemoryState = STAGE_INITIALIZED;
                }
                return this.offHeapMemoryValue;
            }

            void setOffHeapMemory(int offHeapMemory) {
                this.offHeapMemoryValue = offHeapMemory;
                offHeapMemoryState = STAGE_INITIALIZED;
            }


            /**
             * Lists every attribute that is currently mid-initialization. For example, if
             * heapMemory's default reads offHeapMemory and offHeapMemory's default reads
             * heapMemory, the list is "[heapMemory, offHeapMemory]".
             */
            private String formatInitCycleMessage() {
                List<String> attributes = new ArrayList<>();
                if (includeBaseOptionsState == STAGE_INITIALIZING) attributes.add("includeBaseOptions");
                if (heapMemoryState == STAGE_INITIALIZING) attributes.add("heapMemory");
                if (offHeapMemoryState == STAGE_INITIALIZING) attributes.add("offHeapMemory");
                return "Cannot build AdminAppJvmOptions, attribute initializers form cycle " + attributes;
            }
        }

        /**
         * Calls the interface default directly through super, bypassing the override in this
         * class, which would route back into the shim.
         */
        private boolean getIncludeBaseOptionsInitialize() {
            return AdminAppJvmOptions.super.getIncludeBaseOptions();
        }

        private int getHeapMemoryInitialize() {
            return AdminAppJvmOptions.super.getHeapMemory();
        }

        private int getOffHeapMemoryInitialize() {
            return AdminAppJvmOptions.super.getOffHeapMemory();
        }

        /**
         * Returns the value of the {@code additionalOptions} attribute.
         * @return An optional containing the value for the attribute
         */
        @Override
        @JsonProperty("additionalOptions")
        public Optional<String> getAdditionalOptions() {
            return Optional.ofNullable(additionalOptions);
        }

        /**
         * Returns the value of the {@code includeBaseOptions} attribute.
         * @return The value for the attribute
         */
        @Override
        @JsonProperty("includeBaseOptions")
        public boolean getIncludeBaseOptions() {
            // initShim is volatile and is read once into a local, so the null check and the call
            // use the same reference.
            Shim shim = initShim;
            return shim != null ? shim.includeBaseOptions() : this.includeBaseOptions;
        }

        /**
         * Returns the value of the {@code heapMemory} attribute.
         * @return The value for the attribute
         */
        @Override
        @JsonProperty("heapMemory")
        public int getHeapMemory() {
            Shim shim = initShim;
            return shim != null ? shim.heapMemory() : this.heapMemory;
        }

        /**
         * Returns the value of the {@code offHeapMemory} attribute.
         * @return The value for the attribute
         */
        @Override
        @JsonProperty("offHeapMemory")
        public int getOffHeapMemory() {
            Shim shim = initShim;
            return shim != null ? shim.offHeapMemory() : this.offHeapMemory;
        }

        /**
         * Copy the current immutable object by setting a value for the {@link AdminAppJvmOptions#getAdditionalOptions() additionalOptions} attribute.
         * An equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for additionalOptions (must not be {@code null})
         * @return A modified copy of the {@code this} object
         */
        public final AdminAppJvmOptionsImmutable additionalOptions(String value) {
            String newValue = Objects.requireNonNull(value, "additionalOptions");
            // An equal value returns this. Otherwise the copy reuses the resolved fields of this
            // instance, and validate may replace it with the shared default.
            if (Objects.equals(this.additionalOptions, newValue)) return this;
            return validate(new AdminAppJvmOptionsImmutable(newValue, this.includeBaseOptions, this.heapMemory, this.offHeapMemory));
        }

        /**
         * Copy the current immutable object by setting a value for the {@link AdminAppJvmOptions#getAdditionalOptions() additionalOptions} attribute.
         * An equality check is used to prevent copying of the same value by returning {@code this}.
         * @param optional An optional value for additionalOptions
         * @return A modified copy of {@code this} object
         */
        public final AdminAppJvmOptionsImmutable additionalOptions(Optional<String> optional) {
            // An empty Optional yields a copy without additionalOptions, unless this instance
            // already lacks it.
            String value = optional.orElse(null);
            if (Objects.equals(this.additionalOptions, value)) return this;
            return validate(new AdminAppJvmOptionsImmutable(value, this.includeBaseOptions, this.heapMemory, this.offHeapMemory));
        }

        /**
         * Copy the current immutable object by setting a value for the {@link AdminAppJvmOptions#getIncludeBaseOptions() includeBaseOptions} attribute.
         * A value equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for includeBaseOptions
         * @return A modified copy of the {@code this} object
         */
        public final AdminAppJvmOptionsImmutable includeBaseOptions(boolean value) {
            if (this.includeBaseOptions == value) return this;
            return validate(new AdminAppJvmOptionsImmutable(this.additionalOptions, value, this.heapMemory, this.offHeapMemory));
        }

        /**
         * Copy the current immutable object by setting a value for the {@link AdminAppJvmOptions#getHeapMemory() heapMemory} attribute.
         * A value equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for heapMemory
         * @return A modified copy of the {@code this} object
         */
        public final AdminAppJvmOptionsImmutable heapMemory(int value) {
            if (this.heapMemory == value) return this;
            return validate(new AdminAppJvmOptionsImmutable(this.additionalOptions, this.includeBaseOptions, value, this.offHeapMemory));
        }

        /**
         * Copy the current immutable object by setting a value for the {@link AdminAppJvmOptions#getOffHeapMemory() offHeapMemory} attribute.
         * A value equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for offHeapMemory
         * @return A modified copy of the {@code this} object
         */
        public final AdminAppJvmOptionsImmutable offHeapMemory(int value) {
            if (this.offHeapMemory == value) return this;
            return validate(new AdminAppJvmOptionsImmutable(this.additionalOptions, this.includeBaseOptions, this.heapMemory, value));
        }

        /**
         * This instance is equal to all instances of {@code AdminAppJvmOptionsImmutable} that have equal attribute values.
         * @return {@code true} if {@code this} is equal to {@code another} instance
         */
        @Override
        public boolean equals(Object another) {
            if (this == another) return true;
            return another instanceof AdminAppJvmOptionsImmutable
                    && equalTo((AdminAppJvmOptionsImmutable) another);
        }

        /**
         * Compares the final fields directly; they are fully resolved once construction has
         * finished.
         */
        private boolean equalTo(AdminAppJvmOptionsImmutable another) {
            return Objects.equals(additionalOptions, another.additionalOptions)
                    && includeBaseOptions == another.includeBaseOptions
                    && heapMemory == another.heapMemory
                    && offHeapMemory == another.offHeapMemory;
        }

        /**
         * Computes a hash code from attributes: {@code additionalOptions}, {@code includeBaseOptions}, {@code heapMemory}, {@code offHeapMemory}.
         * @return hashCode value
         */
        @Override
        public int hashCode() {
            // Each step computes h = h * 33 + value, since h + (h << 5) equals 33 * h, and int
            // overflow wraps. An absent additionalOptions contributes 0, giving 5381 * 33 = 177573
            // after the first step.
            int h = 5381;
            h += (h << 5) + Objects.hashCode(additionalOptions);
            h += (h << 5) + Booleans.hashCode(includeBaseOptions);
            h += (h << 5) + heapMemory;
            h += (h << 5) + offHeapMemory;
            return h;
        }

        /**
         * Prints the immutable value {@code AdminAppJvmOptions} with attribute values.
         * @return A string representation of the value
         */
        @Override
        public String toString() {
            // omitNullValues drops additionalOptions from the output when it is absent; the
            // primitive attributes always appear.
            return MoreObjects.toStringHelper("AdminAppJvmOptions")
                    .omitNullValues()
                    .add("additionalOptions", additionalOptions)
                    .add("includeBaseOptions", includeBaseOptions)
                    .add("heapMemory", heapMemory)
                    .add("offHeapMemory", offHeapMemory)
                    .toString();
        }

        /**
         * Utility type used to correctly read immutable object from JSON representation.
         * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
         */
        @Deprecated
        @JsonDeserialize
        @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
        static final class Json implements AdminAppJvmOptions {
            /**
             * The *Set flags tell a key missing from the JSON apart from an explicit false or 0,
             * so missing keys keep the interface defaults in fromJson.
             */
            Optional<String> additionalOptions = Optional.empty();
            boolean includeBaseOptions;
            boolean includeBaseOptionsSet;
            int heapMemory;
            boolean heapMemorySet;
            int offHeapMemory;
            boolean offHeapMemorySet;

            @JsonProperty("additionalOptions")
            public void setAdditionalOptions(Optional<String> additionalOptions) {
                this.additionalOptions = additionalOptions;
            }

            @JsonProperty("includeBaseOptions")
            public void setIncludeBaseOptions(boolean includeBaseOptions) {
                this.includeBaseOptions = includeBaseOptions;
                this.includeBaseOptionsSet = true;
            }

            @JsonProperty("heapMemory")
            public void setHeapMemory(int heapMemory) {
                this.heapMemory = heapMemory;
                this.heapMemorySet = true;
            }

            @JsonProperty("offHeapMemory")
            public void setOffHeapMemory(int offHeapMemory) {
                this.offHeapMemory = offHeapMemory;
                this.offHeapMemorySet = true;
            }

            /**
             * The getters throw because this type only carries bound values into fromJson and is
             * never used as a value.
             */
            @Override
            public Optional<String> getAdditionalOptions() { throw new UnsupportedOperationException(); }
            @Override
            public boolean getIncludeBaseOptions() { throw new UnsupportedOperationException(); }
            @Override
            public int getHeapMemory() { throw new UnsupportedOperationException(); }
            @Override
            public int getOffHeapMemory() { throw new UnsupportedOperationException(); }
        }

        /**
         * @param json A JSON-bindable data structure
         * @return An immutable value type
         * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
         */
        @Deprecated
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        static AdminAppJvmOptionsImmutable fromJson(Json json) {
            // In DELEGATING mode Jackson first binds the whole JSON object to Json, then this
            // method turns it into a value through the builder. The same default handling
            // therefore applies as for a hand-built instance.
            AdminAppJvmOptionsBuilder builder = new AdminAppJvmOptionsBuilder();
            // Covers the setter having received null; the builder then leaves additionalOptions
            // absent.
            if (json.additionalOptions != null) {
                builder.additionalOptions(json.additionalOptions);
            }
            if (json.includeBaseOptionsSet) {
                builder.includeBaseOptions(json.includeBaseOptions);
            }
            if (json.heapMemorySet) {
                builder.heapMemory(json.heapMemory);
            }
            if (json.offHeapMemorySet) {
                builder.offHeapMemory(json.offHeapMemory);
            }
            return builder.build();
        }

        /**
         * While this initializer runs, INSTANCE is still null, so validate returns the new
         * instance instead of comparing it against itself.
         */
        private static final AdminAppJvmOptionsImmutable INSTANCE =
                validate(new AdminAppJvmOptionsImmutable());

        /**
         * Returns a default instance. Equivalent to instance built with default builder.
         * @return A default instance
         */
        public static AdminAppJvmOptionsImmutable of() {
            return INSTANCE;
        }

        /**
         * Returns the shared default whenever the instance has the same attribute values, so
         * values equal to the default share one reference.
         */
        private static AdminAppJvmOptionsImmutable validate(AdminAppJvmOptionsImmutable instance) {
            if (INSTANCE != null && INSTANCE.equalTo(instance))
                return INSTANCE;
            return instance;
        }

        /**
         * Creates an immutable copy of a {@link AdminAppJvmOptions} value.
         * Uses accessors to get values to initialize the new immutable instance.
         * If an instance is already immutable, it is returned as is.
         * @param instance The instance to copy
         * @return A copied immutable AdminAppJvmOptions instance
         */
        public static AdminAppJvmOptionsImmutable copyOf(AdminAppJvmOptions instance) {
            // A null instance fails in the builder's from with a NullPointerException naming
            // "instance".
            if (instance instanceof AdminAppJvmOptionsImmutable) {
                return (AdminAppJvmOptionsImmutable) instance;
            }
            return new AdminAppJvmOptionsBuilder()
                    .from(instance)
                    .build();
        }
    }
}
