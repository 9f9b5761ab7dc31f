package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torronix.annotations.ImmutableStyle;
import com.google.common.base.MoreObjects;

import java.util.Objects;

/**
 * Builder for {@link Advanced}, producing {@link AdvancedImmutable} instances.
 */
public final class AdvancedBuilder {

    public final AdvancedBuilder copyFrom(Advanced instance) {
        Objects.requireNonNull(instance, "instance");
        setJvmOptions(instance.getJvmOptions());
        return this;
    }

    private JvmOptionsBuilder jvmOptionsBuilder;

    /**
     * Initializes the value for the {@link Advanced#getJvmOptions() jvmOptions} attribute.
     * @param jvmOptions The value for jvmOptions
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("jvmOptions")
    public final AdvancedBuilder setJvmOptions(JvmOptions jvmOptions) {
        // The value is first made immutable and then copied into a fresh builder, so later edits
        // through getJvmOptions() never touch the object passed in.
        this.jvmOptionsBuilder = new JvmOptionsBuilder().copyFrom(toValue(jvmOptions));
        return this;
    }

    /**
     * Returns the builder for the {@code jvmOptions} attribute, creating it if not yet present.
     * @return The builder for jvmOptions
     */
    @JsonProperty("jvmOptions")
    public final JvmOptionsBuilder getJvmOptions() {
        // Creating the nested builder on first access lets callers edit jvmOptions in place. It
        // also counts as set, so build() then no longer uses the interface default.
        if (this.jvmOptionsBuilder == null) {
            this.jvmOptionsBuilder = new JvmOptionsBuilder();
        }
        return this.jvmOptionsBuilder;
    }

    /**
     * Initializes the value for the {@link Advanced#getJvmOptions() jvmOptions} attribute.
     * @param jvmOptions The value for jvmOptions
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("jvmOptions")
    public final AdvancedBuilder setJvmOptions(JvmOptionsBuilder jvmOptions) {
        // Keeps the given builder itself, not a copy, so later changes to it show up in this
        // builder's next build(). Null makes build() fall back to the interface default.
        this.jvmOptionsBuilder = jvmOptions;
        return this;
    }

    /**
     * Clears the state of the builder. All attributes will be reverted to their uninitialized state.
     * @return {@code this} builder for use in a chained invocation
     */
    public AdvancedBuilder clear() {
        // With no nested builder, build() takes jvmOptions from the interface default.
        this.jvmOptionsBuilder = null;
        return this;
    }

    /**
     * Builds a new {@link Advanced}.
     * @return An immutable instance of Advanced
     */
    public AdvancedImmutable build() {
        return AdvancedImmutable.validate(new AdvancedImmutable(this));
    }
    @ImmutableStyle()
    public static final class AdvancedImmutable implements Advanced {

        private final JvmOptions jvmOptions;

        private AdvancedImmutable() {
            // The default value is whatever the interface default returns, copied into an
            // immutable instance.
            this.jvmOptions = convertToValue(Advanced.super.getJvmOptions());
        }

        private AdvancedImmutable(AdvancedBuilder builder) {
            // A nested builder is built into its own immutable value. Otherwise the interface
            // default is copied, and a null default stays null.
            this.jvmOptions = builder.jvmOptionsBuilder != null ? convertToValue(builder.jvmOptionsBuilder) : convertToValue(Advanced.super.getJvmOptions());
        }

        private AdvancedImmutable(
                JvmOptionsBuilder.JvmOptionsImmutable jvmOptions) {
            this.jvmOptions = jvmOptions;
        }

        /**
         * Returns the value of the {@code jvmOptions} attribute.
         * @return The value for the attribute
         */
        @Override
        @JsonProperty("jvmOptions")
        public JvmOptions getJvmOptions() {
            return jvmOptions;
        }

        /**
         * Copy the current immutable object by setting a value for the {@link Advanced#getJvmOptions() jvmOptions} attribute.
         * A reference equality check is used to prevent copying of the same value by returning {@code this}.
         * @param value A new value for jvmOptions
         * @return A modified copy of the {@code this} object
         */
        public final AdvancedImmutable jvmOptions(JvmOptions value) {
            // Only reference equality short-circuits. An equal but distinct value still yields a
            // new copy, which validate may swap for the shared default.
            if (this.jvmOptions == value) return this;
            // The new value is always rebuilt as a JvmOptionsImmutable, so the stored attribute
            // does not alias the caller's object.
            JvmOptionsBuilder.JvmOptionsImmutable newValue = new JvmOptionsBuilder().copyFrom(value).build();
            return validate(new AdvancedImmutable(newValue));
        }

        /**
         * This instance is equal to all instances of {@code AdvancedImmutable} that have equal attribute values.
         * @return {@code true} if {@code this} is equal to {@code another} instance
         */
        @Override
        public boolean equals(Object another) {
            if (this == another) return true;
            return another instanceof AdvancedImmutable
                    && equalTo((AdvancedImmutable) another);
        }

        private boolean equalTo(AdvancedImmutable another) {
            return jvmOptions.equals(another.jvmOptions);
        }

        /**
         * Computes a hash code from attributes: {@code jvmOptions}.
         * @return hashCode value
         */
        @Override
        public int hashCode() {
            int h = 5381;
            h += (h << 5) + jvmOptions.hashCode();
            return h;
        }

        /**
         * Prints the immutable value {@code Advanced} with attribute values.
         * @return A string representation of the value
         */
        @Override
        public String toString() {
            return MoreObjects.toStringHelper("Advanced")
                    .omitNullValues()
                    .add("jvmOptions", jvmOptions)
                    .toString();
        }

        /**
         * Utility type used to correctly read immutable object from JSON representation.
         * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
         */
        @Deprecated
        @JsonDeserialize
        @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
        static final class Json implements Advanced {
            JvmOptions jvmOptions;

            @JsonProperty("jvmOptions")
            public void setJvmOptions(JvmOptions jvmOptions) {
                this.jvmOptions = jvmOptions;
            }

            @Override
            public JvmOptions getJvmOptions() { throw new UnsupportedOperationException(); }
        }

        /**
         * @param json A JSON-bindable data structure
         * @return An immutable value type
         * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
         */
        @Deprecated
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        static AdvancedImmutable fromJson(Json json) {
            AdvancedBuilder builder = new AdvancedBuilder();
            // A missing or null jvmOptions leaves the builder unset, so the interface default
            // applies.
            if (json.jvmOptions != null) {
                builder.setJvmOptions(json.jvmOptions);
            }
            return builder.build();
        }

        /**
         * INSTANCE is still null while this runs, so validate returns the new default instance
         * unchanged.
         */
        private static final AdvancedImmutable INSTANCE =
                validate(new AdvancedImmutable());

        /**
         * Returns a default instance. Equivalent to instance built with default builder.
         * @return A default instance
         */
        public static AdvancedImmutable of() {
            return INSTANCE;
        }

        /**
         * Returns the shared default whenever the attribute values are equal to it.
         */
        private static AdvancedImmutable validate(AdvancedImmutable instance) {
            if (INSTANCE != null && INSTANCE.equalTo(instance))
                return INSTANCE;
            return instance;
        }

        /**
         * Creates an immutable copy of a {@link Advanced} value.
         * Uses accessors to get values to initialize the new immutable instance.
         * If an instance is already immutable, it is returned as is.
         * @param instance The instance to copy
         * @return A copied immutable Advanced instance
         */
        public static AdvancedImmutable copyOf(Advanced instance) {
            if (instance instanceof AdvancedImmutable) {
                return (AdvancedImmutable) instance;
            }
            return new AdvancedBuilder()
                    .copyFrom(instance)
                    .build();
        }

        private static JvmOptionsBuilder.JvmOptionsImmutable convertToValue(JvmOptionsBuilder builder) {
            if (builder == null) {
                return null;
            }
            return builder.build();
        }

        /**
         * Null passes through unchanged; any other value is copied into a new immutable instance.
         */
        private static JvmOptions convertToValue(JvmOptions value) {
            if (value == null) {
                return null;
            }
            return new JvmOptionsBuilder().copyFrom(value).build();
        }

        private static JvmOptionsBuilder convertToBuilder(JvmOptions value) {
            if (value == null) {
                return null;
            }
            return new JvmOptionsBuilder().copyFrom(value);
        }
    }
    private static JvmOptionsBuilder.JvmOptionsImmutable toValue(JvmOptionsBuilder builder) {
        if (builder == null) {
            return null;
        }
        return builder.build();
    }

    private static JvmOptions toValue(JvmOptions value) {
        if (value == null) {
            return null;
        }
        return new JvmOptionsBuilder().copyFrom(value).build();
    }

    private static JvmOptionsBuilder toBuilder(JvmOptions value) {
        if (value == null) {
            return null;
        }
        return new JvmOptionsBuilder().copyFrom(value);
    }
}
