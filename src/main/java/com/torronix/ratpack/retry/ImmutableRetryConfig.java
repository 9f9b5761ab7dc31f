package com.torronix.ratpack.retry;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.enterprise.config.ConfigDefinition;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(
        from = "RetryConfig",
        generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
@SuppressWarnings({"Immutable", "OnlyVisibleForTestingCheck"})
public final class ImmutableRetryConfig implements RetryConfig {
  private final Duration maxDuration;
  private final Duration initialDelay;
  private final double delayFactor;
  private final Duration maxDelay;
  private final int maxRetries;

  // Resolves every attribute from its default, then drops the lazy helper
  private ImmutableRetryConfig() {
    this.maxDuration = attributes.resolveMaxDuration();
    this.initialDelay = attributes.resolveInitialDelay();
    this.delayFactor = attributes.resolveDelayFactor();
    this.maxDelay = attributes.resolveMaxDelay();
    this.maxRetries = attributes.resolveMaxRetries();
    this.attributes = null;
  }

  private ImmutableRetryConfig(ImmutableRetryConfigBuilder builder) {
    if (builder.maxDuration != null) {
      attributes.setMaxDuration(builder.maxDuration);
    }
    if (builder.initialDelay != null) {
      attributes.setInitialDelay(builder.initialDelay);
    }
    if (builder.isDelayFactorSet()) {
      attributes.setDelayFactor(builder.delayFactor);
    }
    if (builder.maxDelay != null) {
      attributes.setMaxDelay(builder.maxDelay);
    }
    if (builder.isMaxRetriesSet()) {
      attributes.setMaxRetries(builder.maxRetries);
    }
    this.maxDuration = attributes.resolveMaxDuration();
    this.initialDelay = attributes.resolveInitialDelay();
    this.delayFactor = attributes.resolveDelayFactor();
    this.maxDelay = attributes.resolveMaxDelay();
    this.maxRetries = attributes.resolveMaxRetries();
    this.attributes = null;
  }

  private ImmutableRetryConfig(
      Duration maxDuration,
      Duration initialDelay,
      double delayFactor,
      Duration maxDelay,
      int maxRetries) {
    this.maxDuration = maxDuration;
    this.initialDelay = initialDelay;
    this.delayFactor = delayFactor;
    this.maxDelay = maxDelay;
    this.maxRetries = maxRetries;
    this.attributes = null;
  }

  /**
   * @return how long to keep retrying
   */
  @JsonProperty("maxDuration")
  @Override
  public Duration maxDuration() {
    LazyAttributes attributes = this.attributes;
    return attributes != null
            ? attributes.resolveMaxDuration()
            : this.maxDuration;
  }

  /**
   * @return how long to wait before the first retry
   */
  @JsonProperty("initialDelay")
  @Override
  public Duration initialDelay() {
    LazyAttributes attributes = this.attributes;
    return attributes != null
            ? attributes.resolveInitialDelay()
            : this.initialDelay;
  }

  /**
   * @return the factor by which the delay between retries grows
   */
  @JsonProperty("delayFactor")
  @Override
  public double delayFactor() {
    LazyAttributes attributes = this.attributes;
    return attributes != null
            ? attributes.resolveDelayFactor()
            : this.delayFactor;
  }

  /**
   * @return the maximum delay between retries
   */
  @JsonProperty("maxDelay")
  @Override
  public Duration maxDelay() {
    LazyAttributes attributes = this.attributes;
    return attributes != null
            ? attributes.resolveMaxDelay()
            : this.maxDelay;
  }

  /**
   * @return how many times to try the operation
   */
  @JsonProperty("maxRetries")
  @Override
  public int maxRetries() {
    LazyAttributes attributes = this.attributes;
    return attributes != null
            ? attributes.resolveMaxRetries()
            : this.maxRetries;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaseRetryConfig#maxDuration() maxDuration} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * The {@link Objects#requireNonNull(Object) non-null} value of the attribute.
   * @return A new value, or {@code this} if the value did not change.
   */
  public final ImmutableRetryConfig withMaxDuration(Duration value) {
    if (this.maxDuration == value) return this;
    Duration newValue = Objects.requireNonNull(value, "maxDuration");
    return intern(new ImmutableRetryConfig(newValue, this.initialDelay, this.delayFactor, this.maxDelay, this.maxRetries));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaseRetryConfig#initialDelay() initialDelay} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * The {@link Objects#requireNonNull(Object) non-null} value of the attribute.
   * @return A new value, or {@code this} if the value did not change.
   */
  public final ImmutableRetryConfig withInitialDelay(Duration value) {
    if (this.initialDelay == value) return this;
    Duration newValue = Objects.requireNonNull(value, "initialDelay");
    return intern(new ImmutableRetryConfig(this.maxDuration, newValue, this.delayFactor, this.maxDelay, this.maxRetries));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaseRetryConfig#delayFactor() delayFactor} attribute.
   * A primitive value equality check is used to prevent copying of the same value by returning {@code this}.
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRetryConfig withDelayFactor(double value) {
    if (Double.doubleToLongBits(this.delayFactor) == Double.doubleToLongBits(value)) return this;
    return intern(new ImmutableRetryConfig(this.maxDuration, this.initialDelay, value, this.maxDelay, this.maxRetries));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaseRetryConfig#maxDelay() maxDelay} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * The {@link Objects#requireNonNull(Object) non-null} value of the attribute.
   * @return A new value, or {@code this} if the value did not change.
   */
  public final ImmutableRetryConfig withMaxDelay(Duration value) {
    if (this.maxDelay == value) return this;
    Duration newValue = Objects.requireNonNull(value, "maxDelay");
    return intern(new ImmutableRetryConfig(this.maxDuration, this.initialDelay, this.delayFactor, newValue, this.maxRetries));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BaseRetryConfig#maxRetries() maxRetries} attribute.
   * A primitive value equality check is used to prevent copying of the same value by returning {@code this}.
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRetryConfig withMaxRetries(int value) {
    if (this.maxRetries == value) return this;
    return intern(new ImmutableRetryConfig(this.maxDuration, this.initialDelay, this.delayFactor, this.maxDelay, value));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRetryConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRetryConfig
        && equalTo(0, (ImmutableRetryConfig) another);
  }

  private boolean equalTo(int synthetic, ImmutableRetryConfig another) {
    return maxDuration.equals(another.maxDuration)
        && initialDelay.equals(another.initialDelay)
        && Double.doubleToLongBits(delayFactor) == Double.doubleToLongBits(another.delayFactor)
        && maxDelay.equals(another.maxDelay)
        && maxRetries == another.maxRetries;
  }

  /**
   * Computes a hash code from attributes: {@code maxDuration}, {@code initialDelay}, {@code delayFactor}, {@code maxDelay}, {@code maxRetries}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + maxDuration.hashCode();
    h += (h << 5) + initialDelay.hashCode();
    h += (h << 5) + Doubles.hashCode(delayFactor);
    h += (h << 5) + maxDelay.hashCode();
    h += (h << 5) + maxRetries;
    return h;
  }

  /**
   * Prints the immutable value {@code RetryConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RetryConfig")
        .omitNullValues()
        .add("maxDuration", maxDuration)
        .add("initialDelay", initialDelay)
        .add("delayFactor", delayFactor)
        .add("maxDelay", maxDelay)
        .add("maxRetries", maxRetries)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link RetryConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @return An immutable value type
   */
  public static ImmutableRetryConfig copyOf(RetryConfig instance) {
    if (instance instanceof ImmutableRetryConfig) {
      return (ImmutableRetryConfig) instance;
    }
    return ImmutableRetryConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRetryConfig ImmutableRetryConfig}.
   * <pre>
   * ImmutableRetryConfig.builder()
   *    .setMaxDuration(java.time.Duration) // optional {@link BaseRetryConfig#maxDuration() maxDuration}
   *    .setInitialDelay(java.time.Duration) // optional {@link BaseRetryConfig#initialDelay() initialDelay}
   *    .setDelayFactor(double) // optional {@link BaseRetryConfig#delayFactor() delayFactor}
   *    .setMaxDelay(java.time.Duration) // optional {@link BaseRetryConfig#maxDelay() maxDelay}
   *    .setMaxRetries(int) // optional {@link BaseRetryConfig#maxRetries() maxRetries}
   *    .build();
   * </pre>
   * @return A new ImmutableRetryConfig builder
   */
  public static ImmutableRetryConfigBuilder builder() {
    return new ImmutableRetryConfigBuilder();
  }

  /**
   * Builds instances of type {@link ImmutableRetryConfig ImmutableRetryConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code ImmutableRetryConfigBuilder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(
      from = "RetryConfig",
      generator = "Immutables")
  @NotThreadSafe
  public static final class ImmutableRetryConfigBuilder
      implements RetryConfig.RetryConfigBuilder {
    private static final long INIT_BIT_DELAY_FACTOR = 0x1L;
    private static final long INIT_BIT_MAX_RETRIES = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Duration maxDuration;
    private @Nullable Duration initialDelay;
    private double delayFactor;
    private @Nullable Duration maxDelay;
    private int maxRetries;

    private ImmutableRetryConfigBuilder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code instance}.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ImmutableRetryConfigBuilder from(BaseRetryConfig instance) {
      Objects.requireNonNull(instance, "instance");
      copyFrom((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code instance}.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final ImmutableRetryConfigBuilder from(RetryConfig instance) {
      Objects.requireNonNull(instance, "instance");
      copyFrom((Object) instance);
      return this;
    }

    private void copyFrom(Object object) {
      long bits = 0;
      if (object instanceof BaseRetryConfig) {
        BaseRetryConfig instance = (BaseRetryConfig) object;
        if ((bits & 0x1L) == 0) {
          setMaxDelay(instance.maxDelay());
          bits |= 0x1L;
        }
        if ((bits & 0x4L) == 0) {
          setDelayFactor(instance.delayFactor());
          bits |= 0x4L;
        }
        if ((bits & 0x2L) == 0) {
          setMaxRetries(instance.maxRetries());
          bits |= 0x2L;
        }
        if ((bits & 0x8L) == 0) {
          setInitialDelay(instance.initialDelay());
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          setMaxDuration(instance.maxDuration());
          bits |= 0x10L;
        }
      }
      if (object instanceof RetryConfig) {
        RetryConfig instance = (RetryConfig) object;
        if ((bits & 0x1L) == 0) {
          setMaxDelay(instance.maxDelay());
          bits |= 0x1L;
        }
        if ((bits & 0x4L) == 0) {
          setDelayFactor(instance.delayFactor());
          bits |= 0x4L;
        }
        if ((bits & 0x2L) == 0) {
          setMaxRetries(instance.maxRetries());
          bits |= 0x2L;
        }
        if ((bits & 0x8L) == 0) {
          setInitialDelay(instance.initialDelay());
          bits |= 0x8L;
        }
        if ((bits & 0x10L) == 0) {
          setMaxDuration(instance.maxDuration());
          bits |= 0x10L;
        }
      }
    }

    /**
     * Initializes the value for the {@link BaseRetryConfig#maxDuration() maxDuration} attribute.
     * If not set, this attribute will have a default value as returned by the initializer of {@link BaseRetryConfig#maxDuration() maxDuration}.
     * @param maxDuration The value for maxDuration 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maxDuration")
    @CanIgnoreReturnValue
    public final ImmutableRetryConfigBuilder setMaxDuration(Duration maxDuration) {
      this.maxDuration = Objects.requireNonNull(maxDuration, "maxDuration");
      return this;
    }

    /**
     * Initializes the value for the {@link BaseRetryConfig#initialDelay() initialDelay} attribute.
     * If not set, this attribute will have a default value as returned by the initializer of {@link BaseRetryConfig#initialDelay() initialDelay}.
     * @param initialDelay The value for initialDelay 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("initialDelay")
    @CanIgnoreReturnValue
    public final ImmutableRetryConfigBuilder setInitialDelay(Duration initialDelay) {
      this.initialDelay = Objects.requireNonNull(initialDelay, "initialDelay");
      return this;
    }

    /**
     * Initializes the value for the {@link BaseRetryConfig#delayFactor() delayFactor} attribute.
     * If not set, this attribute will have a default value as returned by the initializer of {@link BaseRetryConfig#delayFactor() delayFactor}.
     * @param delayFactor The value for delayFactor 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("delayFactor")
    @CanIgnoreReturnValue
    public final ImmutableRetryConfigBuilder setDelayFactor(double delayFactor) {
      this.delayFactor = delayFactor;
      initBits &= ~INIT_BIT_DELAY_FACTOR;
      return this;
    }

    /**
     * Initializes the value for the {@link BaseRetryConfig#maxDelay() maxDelay} attribute.
     * If not set, this attribute will have a default value as returned by the initializer of {@link BaseRetryConfig#maxDelay() maxDelay}.
     * @param maxDelay The value for maxDelay 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maxDelay")
    @CanIgnoreReturnValue
    public final ImmutableRetryConfigBuilder setMaxDelay(Duration maxDelay) {
      this.maxDelay = Objects.requireNonNull(maxDelay, "maxDelay");
      return this;
    }

    /**
     * Initializes the value for the {@link BaseRetryConfig#maxRetries() maxRetries} attribute.
     * If not set, this attribute will have a default value as returned by the initializer of {@link BaseRetryConfig#maxRetries() maxRetries}.
     * @param maxRetries The value for maxRetries 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maxRetries")
    @CanIgnoreReturnValue
    public final ImmutableRetryConfigBuilder setMaxRetries(int maxRetries) {
      this.maxRetries = maxRetries;
      initBits &= ~INIT_BIT_MAX_RETRIES;
      return this;
    }

    /**
     * Clears the value of this {@code Builder}, bringing it back to its default empty, unset state.
     * You can reuse the same builder after clearing it to build new instances.
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public ImmutableRetryConfigBuilder clear() {
      initBits = 0x3;
      maxDuration = null;
      initialDelay = null;
      delayFactor = 0.0;
      maxDelay = null;
      maxRetries = 0;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRetryConfig ImmutableRetryConfig}.
     * @return An immutable instance of RetryConfig
     * @throws java.lang.IllegalStateException if attribute initializers form a cycle
     */
    public ImmutableRetryConfig build() {
      return ImmutableRetryConfig.intern(
          new ImmutableRetryConfig(this));
    }

    private boolean isDelayFactorSet() {
      return (initBits & INIT_BIT_DELAY_FACTOR) == 0;
    }

    private boolean isMaxRetriesSet() {
      return (initBits & INIT_BIT_MAX_RETRIES) == 0;
    }

    @Override
    public ConfigDefinition toDefinition() {
      return build();
    }
  }

  /**
   * @deprecated Do not use this class directly. It is an internal implementation detail.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(
      from = "RetryConfig",
      generator = "Immutables")
  static final class JsonRetryConfig implements RetryConfig {
    @Nullable Duration maxDuration;
    @Nullable Duration initialDelay;
    double delayFactor;
    boolean delayFactorSet;
    @Nullable Duration maxDelay;
    int maxRetries;
    boolean maxRetriesSet;

    @JsonProperty("maxDuration")
    public void setMaxDuration(Duration maxDuration) {
      this.maxDuration = maxDuration;
    }

    @JsonProperty("initialDelay")
    public void setInitialDelay(Duration initialDelay) {
      this.initialDelay = initialDelay;
    }

    @JsonProperty("delayFactor")
    public void setDelayFactor(double delayFactor) {
      this.delayFactor = delayFactor;
      this.delayFactorSet = true;
    }

    @JsonProperty("maxDelay")
    public void setMaxDelay(Duration maxDelay) {
      this.maxDelay = maxDelay;
    }

    @JsonProperty("maxRetries")
    public void setMaxRetries(int maxRetries) {
      this.maxRetries = maxRetries;
      this.maxRetriesSet = true;
    }

    @Override
    public Duration maxDuration() { throw new UnsupportedOperationException(); }

    @Override
    public Duration initialDelay() { throw new UnsupportedOperationException(); }

    @Override
    public double delayFactor() { throw new UnsupportedOperationException(); }

    @Override
    public Duration maxDelay() { throw new UnsupportedOperationException(); }

    @Override
    public int maxRetries() { throw new UnsupportedOperationException(); }
  }

  /**
   * @deprecated Do not use this method directly. It is an internal implementation detail.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRetryConfig fromJson(JsonRetryConfig json) {
    ImmutableRetryConfigBuilder builder = ImmutableRetryConfig.builder();
    if (json.maxDuration != null) {
      builder.setMaxDuration(json.maxDuration);
    }
    if (json.initialDelay != null) {
      builder.setInitialDelay(json.initialDelay);
    }
    if (json.delayFactorSet) {
      builder.setDelayFactor(json.delayFactor);
    }
    if (json.maxDelay != null) {
      builder.setMaxDelay(json.maxDelay);
    }
    if (json.maxRetriesSet) {
      builder.setMaxRetries(json.maxRetries);
    }
    return builder.build();
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile LazyAttributes attributes = new LazyAttributes();

  @Generated(
      from = "RetryConfig",
      generator = "Immutables")
  private final class LazyAttributes {
    private byte maxDurationStage = STAGE_UNINITIALIZED;
    private Duration maxDuration;

    Duration resolveMaxDuration() {
      if (maxDurationStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (maxDurationStage == STAGE_UNINITIALIZED) {
        maxDurationStage = STAGE_INITIALIZING;
        this.maxDuration = Objects.requireNonNull(ImmutableRetryConfig.this.defaultMaxDuration(), "maxDuration");
        maxDurationStage = STAGE_INITIALIZED;
      }
      return this.maxDuration;
    }

    void setMaxDuration(Duration value) {
      this.maxDuration = value;
      maxDurationStage = STAGE_INITIALIZED;
    }

    private byte initialDelayStage = STAGE_UNINITIALIZED;
    private Duration initialDelay;

    Duration resolveInitialDelay() {
      if (initialDelayStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (initialDelayStage == STAGE_UNINITIALIZED) {
        initialDelayStage = STAGE_INITIALIZING;
        this.initialDelay = Objects.requireNonNull(ImmutableRetryConfig.this.defaultInitialDelay(), "initialDelay");
        initialDelayStage = STAGE_INITIALIZED;
      }
      return this.initialDelay;
    }

    void setInitialDelay(Duration value) {
      this.initialDelay = value;
      initialDelayStage = STAGE_INITIALIZED;
    }

    private byte delayFactorStage = STAGE_UNINITIALIZED;
    private double delayFactor;

    double resolveDelayFactor() {
      if (delayFactorStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (delayFactorStage == STAGE_UNINITIALIZED) {
        delayFactorStage = STAGE_INITIALIZING;
        this.delayFactor = ImmutableRetryConfig.this.defaultDelayFactor();
        delayFactorStage = STAGE_INITIALIZED;
      }
      return this.delayFactor;
    }

    void setDelayFactor(double value) {
      this.delayFactor = value;
      delayFactorStage = STAGE_INITIALIZED;
    }

    private byte maxDelayStage = STAGE_UNINITIALIZED;
    private Duration maxDelay;

    Duration resolveMaxDelay() {
      if (maxDelayStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (maxDelayStage == STAGE_UNINITIALIZED) {
        maxDelayStage = STAGE_INITIALIZING;
        this.maxDelay = Objects.requireNonNull(ImmutableRetryConfig.this.defaultMaxDelay(), "maxDelay");
        maxDelayStage = STAGE_INITIALIZED;
      }
      return this.maxDelay;
    }

    void setMaxDelay(Duration value) {
      this.maxDelay = value;
      maxDelayStage = STAGE_INITIALIZED;
    }

    private byte maxRetriesStage = STAGE_UNINITIALIZED;
    private int maxRetries;

    int resolveMaxRetries() {
      if (maxRetriesStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (maxRetriesStage == STAGE_UNINITIALIZED) {
        maxRetriesStage = STAGE_INITIALIZING;
        this.maxRetries = ImmutableRetryConfig.this.defaultMaxRetries();
        maxRetriesStage = STAGE_INITIALIZED;
      }
      return this.maxRetries;
    }

    void setMaxRetries(int value) {
      this.maxRetries = value;
      maxRetriesStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (maxDurationStage == STAGE_INITIALIZING) attributes.add("maxDuration");
      if (initialDelayStage == STAGE_INITIALIZING) attributes.add("initialDelay");
      if (delayFactorStage == STAGE_INITIALIZING) attributes.add("delayFactor");
      if (maxDelayStage == STAGE_INITIALIZING) attributes.add("maxDelay");
      if (maxRetriesStage == STAGE_INITIALIZING) attributes.add("maxRetries");
      return "Cannot build RetryConfig, attribute initializers form cycle " + attributes;
    }
  }

  // Cannot call default maxDuration() which is not generated, since it may call a generated method
  private java.time.Duration defaultMaxDuration() {
    return RetryConfig.super.maxDuration();
  }

  // Cannot call default initialDelay() which is not generated, since it may call a generated method
  private java.time.Duration defaultInitialDelay() {
    return RetryConfig.super.initialDelay();
  }

  // Cannot call default delayFactor() which is not generated, since it may call a generated method
  private double defaultDelayFactor() {
    return RetryConfig.super.delayFactor();
  }

  // Cannot call default maxDelay() which is not generated, since it may call a generated method
  private java.time.Duration defaultMaxDelay() {
    return RetryConfig.super.maxDelay();
  }

  // Cannot call default maxRetries() which is not generated, since it may call a generated method
  private int defaultMaxRetries() {
    return RetryConfig.super.maxRetries();
  }

  @SuppressWarnings({"Immutable", "OnlyVisibleForTestingCheck"})
  private static final ImmutableRetryConfig CANONICAL =
      intern(new ImmutableRetryConfig());

  public static ImmutableRetryConfig defaultInstance() {
    return CANONICAL;
  }

  private static ImmutableRetryConfig intern(ImmutableRetryConfig instance) {
    return CANONICAL != null && CANONICAL.equalTo(0, instance) ? CANONICAL : instance;
  }
}
