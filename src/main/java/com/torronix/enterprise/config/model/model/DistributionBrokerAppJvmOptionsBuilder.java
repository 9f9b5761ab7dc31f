package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.torronix.annotations.ImmutableStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public final class DistributionBrokerAppJvmOptionsBuilder implements AppJvmOptions.Builder<DistributionBrokerAppJvmOptions, DistributionBrokerAppJvmOptionsBuilder> {

    /**
     * The bits of setFlags record which attributes were set explicitly. Unset attributes take the
     * interface default at build time rather than the Java default of 0 or false.
     */
    private static final long INCLUDE_BASE_OPTIONS_FLAG = 0x1L;
    private static final long HEAP_MEMORY_FLAG = 0x2L;
    private static final long OFF_HEAP_MEMORY_FLAG = 0x4L;

    private long setFlags;
    private String additionalOptions;
    private boolean includeBaseOptions;
    private int heapMemory;
    private int offHeapMemory;

    public final DistributionBrokerAppJvmOptionsBuilder from(DistributionBrokerAppJvmOptions instance) {
        Objects.requireNonNull(instance, "instance");
        copyFrom((Object) instance);
        return this;
    }

    public final DistributionBrokerAppJvmOptionsBuilder from(AppJvmOptions instance) {
        Objects.requireNonNull(instance, "instance");
        copyFrom((Object) instance);
        return this;
    }

    private void copyFrom(Object object) {
        // These local bits are unrelated to setFlags: here 0x1 marks heapMemory and 0x2 marks
        // offHeapMemory as already copied. When the source is both types, the first branch wins
        // and the second skips these two attributes.
        long bits = 0;
        if (object instanceof DistributionBrokerAppJvmOptions) {
            DistributionBrokerAppJvmOptions instance = (DistributionBrokerAppJvmOptions) object;
            // bits is still zero in this branch, so these checks always pass. They only have an
            // effect in the AppJvmOptions branch below.
            if ((bits & 0x1L) == 0) {
                setHeapMemory(instance.getHeapMemory());
                bits |= 0x1L;
            }
            if ((bits & 0x2L) == 0) {
                setOffHeapMemory(instance.getOffHeapMemory());
                bits |= 0x2L;
            }
        }
        if (object instanceof AppJvmOptions) {
            AppJvmOptions instance = (AppJvmOptions) object;
            // includeBaseOptions is always copied, but additionalOptions only when present, so an
            // absent value leaves whatever the builder already holds.
            setIncludeBaseOptions(instance.getIncludeBaseOptions());
            Optional<String> additionalOptionsOptional = instance.getAdditionalOptions();
            if (additionalOptionsOptional.isPresent()) {
                setAdditionalOptions(additionalOptionsOptional);
            }
            if ((bits & 0x1L) == 0) {
                setHeapMemory(instance.getHeapMemory());
                bits |= 0x1L;
            }
            if ((bits & 0x2L) == 0) {
                setOffHeapMemory(instance.getOffHeapMemory());
                bits |= 0x2L;
            }
        }
    }

    /**
     * Initializes the value for the {@link AppJvmOptions#getAdditionalOptions() additionalOptions} attribute.
     *
     * @param additionalOptions The value for additionalOptions
     * @return {@code this} builder for use in a chained invocation
     */
    public final DistributionBrokerAppJvmOptionsBuilder setAdditionalOptions(String additionalOptions) {
        // Null is rejected here; to clear the value, pass an empty Optional to the other overload.
        this.additionalOptions = Objects.requireNonNull(additionalOptions, "additionalOptions");
        return this;
    }

    /**
     * Initializes the optional value {@link AppJvmOptions#getAdditionalOptions() additionalOptions} to additionalOptions.
     *
     * @param additionalOptions The value for additionalOptions
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("additionalOptions")
    public final DistributionBrokerAppJvmOptionsBuilder setAdditionalOptions(Optional<String> additionalOptions) {
        // An empty Optional clears any value set earlier.
        this.additionalOptions = additionalOptions.orElse(null);
        return this;
    }

    /**
     * Initializes the value for the {@link AppJvmOptions#getIncludeBaseOptions() includeBaseOptions} attribute.
     *
     * @param includeBaseOptions The value for includeBaseOptions
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("includeBaseOptions")
    public final DistributionBrokerAppJvmOptionsBuilder setIncludeBaseOptions(boolean includeBaseOptions) {
        this.includeBaseOptions = includeBaseOptions;
        setFlags |= 0x1L;
        return this;
    }

    /**
     * Initializes the value for the {@link DistributionBrokerAppJvmOptions#getHeapMemory() heapMemory} attribute.
     *
     * @param heapMemory The value for heapMemory
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("heapMemory")
    public final DistributionBrokerAppJvmOptionsBuilder setHeapMemory(int heapMemory) {
        this.heapMemory = heapMemory;
        setFlags |= 0x2L;
        return this;
    }

    /**
     * Initializes the value for the {@link DistributionBrokerAppJvmOptions#getOffHeapMemory() offHeapMemory} attribute.
     *
     * @param offHeapMemory The value for offHeapMemory
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("offHeapMemory")
    public final DistributionBrokerAppJvmOptionsBuilder setOffHeapMemory(int offHeapMemory) {
        this.offHeapMemory = offHeapMemory;
        setFlags |= 0x4L;
        return this;
    }

    /**
     * Clearing setFlags makes the next build use the interface defaults again, not the zero values
     * written below.
     */
    public DistributionBrokerAppJvmOptionsBuilder clear() {
        setFlags = 0;
        additionalOptions = null;
        includeBaseOptions = false;
        heapMemory = 0;
        offHeapMemory = 0;
        return this;
    }

    /**
     * validate may return the shared default instance instead of the new object when all values
     * equal it.
     */
    public DistributionBrokerAppJvmOptionsImmutable build() {
        return DistributionBrokerAppJvmOptionsImmutable.validate(new DistributionBrokerAppJvmOptionsImmutable(this));
    }

    private boolean isIncludeBaseOptionsSet() {
        return (setFlags & INCLUDE_BASE_OPTIONS_FLAG) != 0;
    }

    private boolean isHeapMemorySet() {
        return (setFlags & HEAP_MEMORY_FLAG) != 0;
    }

    private boolean isOffHeapMemorySet() {
        return (setFlags & OFF_HEAP_MEMORY_FLAG) != 0;
    }

    public Object buildObject() {
        return build();
    }

    /**
     * These overrides satisfy the OptionsBuilder contract by delegating to the setters, so both
     * paths set the same flags.
     */
    @JsonProperty("includeBaseOptions")
    public AppJvmOptions.Builder includeBaseOptions(boolean includeBaseOptions) {
        return setIncludeBaseOptions(includeBaseOptions);
    }

    @JsonProperty("additionalOptions")
    public AppJvmOptions.Builder additionalOptions(Optional additionalOptions) {
        return setAdditionalOptions(additionalOptions);
    }

    public AppJvmOptions.Builder additionalOptions(String additionalOptions) {
        return setAdditionalOptions(additionalOptions);
    }

    @JsonProperty("offHeapMemory")
    public AppJvmOptions.Builder offHeapMemory(int offHeapMemory) {
        return setOffHeapMemory(offHeapMemory);
    }

    @JsonProperty("heapMemory")
    public AppJvmOptions.Builder heapMemory(int heapMemory) {
        return setHeapMemory(heapMemory);
    }

    @ImmutableStyle
    public static final class DistributionBrokerAppJvmOptionsImmutable implements DistributionBrokerAppJvmOptions {
        private final String additionalOptions;
        private final boolean includeBaseOptions;
        private final int heapMemory;
        private final int offHeapMemory;

        /**
         * Used only for INSTANCE. There is no builder, so every attribute except additionalOptions
         * is computed through the shim from the interface defaults.
         */
        private DistributionBrokerAppJvmOptionsImmutable() {
            this.additionalOptions = null;
            this.includeBaseOptions = initShim.getIncludeBaseOptions3();
            this.heapMemory = initShim.getHeapMemory3();
            this.offHeapMemory = initShim.getOffHeapMemory3();
            this.initShim = null;
        }

        /**
         * Attributes set on the builder are pushed into the shim first. That way, when an unset
         * attribute's interface default is computed, it sees the builder's values through the
         * getters. Only after all three values are read is initShim cleared, which switches the
         * getters over to the final fields.
         */
        private DistributionBrokerAppJvmOptionsImmutable(DistributionBrokerAppJvmOptionsBuilder builder) {
            this.additionalOptions = builder.additionalOptions;
            if (builder.isIncludeBaseOptionsSet()) {
                initShim.setIncludeBaseOptions(builder.includeBaseOptions);
            }
            if (builder.isHeapMemorySet()) {
                initShim.setHeapMemory(builder.heapMemory);
            }
            if (builder.isOffHeapMemorySet()) {
                initShim.setOffHeapMemory(builder.offHeapMemory);
            }
            this.includeBaseOptions = initShim.getIncludeBaseOptions3();
            this.heapMemory = initShim.getHeapMemory3();
            this.offHeapMemory = initShim.getOffHeapMemory3();
            this.initShim = null;
        }

        /**
         * Used by the copy-with methods. It takes the values as given, skips default computation
         * and discards the shim created by the field initializer.
         */
        private DistributionBrokerAppJvmOptionsImmutable(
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

        private static final byte STAGE_INITIALIZING = -1;
        private static final byte STAGE_UNINITIALIZED = 0;
        private static final byte STAGE_INITIALIZED = 1;
        /**
         * Field initializers run before any constructor body, so every constructor starts with a
         * fresh shim. Each constructor must set it to null as its last step, or the getters keep
         * routing through it.
         */
        private transient volatile DistributionBrokerAppJvmOptionsImmutable.InitShim initShim = new DistributionBrokerAppJvmOptionsImmutable.InitShim();

        private final class InitShim {
            private byte stage = STAGE_UNINITIALIZED;

            private boolean includeBaseOptions;

            /**
             * A stage of STAGE_INITIALIZING on entry means this default is already being computed
             * further up the stack, so the defaults call each other in a loop. This is reported as
             * an error instead of recursing until the stack overflows.
             */
            boolean getIncludeBaseOptions3() {
                if (stage == STAGE_INITIALIZING)
                    throw new IllegalStateException(describeInitCycle());

                if (stage == STAGE_UNINITIALIZED) {
                    stage = STAGE_INITIALIZING;
                    this.includeBaseOptions = getIncludeBaseOptionsInitialize();
                    stage = STAGE_INITIALIZED;
                }

                return includeBaseOptions;
            }

            void setIncludeBaseOptions(boolean includeBaseOptions) {
                this.includeBaseOptions = includeBaseOptions;
                stage = STAGE_INITIALIZED;
            }

            private byte heapMemoryStage = STAGE_UNINITIALIZED;
            private int heapMemory;

            int getHeapMemory3() {
                if (heapMemoryStage == STAGE_INITIALIZING)
                    throw new IllegalStateException(describeInitCycle());

                if (heapMemoryStage == STAGE_UNINITIALIZED) {
                    heapMemoryStage = STAGE_INITIALIZING;
                    this.heapMemory = getHeapMemoryInitialize();
                    heapMemoryStage = STAGE_INITIALIZED;
                }

                return heapMemory;
            }

            void setHeapMemory(int heapMemory) {
                this.heapMemory = heapMemory;
                heapMemoryStage = STAGE_INITIALIZED;
            }

            private byte offHeapMemoryStage = STAGE_UNINITIALIZED;
            private int offHeapMemory;

            int getOffHeapMemory3() {
                if (offHeapMemoryStage == STAGE_INITIALIZING)
                    throw new IllegalStateException(describeInitCycle());

                if (offHeapMemoryStage == STAGE_UNINITIALIZED) {
                    offHeapMemoryStage = STAGE_INITIALIZING;
                    this.offHeapMemory = getOffHeapMemoryInitialize();
                    offHeapMemoryStage = STAGE_INITIALIZED;
                }

                return offHeapMemory;
            }

            void setOffHeapMemory(int offHeapMemory) {
                this.offHeapMemory = offHeapMemory;
                offHeapMemoryStage = STAGE_INITIALIZED;
            }

            /**
             * Lists every attribute that is currently mid-initialization. For example, if the
             * heapMemory default reads offHeapMemory and that default reads heapMemory, the
             * message ends with "[heapMemory, offHeapMemory]".
             */
            private String describeInitCycle() {
                final List<String> attributes = new ArrayList<>();
                if (stage == STAGE_INITIALIZING) {
                    attributes.add("includeBaseOptions");
                }
                if (heapMemoryStage == STAGE_INITIALIZING) {
                    attributes.add("heapMemory");
                }
                if (offHeapMemoryStage == STAGE_INITIALIZING) {
                    attributes.add("offHeapMemory");
                }
                return "Cannot build DistributionBrokerAppJvmOptions, attribute initializers form cycle " + attributes;
            }
        }

        private boolean getIncludeBaseOptionsInitialize() {
            return DistributionBrokerAppJvmOptions.super.getIncludeBaseOptions();
        }

        private int getHeapMemoryInitialize() {
            return DistributionBrokerAppJvmOptions.super.getHeapMemory();
        }

        private int getOffHeapMemoryInitialize() {
            return DistributionBrokerAppJvmOptions.super.getOffHeapMemory();
        }

        /**
         * Returns the value of the {@link DistributionBrokerAppJvmOptions#getAdditionalOptions() additionalOptions} attribute.
         *
         * @return The value for additionalOptions, absent if not set
         */
        @Override
        @JsonProperty("additionalOptions")
        public Optional<String> getAdditionalOptions() {
            return Optional.ofNullable(additionalOptions);
        }

        /**
         * @return The value of the {@code includeBaseOptions} attribute
         */
        @Override
        @JsonProperty("includeBaseOptions")
        public boolean getIncludeBaseOptions() {
            // The volatile field is read once into a local so the null check and the call use the
            // same shim. The shim is non-null only during construction; while it is, an interface
            // default that calls another getter is resolved lazily through it.
            DistributionBrokerAppJvmOptionsImmutable.InitShim shim = this.initShim;
            return shim != null
                    ? shim.getIncludeBaseOptions3()
                    : this.includeBaseOptions;
        }

        /**
         * @return The value of the {@code heapMemory} attribute
         */
        @Override
        @JsonProperty("heapMemory")
        public int getHeapMemory() {
            DistributionBrokerAppJvmOptionsImmutable.InitShim shim = this.initShim;
            return shim != null
                    ? shim.getHeapMemory3()
                    : this.heapMemory;
        }

        /**
         * @return The value of the {@code offHeapMemory} attribute
         */
        @Override
        @JsonProperty("offHeapMemory")
        public int getOffHeapMemory() {
            DistributionBrokerAppJvmOptionsImmutable.InitShim shim = this.initShim;
            return shim != null
                    ? shim.getOffHeapMemory3()
                    : this.offHeapMemory;
        }

        /**
         * Copy the current immutable object with a present value for the optional {@link AppJvmOptions#getAdditionalOptions() additionalOptions} attribute.
         *
         * @param value The value for additionalOptions
         * @return A modified copy of {@code this} object
         */
        public final DistributionBrokerAppJvmOptionsImmutable additionalOptions(String value) {
            String newValue = Objects.requireNonNull(value, "additionalOptions");
            // Returns this when the value is unchanged, so no new object is created. A null value
            // is rejected before the comparison.
            if (Objects.equals(this.additionalOptions, newValue)) return this;
            return validate(new DistributionBrokerAppJvmOptionsImmutable(
                    newValue,
                    this.includeBaseOptions,
                    this.heapMemory,
                    this.offHeapMemory));
        }

        /**
         * Copy the current immutable object with an optional {@link AppJvmOptions#getAdditionalOptions() additionalOptions} attribute.
         * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
         *
         * @param optional A value for additionalOptions
         * @return A modified copy of {@code this} object
         */
        public final DistributionBrokerAppJvmOptionsImmutable additionalOptions(Optional<String> optional) {
            // An empty Optional clears the attribute. If the attribute is already absent, this is
            // returned unchanged.
            String value = optional.orElse(null);
            if (Objects.equals(this.additionalOptions, value)) return this;
            return validate(new DistributionBrokerAppJvmOptionsImmutable(
                    value,
                    this.includeBaseOptions,
                    this.heapMemory,
                    this.offHeapMemory));
        }

        /**
         * Copy the current immutable object by setting a value for the {@link AppJvmOptions#getIncludeBaseOptions() includeBaseOptions} attribute.
         * A value equality check is used to prevent copying of the same value by returning {@code this}.
         *
         * @param value A new value for includeBaseOptions
         * @return A modified copy of the {@code this} object
         */
        public final DistributionBrokerAppJvmOptionsImmutable includeBaseOptions(boolean value) {
            if (this.includeBaseOptions == value) return this;
            return validate(new DistributionBrokerAppJvmOptionsImmutable(
                    this.additionalOptions,
                    value,
                    this.heapMemory,
                    this.offHeapMemory));
        }

        /**
         * Copy the current immutable object by setting a value for the {@link DistributionBrokerAppJvmOptions#getHeapMemory() heapMemory} attribute.
         * A value equality check is used to prevent copying of the same value by returning {@code this}.
         *
         * @param value A new value for heapMemory
         * @return A modified copy of the {@code this} object
         */
        public final DistributionBrokerAppJvmOptionsImmutable heapMemory(int value) {
            if (this.heapMemory == value) return this;
            return validate(new DistributionBrokerAppJvmOptionsImmutable(
                    this.additionalOptions,
                    this.includeBaseOptions,
                    value,
                    this.offHeapMemory));
        }

        /**
         * Copy the current immutable object by setting a value for the {@link DistributionBrokerAppJvmOptions#getOffHeapMemory() offHeapMemory} attribute.
         * A value equality check is used to prevent copying of the same value by returning {@code this}.
         *
         * @param value A new value for offHeapMemory
         * @return A modified copy of the {@code this} object
         */
        public final DistributionBrokerAppJvmOptionsImmutable offHeapMemory(int value) {
            if (this.offHeapMemory == value) return this;
            return validate(new DistributionBrokerAppJvmOptionsImmutable(
                    this.additionalOptions,
                    this.includeBaseOptions,
                    this.heapMemory,
                    value));
        }

        @Override
        public boolean equals(Object another) {
            if (this == another) return true;
            // Only another instance of this class can be equal. A different
            // DistributionBrokerAppJvmOptions implementation holding the same values is not.
            return another instanceof DistributionBrokerAppJvmOptionsImmutable
                    && equalTo((DistributionBrokerAppJvmOptionsImmutable) another);
        }

        private boolean equalTo(DistributionBrokerAppJvmOptionsImmutable another) {
            return Objects.equals(additionalOptions, another.additionalOptions)
                    && includeBaseOptions == another.includeBaseOptions
                    && heapMemory == another.heapMemory
                    && offHeapMemory == another.offHeapMemory;
        }

        @Override
        public int hashCode() {
            // Each step computes h * 33 + x, with int overflow wrapping around. For an absent
            // additionalOptions the first step gives 5381 * 33 + 0 = 177573.
            int h = 5381;
            h += (h << 5) + Objects.hashCode(additionalOptions);
            h += (h << 5) + Booleans.hashCode(includeBaseOptions);
            h += (h << 5) + heapMemory;
            h += (h << 5) + offHeapMemory;
            return h;
        }

        @Override
        public String toString() {
            // omitNullValues drops additionalOptions from the output when it is absent. The
            // primitive attributes are always shown.
            return MoreObjects.toStringHelper("DistributionBrokerAppJvmOptions")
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
        static final class JsonHolder implements DistributionBrokerAppJvmOptions {
            /**
             * The *Set flags record which properties occurred in the JSON. fromJson sets only
             * those on the builder, so missing properties fall back to interface defaults instead
             * of 0 or false.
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
             * The holder only carries parsed values into fromJson and is never read as a value
             * itself, so its getters throw.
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
        static DistributionBrokerAppJvmOptionsImmutable fromJson(JsonHolder json) {
            DistributionBrokerAppJvmOptionsBuilder builder = new DistributionBrokerAppJvmOptionsBuilder();
            // Skips a null Optional, which setAdditionalOptions(Optional) would fail on when
            // calling orElse.
            if (json.additionalOptions != null) {
                builder.setAdditionalOptions(json.additionalOptions);
            }
            if (json.includeBaseOptionsSet) {
                builder.setIncludeBaseOptions(json.includeBaseOptions);
            }
            if (json.heapMemorySet) {
                builder.setHeapMemory(json.heapMemory);
            }
            if (json.offHeapMemorySet) {
                builder.setOffHeapMemory(json.offHeapMemory);
            }
            // Going through the builder gives JSON input the same default handling and singleton
            // replacement as instances built in code.
            return builder.build();
        }

        /**
         * Built with the no-argument constructor, so additionalOptions is absent and every other
         * attribute comes from the interface defaults.
         */
        private static final DistributionBrokerAppJvmOptionsImmutable INSTANCE = validate(new DistributionBrokerAppJvmOptionsImmutable());
        /**
         * Returns a preallocated instance with default attribute values.
         *
         * @return A default instance
         */
        public static DistributionBrokerAppJvmOptionsImmutable of() {
            return INSTANCE;
        }

        // INSTANCE is still null while the singleton instance itself is being created.
        private static DistributionBrokerAppJvmOptionsImmutable validate(DistributionBrokerAppJvmOptionsImmutable instance) {
            // Any instance equal to the default is replaced by the singleton, so all
            // default-valued results share one object. Instances with other values are returned
            // unchanged.
            return INSTANCE != null && INSTANCE.equalTo(instance) ? INSTANCE : instance;
        }

        /**
         * Creates an immutable copy of a {@link DistributionBrokerAppJvmOptions} value.
         * Uses accessors to get values to initialize the new immutable instance.
         * If an instance is already immutable, it is returned as is.
         *
         * @param instance The instance to copy
         * @return A copied immutable DistributionBrokerAppJvmOptions instance
         */
        public static DistributionBrokerAppJvmOptionsImmutable copyOf(DistributionBrokerAppJvmOptions instance) {
            // An instance of this class is returned as is. Any other goes through the builder's
            // copyFrom, which reads every accessor and so evaluates any defaults the source
            // computes.
            if (instance instanceof DistributionBrokerAppJvmOptionsImmutable) {
                return (DistributionBrokerAppJvmOptionsImmutable) instance;
            }
            return new DistributionBrokerAppJvmOptionsBuilder()
                    .from(instance)
                    .build();
        }
    }
}
