package com.torronix.ratpack.appmeta.distribution;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.enterprise.util.ConfigDefinition;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link ApplicationDistributionConfig}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableApplicationDistributionConfig.builder()}.
 * Use {@code ImmutableApplicationDistributionConfig.defaultInstance()} for the default instance.
 * Instances accepted by the {@code copyOf} method will be copied to
 * the resulting immutable object.
 */
@Generated(from = "ApplicationDistributionConfig", generator = "Immutables")
@SuppressWarnings({"all", "ConstantConditions", "RedundantStringConstructorCall", "ClassInitializerMayBeStatic", "CheckReturnValue", "ReturnOfNull", "Immutable", "NotThreadSafe"})
@CheckReturnValue
@ParametersAreNonnullByDefault
@Immutable
@SuppressFBWarnings
public final class ImmutableApplicationDistributionConfig implements ApplicationDistributionConfig {
    private final ApplicationDistribution distribution;

    private ImmutableApplicationDistributionConfig() {
        this.distribution = Objects.requireNonNull(ApplicationDistributionConfig.super.getDistribution(), "distribution");
    }

    private ImmutableApplicationDistributionConfig(ImmutableBuilder builder) {
        this.distribution = builder.distribution != null
                ? builder.distribution
                : Objects.requireNonNull(ApplicationDistributionConfig.super.getDistribution(), "distribution");
    }

    private ImmutableApplicationDistributionConfig(ApplicationDistribution distribution) {
        this.distribution = distribution;
    }

    /**
     * @return The value of the {@code distribution} attribute
     */
    @JsonProperty("distribution")
    @Override
    public ApplicationDistribution getDistribution() {
        return distribution;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ApplicationDistributionConfig#getDistribution() distribution} attribute.
     * <p><em>If the same value passed as an argument to the method, the same instance is always returned.</em></p>
     *
     * @param value A new value for distribution
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableApplicationDistributionConfig withDistribution(ApplicationDistribution value) {
        ApplicationDistribution newValue = Objects.requireNonNull(value, "distribution");
        if (this.distribution == newValue) return this;
        return intern(new ImmutableApplicationDistributionConfig(newValue));
    }

    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableApplicationDistributionConfig
                && equalTo(0, (ImmutableApplicationDistributionConfig) another);
    }

    private boolean equalTo(int synthetic, ImmutableApplicationDistributionConfig another) {
        return distribution.equals(another.distribution);
    }

    /**
     * Computes a hash code from attributes: {@code distribution}.
     *
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + distribution.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code ApplicationDistributionConfig} with attribute values.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper("ApplicationDistributionConfig")
                .omitNullValues()
                .add("distribution", distribution)
                .toString();
    }

    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "ApplicationDistributionConfig", generator = "Immutables")
    static final class JsonBean implements ApplicationDistributionConfig {
        @Nullable
        ApplicationDistribution distribution;

        @JsonProperty("distribution")
        public void setDistribution(ApplicationDistribution distribution) {
            this.distribution = distribution;
        }

        @Override
        public ApplicationDistribution getDistribution() {
            throw new UnsupportedOperationException();
        }
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableApplicationDistributionConfig fromJson(JsonBean json) {
        ImmutableApplicationDistributionConfig.ImmutableBuilder builder = builder();
        if (json.distribution != null) {
            builder.setDistribution(json.distribution);
        }
        return builder.build();
    }

    private static final ImmutableApplicationDistributionConfig INSTANCE = intern(new ImmutableApplicationDistributionConfig());

    public static ImmutableApplicationDistributionConfig defaultInstance() {
        return INSTANCE;
    }

    private static ImmutableApplicationDistributionConfig intern(ImmutableApplicationDistributionConfig instance) {
        return INSTANCE != null && INSTANCE.equalTo(0, instance) ? INSTANCE : instance;
    }

    /**
     * Creates an immutable copy of a {@link ApplicationDistributionConfig} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     *
     * @param instance The instance to copy
     * @return A copied immutable ApplicationDistributionConfig instance
     */
    public static ImmutableApplicationDistributionConfig copyOf(ApplicationDistributionConfig instance) {
        if (instance instanceof ImmutableApplicationDistributionConfig) {
            return (ImmutableApplicationDistributionConfig) instance;
        }
        return ImmutableApplicationDistributionConfig.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableApplicationDistributionConfig ImmutableApplicationDistributionConfig}.
     * <pre>
     * ImmutableApplicationDistributionConfig.builder()
     *    .setDistribution(com.torronix.ratpack.appmeta.distribution.ApplicationDistribution) // optional {@link ApplicationDistributionConfig#getDistribution() distribution}
     *    .build();
     * </pre>
     *
     * @return A new ImmutableApplicationDistributionConfig builder
     */
    public static ImmutableApplicationDistributionConfig.ImmutableBuilder builder() {
        return new ImmutableApplicationDistributionConfig.ImmutableBuilder();
    }

    /**
     * Builds instances of type {@link ImmutableApplicationDistributionConfig ImmutableApplicationDistributionConfig}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code ImmutableBuilder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "ApplicationDistributionConfig", generator = "Immutables")
    @NotThreadSafe
    public static final class ImmutableBuilder implements ApplicationDistributionConfig.Builder {
        @Nullable
        private ApplicationDistribution distribution;

        private ImmutableBuilder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code ApplicationDistributionConfig} instance.
         * Regular attribute values will be replaced with those from the given instance.
         *
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final ImmutableApplicationDistributionConfig.ImmutableBuilder from(ApplicationDistributionConfig instance) {
            Objects.requireNonNull(instance, "instance");
            setDistribution(instance.getDistribution());
            return this;
        }

        /**
         * Initializes the value for the {@link ApplicationDistributionConfig#getDistribution() distribution} attribute.
         *
         * @param distribution The value for distribution
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("distribution")
        @CanIgnoreReturnValue
        public final ImmutableApplicationDistributionConfig.ImmutableBuilder setDistribution(ApplicationDistribution distribution) {
            this.distribution = Objects.requireNonNull(distribution, "distribution");
            return this;
        }

        /**
         * Clears the value set for distribution, so that the default is used.
         *
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public ImmutableApplicationDistributionConfig.ImmutableBuilder clear() {
            distribution = null;
            return this;
        }

        /**
         * Builds a new {@link ImmutableApplicationDistributionConfig ImmutableApplicationDistributionConfig}.
         *
         * @return An immutable instance of ApplicationDistributionConfig
         */
        public ImmutableApplicationDistributionConfig build() {
            return ImmutableApplicationDistributionConfig.intern(new ImmutableApplicationDistributionConfig(this));
        }

        @Override
        public ConfigDefinition buildConfig() {
            return build();
        }
    }
}
