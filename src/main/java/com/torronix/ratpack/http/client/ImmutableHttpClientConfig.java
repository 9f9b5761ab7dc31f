package com.torronix.ratpack.http.client;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torronix.enterprise.util.ConfigDefinition;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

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

@Generated(from = "HttpClientConfig", generator = "Immutables")
@SuppressWarnings({"all", "unchecked"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableHttpClientConfig implements HttpClientConfig {
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile ImmutableHttpClientConfig.InitShim initShim = new ImmutableHttpClientConfig.InitShim();
  private final int poolSize;
  private final Duration poolIdleTimeout;
  private final int maxContentLength;
  private final Duration metricsUpdateFrequency;
  private final boolean allowUntrustedSsl;
  private final ImmutableHttpClientProxyConfig proxy;
  private static final ImmutableHttpClientConfig INSTANCE = validate(new ImmutableHttpClientConfig());

  private ImmutableHttpClientConfig() {
    this.poolSize = this.initShim.getPoolSize();
    this.poolIdleTimeout = this.initShim.getPoolIdleTimeout();
    this.maxContentLength = this.initShim.getMaxContentLength();
    this.metricsUpdateFrequency = this.initShim.getMetricsUpdateFrequency();
    this.allowUntrustedSsl = this.initShim.isAllowUntrustedSsl();
    this.proxy = this.initShim.getProxy();
    this.initShim = null;
  }

  private ImmutableHttpClientConfig(ImmutableHttpClientConfig.Builder builder) {
    if (builder.poolSizeIsSet()) {
      this.initShim.setPoolSize(builder.poolSize);
    }
    if (builder.poolIdleTimeout != null) {
      this.initShim.setPoolIdleTimeout(builder.poolIdleTimeout);
    }
    if (builder.maxContentLengthIsSet()) {
      this.initShim.setMaxContentLength(builder.maxContentLength);
    }
    if (builder.metricsUpdateFrequency != null) {
      this.initShim.setMetricsUpdateFrequency(builder.metricsUpdateFrequency);
    }
    if (builder.allowUntrustedSslIsSet()) {
      this.initShim.setAllowUntrustedSsl(builder.allowUntrustedSsl);
    }
    if (builder.proxy != null) {
      this.initShim.setProxy(ImmutableHttpClientConfig.buildProxy(builder.proxy));
    }
    this.poolSize = this.initShim.getPoolSize();
    this.poolIdleTimeout = this.initShim.getPoolIdleTimeout();
    this.maxContentLength = this.initShim.getMaxContentLength();
    this.metricsUpdateFrequency = this.initShim.getMetricsUpdateFrequency();
    this.allowUntrustedSsl = this.initShim.isAllowUntrustedSsl();
    this.proxy = this.initShim.getProxy();
    this.initShim = null;
  }

  private ImmutableHttpClientConfig(
      int poolSize, 
      Duration poolIdleTimeout, 
      int maxContentLength, 
      Duration metricsUpdateFrequency, 
      boolean allowUntrustedSsl, 
      ImmutableHttpClientProxyConfig proxy) {
    this.poolSize = poolSize;
    this.poolIdleTimeout = poolIdleTimeout;
    this.maxContentLength = maxContentLength;
    this.metricsUpdateFrequency = metricsUpdateFrequency;
    this.allowUntrustedSsl = allowUntrustedSsl;
    this.proxy = proxy;
    this.initShim = null;
  }

  private int defaultPoolSize() {
    return HttpClientConfig.super.getPoolSize();
  }

  private Duration defaultPoolIdleTimeout() {
    return HttpClientConfig.super.getPoolIdleTimeout();
  }

  private int defaultMaxContentLength() {
    return HttpClientConfig.super.getMaxContentLength();
  }

  private Duration defaultMetricsUpdateFrequency() {
    return HttpClientConfig.super.getMetricsUpdateFrequency();
  }

  private boolean defaultAllowUntrustedSsl() {
    return HttpClientConfig.super.getAllowUntrustedSsl();
  }

  private HttpClientProxyConfig defaultProxy() {
    return HttpClientConfig.super.getProxy();
  }

  /**
   * Maximum number of connections in the pool
   *
   * <pre>
   * httpClient:
   *   poolSize: 32
   * </pre>
   *
   * @return The value of the {@code poolSize} attribute
   */
  @JsonProperty("poolSize")
  @Override
  public int getPoolSize() {
    ImmutableHttpClientConfig.InitShim shim = this.initShim;
    return shim != null
        ? shim.getPoolSize()
        : this.poolSize;
  }

  /**
   * Timeout for idle connection eviction
   *
   * <pre>
   * httpClient:
   *   poolIdleTimeout: 30s
   * </pre>
   *
   * @return The value of the {@code poolIdleTimeout} attribute
   */
  @JsonProperty("poolIdleTimeout")
  @Override
  public Duration getPoolIdleTimeout() {
    ImmutableHttpClientConfig.InitShim shim = this.initShim;
    return shim != null
        ? shim.getPoolIdleTimeout()
        : this.poolIdleTimeout;
  }

  /**
   * HTTP max content length in bytes.
   *
   * <pre>
   * httpClient:
   *   maxContentLength: 1048576
   * </pre>
   *
   * @return The value of the {@code maxContentLength} attribute
   */
  @JsonProperty("maxContentLength")
  @Override
  public int getMaxContentLength() {
    ImmutableHttpClientConfig.InitShim shim = this.initShim;
    return shim != null
        ? shim.getMaxContentLength()
        : this.maxContentLength;
  }

  /**
   * How frequently metrics are updated
   *
   * <pre>
   * httpClient:
   *   metricsUpdateFrequency: 30s
   * </pre>
   *
   * @return The value of the {@code metricsUpdateFrequency} attribute
   */
  @JsonProperty("metricsUpdateFrequency")
  @Override
  public Duration getMetricsUpdateFrequency() {
    ImmutableHttpClientConfig.InitShim shim = this.initShim;
    return shim != null
        ? shim.getMetricsUpdateFrequency()
        : this.metricsUpdateFrequency;
  }

  /**
   * Whether to allow untrusted SSL certificates
   *
   * <pre>
   * httpClient:
   *   allowUntrustedSsl: false
   * </pre>
   *
   * @return The value of the {@code allowUntrustedSsl} attribute
   */
  @JsonProperty("allowUntrustedSsl")
  @Override
  public boolean getAllowUntrustedSsl() {
    ImmutableHttpClientConfig.InitShim shim = this.initShim;
    return shim != null
        ? shim.isAllowUntrustedSsl()
        : this.allowUntrustedSsl;
  }

  /**
   * Whether to use proxy for outgoing requests, which proxy to use, and what kind of proxy credentials, if any, to use
   *
   * <pre>
   * httpClient:
   *   proxy:
   *     ...
   * </pre>
   *
   * @return The value of the {@code proxy} attribute
   */
  @JsonProperty("proxy")
  public ImmutableHttpClientProxyConfig getImmutableProxy() {
    ImmutableHttpClientConfig.InitShim shim = this.initShim;
    return shim != null
        ? shim.getProxy()
        : this.proxy;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link HttpClientConfig#getPoolSize() poolSize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * <pre>
   * httpClient:
   *   poolSize: 32
   * </pre>
   *
   * @param value A new value for poolSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableHttpClientConfig withPoolSize(int value) {
    if (this.poolSize == value) return this;
    return validate(new ImmutableHttpClientConfig(
        value,
        this.poolIdleTimeout,
        this.maxContentLength,
        this.metricsUpdateFrequency,
        this.allowUntrustedSsl,
        this.proxy));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link HttpClientConfig#getPoolIdleTimeout() poolIdleTimeout} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * <pre>
   * httpClient:
   *   poolIdleTimeout: 30s
   * </pre>
   *
   * @param value A new value for poolIdleTimeout
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableHttpClientConfig withPoolIdleTimeout(Duration value) {
    if (this.poolIdleTimeout == value) return this;
    Duration newValue = Objects.requireNonNull(value, "poolIdleTimeout");
    return validate(new ImmutableHttpClientConfig(
        this.poolSize,
        newValue,
        this.maxContentLength,
        this.metricsUpdateFrequency,
        this.allowUntrustedSsl,
        this.proxy));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link HttpClientConfig#getMaxContentLength() maxContentLength} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * <pre>
   * httpClient:
   *   maxContentLength: 1048576
   * </pre>
   *
   * @param value A new value for maxContentLength
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableHttpClientConfig withMaxContentLength(int value) {
    if (this.maxContentLength == value) return this;
    return validate(new ImmutableHttpClientConfig(
        this.poolSize,
        this.poolIdleTimeout,
        value,
        this.metricsUpdateFrequency,
        this.allowUntrustedSsl,
        this.proxy));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link HttpClientConfig#getMetricsUpdateFrequency() metricsUpdateFrequency} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * <pre>
   * httpClient:
   *   metricsUpdateFrequency: 30s
   * </pre>
   *
   * @param value A new value for metricsUpdateFrequency
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableHttpClientConfig withMetricsUpdateFrequency(Duration value) {
    if (this.metricsUpdateFrequency == value) return this;
    Duration newValue = Objects.requireNonNull(value, "metricsUpdateFrequency");
    return validate(new ImmutableHttpClientConfig(
        this.poolSize,
        this.poolIdleTimeout,
        this.maxContentLength,
        newValue,
        this.allowUntrustedSsl,
        this.proxy));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link HttpClientConfig#getAllowUntrustedSsl() allowUntrustedSsl} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * <pre>
   * httpClient:
   *   allowUntrustedSsl: false
   * </pre>
   *
   * @param value A new value for allowUntrustedSsl
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableHttpClientConfig withAllowUntrustedSsl(boolean value) {
    if (this.allowUntrustedSsl == value) return this;
    return validate(new ImmutableHttpClientConfig(
        this.poolSize,
        this.poolIdleTimeout,
        this.maxContentLength,
        this.metricsUpdateFrequency,
        value,
        this.proxy));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link HttpClientConfig#getProxy() proxy} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   *
   * <pre>
   * httpClient:
   *   proxy:
   *     ...
   * </pre>
   *
   * @param value A new value for proxy
   * @return A modified copy of {@code this} object
   */
  public final ImmutableHttpClientConfig withProxy(HttpClientProxyConfig value) {
    if (this.proxy == value) return this;
    ImmutableHttpClientProxyConfig newValue = ImmutableHttpClientProxyConfig.builder().from(value).build();
    return validate(new ImmutableHttpClientConfig(
        this.poolSize,
        this.poolIdleTimeout,
        this.maxContentLength,
        this.metricsUpdateFrequency,
        this.allowUntrustedSsl,
        newValue));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableHttpClientConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableHttpClientConfig
        && equalTo(0, (ImmutableHttpClientConfig) another);
  }

  private boolean equalTo(int synthetic, ImmutableHttpClientConfig another) {
    return this.poolSize == another.poolSize
        && this.poolIdleTimeout.equals(another.poolIdleTimeout)
        && this.maxContentLength == another.maxContentLength
        && this.metricsUpdateFrequency.equals(another.metricsUpdateFrequency)
        && this.allowUntrustedSsl == another.allowUntrustedSsl
        && this.proxy.equals(another.proxy);
  }

  /**
   * Computes a hash code from attributes: {@code poolSize}, {@code poolIdleTimeout}, {@code maxContentLength}, {@code metricsUpdateFrequency}, {@code allowUntrustedSsl}, {@code proxy}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + this.poolSize;
    h += (h << 5) + this.poolIdleTimeout.hashCode();
    h += (h << 5) + this.maxContentLength;
    h += (h << 5) + this.metricsUpdateFrequency.hashCode();
    h += (h << 5) + Booleans.hashCode(this.allowUntrustedSsl);
    h += (h << 5) + this.proxy.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code HttpClientConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("HttpClientConfig")
        .omitNullValues()
        .add("poolSize", this.poolSize)
        .add("poolIdleTimeout", this.poolIdleTimeout)
        .add("maxContentLength", this.maxContentLength)
        .add("metricsUpdateFrequency", this.metricsUpdateFrequency)
        .add("allowUntrustedSsl", this.allowUntrustedSsl)
        .add("proxy", this.proxy)
        .toString();
  }

  /**
   * Construct a new immutable {@code HttpClientConfig} instance.
   * This is a dedicated "JSON construction" factory, prohibited from the regular use. It can change any time.
   * @param json The delegate holding the values read from JSON
   * @return An immutable HttpClientConfig instance
   * @deprecated This is a dedicated "JSON construction" factory, prohibited from the regular use.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableHttpClientConfig fromJson(
      ImmutableHttpClientConfig.JsonDelegate json) {
    ImmutableHttpClientConfig.Builder builder = builder();
    if (json.poolSizeIsSet) {
      builder.setPoolSize(json.poolSize);
    }
    if (json.poolIdleTimeout != null) {
      builder.setPoolIdleTimeout(json.poolIdleTimeout);
    }
    if (json.maxContentLengthIsSet) {
      builder.setMaxContentLength(json.maxContentLength);
    }
    if (json.metricsUpdateFrequency != null) {
      builder.setMetricsUpdateFrequency(json.metricsUpdateFrequency);
    }
    if (json.allowUntrustedSslIsSet) {
      builder.setAllowUntrustedSsl(json.allowUntrustedSsl);
    }
    if (json.proxy != null) {
      builder.setProxy(json.proxy);
    }
    return builder.build();
  }

  /**
   * Returns the default instance of {@code HttpClientConfig}.
   * @return An immutable instance with all attributes at their defaults
   */
  public static ImmutableHttpClientConfig of() {
    return INSTANCE;
  }

  // Reuses the default instance when an equal value is built
  private static ImmutableHttpClientConfig validate(ImmutableHttpClientConfig instance) {
    return INSTANCE != null && INSTANCE.equalTo(0, instance) ? INSTANCE : instance;
  }

  /**
   * Creates an immutable copy of a {@link HttpClientConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable HttpClientConfig instance
   */
  public static ImmutableHttpClientConfig copyOf(HttpClientConfig instance) {
    if (instance instanceof ImmutableHttpClientConfig) {
      return (ImmutableHttpClientConfig) instance;
    }
    return ImmutableHttpClientConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableHttpClientConfig ImmutableHttpClientConfig}.
   * <pre>
   * ImmutableHttpClientConfig.builder()
   *    .setPoolSize(int) // {@link HttpClientConfig#getPoolSize() poolSize} (optional only if attribute is initialized or has a default)
   *    .setPoolIdleTimeout(Duration) // {@link HttpClientConfig#getPoolIdleTimeout() poolIdleTimeout} (optional only if attribute is initialized or has a default)
   *    .setMaxContentLength(int) // {@link HttpClientConfig#getMaxContentLength() maxContentLength} (optional only if attribute is initialized or has a default)
   *    .setMetricsUpdateFrequency(Duration) // {@link HttpClientConfig#getMetricsUpdateFrequency() metricsUpdateFrequency} (optional only if attribute is initialized or has a default)
   *    .setAllowUntrustedSsl(boolean) // {@link HttpClientConfig#getAllowUntrustedSsl() allowUntrustedSsl} (optional only if attribute is initialized or has a default)
   *    .setProxy(HttpClientProxyConfig) // {@link HttpClientConfig#getProxy() proxy} (optional only if attribute is initialized or has a default)
   *    .build();
   * </pre>
   * @return A new ImmutableHttpClientConfig builder
   */
  public static ImmutableHttpClientConfig.Builder builder() {
    return new ImmutableHttpClientConfig.Builder();
  }

  @Nullable
  private static ImmutableHttpClientProxyConfig buildProxy(@Nullable ImmutableHttpClientProxyConfig.Builder builder) {
    if (builder == null) {
      return null;
    }
    return builder.build();
  }

  @Nullable
  private static ImmutableHttpClientProxyConfig proxyOf(@Nullable HttpClientProxyConfig value) {
    if (value == null) {
      return null;
    }
    return ImmutableHttpClientProxyConfig.builder().from(value).build();
  }

  @Nullable
  private static ImmutableHttpClientProxyConfig.Builder proxyBuilderOf(@Nullable HttpClientProxyConfig value) {
    if (value == null) {
      return null;
    }
    return ImmutableHttpClientProxyConfig.builder().from(value);
  }

  @Override
  @JsonProperty("proxy")
  public HttpClientProxyConfig getProxy() {
    return getImmutableProxy();
  }

  /**
   * Builds instances of type {@link ImmutableHttpClientConfig ImmutableHttpClientConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "HttpClientConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements HttpClientConfig.Builder {
    private static final long INIT_BIT_POOL_SIZE = 0x1L;
    private static final long INIT_BIT_MAX_CONTENT_LENGTH = 0x2L;
    private static final long INIT_BIT_ALLOW_UNTRUSTED_SSL = 0x4L;
    private long initBits;

    private int poolSize;
    @Nullable
    private Duration poolIdleTimeout;
    private int maxContentLength;
    @Nullable
    private Duration metricsUpdateFrequency;
    private boolean allowUntrustedSsl;
    @Nullable
    private ImmutableHttpClientProxyConfig.Builder proxy;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code httpClientConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final ImmutableHttpClientConfig.Builder from(HttpClientConfig instance) {
      Objects.requireNonNull(instance, "instance");
      setPoolSize(instance.getPoolSize());
      setPoolIdleTimeout(instance.getPoolIdleTimeout());
      setMaxContentLength(instance.getMaxContentLength());
      setMetricsUpdateFrequency(instance.getMetricsUpdateFrequency());
      setAllowUntrustedSsl(instance.getAllowUntrustedSsl());
      setProxy(instance.getProxy());
      return this;
    }

    /**
     * Initializes the value for the {@link HttpClientConfig#getPoolSize() poolSize} attribute.
     * <pre>
     * httpClient:
     *   poolSize: 32
     * </pre>
     * If not set, this attribute will have a default value as returned by the initializer of {@link HttpClientConfig#getPoolSize() poolSize}.
     * @param poolSize The value for poolSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("poolSize")
    @CanIgnoreReturnValue 
    public final ImmutableHttpClientConfig.Builder setPoolSize(int poolSize) {
      this.poolSize = poolSize;
      initBits |= INIT_BIT_POOL_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link HttpClientConfig#getPoolIdleTimeout() poolIdleTimeout} attribute.
     * <pre>
     * httpClient:
     *   poolIdleTimeout: 30s
     * </pre>
     * If not set, this attribute will have a default value as returned by the initializer of {@link HttpClientConfig#getPoolIdleTimeout() poolIdleTimeout}.
     * @param poolIdleTimeout The value for poolIdleTimeout 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("poolIdleTimeout")
    @CanIgnoreReturnValue 
    public final ImmutableHttpClientConfig.Builder setPoolIdleTimeout(Duration poolIdleTimeout) {
      this.poolIdleTimeout = Objects.requireNonNull(poolIdleTimeout, "poolIdleTimeout");
      return this;
    }

    /**
     * Initializes the value for the {@link HttpClientConfig#getMaxContentLength() maxContentLength} attribute.
     * <pre>
     * httpClient:
     *   maxContentLength: 1048576
     * </pre>
     * If not set, this attribute will have a default value as returned by the initializer of {@link HttpClientConfig#getMaxContentLength() maxContentLength}.
     * @param maxContentLength The value for maxContentLength 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maxContentLength")
    @CanIgnoreReturnValue 
    public final ImmutableHttpClientConfig.Builder setMaxContentLength(int maxContentLength) {
      this.maxContentLength = maxContentLength;
      initBits |= INIT_BIT_MAX_CONTENT_LENGTH;
      return this;
    }

    /**
     * Initializes the value for the {@link HttpClientConfig#getMetricsUpdateFrequency() metricsUpdateFrequency} attribute.
     * <pre>
     * httpClient:
     *   metricsUpdateFrequency: 30s
     * </pre>
     * If not set, this attribute will have a default value as returned by the initializer of {@link HttpClientConfig#getMetricsUpdateFrequency() metricsUpdateFrequency}.
     * @param metricsUpdateFrequency The value for metricsUpdateFrequency 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("metricsUpdateFrequency")
    @CanIgnoreReturnValue 
    public final ImmutableHttpClientConfig.Builder setMetricsUpdateFrequency(Duration metricsUpdateFrequency) {
      this.metricsUpdateFrequency = Objects.requireNonNull(metricsUpdateFrequency, "metricsUpdateFrequency");
      return this;
    }

    /**
     * Initializes the value for the {@link HttpClientConfig#getAllowUntrustedSsl() allowUntrustedSsl} attribute.
     * <pre>
     * httpClient:
     *   allowUntrustedSsl: false
     * </pre>
     * If not set, this attribute will have a default value as returned by the initializer of {@link HttpClientConfig#getAllowUntrustedSsl() allowUntrustedSsl}.
     * @param allowUntrustedSsl The value for allowUntrustedSsl 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("allowUntrustedSsl")
    @CanIgnoreReturnValue 
    public final ImmutableHttpClientConfig.Builder setAllowUntrustedSsl(boolean allowUntrustedSsl) {
      this.allowUntrustedSsl = allowUntrustedSsl;
      initBits |= INIT_BIT_ALLOW_UNTRUSTED_SSL;
      return this;
    }

    /**
     * Initializes the value for the {@link HttpClientConfig#getProxy() proxy} attribute.
     * <pre>
     * httpClient:
     *   proxy:
     *     ...
     * </pre>
     * If not set, this attribute will have a default value as returned by the initializer of {@link HttpClientConfig#getProxy() proxy}.
     * @param proxy The value for proxy 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("proxy")
    @CanIgnoreReturnValue 
    public final ImmutableHttpClientConfig.Builder setProxy(HttpClientProxyConfig proxy) {
      this.proxy = ImmutableHttpClientProxyConfig.builder().from(proxyOf(proxy));
      return this;
    }

    /**
     * Initializes by a builder for the {@link HttpClientConfig#getProxy() proxy} attribute.
     * <pre>
     * httpClient:
     *   proxy:
     *     ...
     * </pre>
     * If not set, this attribute will have a default value as returned by the initializer of {@link HttpClientConfig#getProxy() proxy}.
     * @return builder for nested object to be configured
     */
    @JsonProperty("proxy")
    public final ImmutableHttpClientProxyConfig.Builder getProxyBuilder() {
      if (this.proxy == null) {
        this.proxy = ImmutableHttpClientProxyConfig.builder();
      }
      return this.proxy;
    }

    /**
     * Initializes by a builder for the {@link HttpClientConfig#getProxy() proxy} attribute.
     * <pre>
     * httpClient:
     *   proxy:
     *     ...
     * </pre>
     * If not set, this attribute will have a default value as returned by the initializer of {@link HttpClientConfig#getProxy() proxy}.
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("proxy")
    @CanIgnoreReturnValue
    public final ImmutableHttpClientConfig.Builder setProxyBuilder(ImmutableHttpClientProxyConfig.Builder proxy) {
      this.proxy = proxy;
      return this;
    }

    /**
     * Clears the builder, releasing any prior set state and default values.
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public ImmutableHttpClientConfig.Builder clear() {
      initBits = 0L;
      poolSize = 0;
      poolIdleTimeout = null;
      maxContentLength = 0;
      metricsUpdateFrequency = null;
      allowUntrustedSsl = false;
      proxy = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableHttpClientConfig ImmutableHttpClientConfig}.
     * @return An immutable instance of HttpClientConfig
     */
    public ImmutableHttpClientConfig build() {
      return ImmutableHttpClientConfig.validate(new ImmutableHttpClientConfig(this));
    }

    private boolean poolSizeIsSet() {
      return (initBits & INIT_BIT_POOL_SIZE) != 0;
    }

    private boolean maxContentLengthIsSet() {
      return (initBits & INIT_BIT_MAX_CONTENT_LENGTH) != 0;
    }

    private boolean allowUntrustedSslIsSet() {
      return (initBits & INIT_BIT_ALLOW_UNTRUSTED_SSL) != 0;
    }

    @Nullable
    private static ImmutableHttpClientProxyConfig buildProxy(@Nullable ImmutableHttpClientProxyConfig.Builder builder) {
      if (builder == null) {
        return null;
      }
      return builder.build();
    }

    @Nullable
    private static ImmutableHttpClientProxyConfig proxyOf(@Nullable HttpClientProxyConfig value) {
      if (value == null) {
        return null;
      }
      return ImmutableHttpClientProxyConfig.builder().from(value).build();
    }

    @Nullable
    private static ImmutableHttpClientProxyConfig.Builder proxyBuilderOf(@Nullable HttpClientProxyConfig value) {
      if (value == null) {
        return null;
      }
      return ImmutableHttpClientProxyConfig.builder().from(value);
    }

    @Override
    public ConfigDefinition buildConfig() {
      return build();
    }
  }

  @Generated(from = "HttpClientConfig", generator = "Immutables")
  private final class InitShim {
    private byte poolSizeBuildStage = STAGE_UNINITIALIZED;
    private int poolSize;

    int getPoolSize() {
      if (poolSizeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (poolSizeBuildStage == STAGE_UNINITIALIZED) {
        poolSizeBuildStage = STAGE_INITIALIZING;
        this.poolSize = defaultPoolSize();
        poolSizeBuildStage = STAGE_INITIALIZED;
      }
      return this.poolSize;
    }

    void setPoolSize(int poolSize) {
      this.poolSize = poolSize;
      poolSizeBuildStage = STAGE_INITIALIZED;
    }

    private byte poolIdleTimeoutBuildStage = STAGE_UNINITIALIZED;
    private Duration poolIdleTimeout;

    Duration getPoolIdleTimeout() {
      if (poolIdleTimeoutBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (poolIdleTimeoutBuildStage == STAGE_UNINITIALIZED) {
        poolIdleTimeoutBuildStage = STAGE_INITIALIZING;
        this.poolIdleTimeout = Objects.requireNonNull(defaultPoolIdleTimeout(), "poolIdleTimeout");
        poolIdleTimeoutBuildStage = STAGE_INITIALIZED;
      }
      return this.poolIdleTimeout;
    }

    void setPoolIdleTimeout(Duration poolIdleTimeout) {
      this.poolIdleTimeout = poolIdleTimeout;
      poolIdleTimeoutBuildStage = STAGE_INITIALIZED;
    }

    private byte maxContentLengthBuildStage = STAGE_UNINITIALIZED;
    private int maxContentLength;

    int getMaxContentLength() {
      if (maxContentLengthBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (maxContentLengthBuildStage == STAGE_UNINITIALIZED) {
        maxContentLengthBuildStage = STAGE_INITIALIZING;
        this.maxContentLength = defaultMaxContentLength();
        maxContentLengthBuildStage = STAGE_INITIALIZED;
      }
      return this.maxContentLength;
    }

    void setMaxContentLength(int maxContentLength) {
      this.maxContentLength = maxContentLength;
      maxContentLengthBuildStage = STAGE_INITIALIZED;
    }

    private byte metricsUpdateFrequencyBuildStage = STAGE_UNINITIALIZED;
    private Duration metricsUpdateFrequency;

    Duration getMetricsUpdateFrequency() {
      if (metricsUpdateFrequencyBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (metricsUpdateFrequencyBuildStage == STAGE_UNINITIALIZED) {
        metricsUpdateFrequencyBuildStage = STAGE_INITIALIZING;
        this.metricsUpdateFrequency = Objects.requireNonNull(defaultMetricsUpdateFrequency(), "metricsUpdateFrequency");
        metricsUpdateFrequencyBuildStage = STAGE_INITIALIZED;
      }
      return this.metricsUpdateFrequency;
    }

    void setMetricsUpdateFrequency(Duration metricsUpdateFrequency) {
      this.metricsUpdateFrequency = metricsUpdateFrequency;
      metricsUpdateFrequencyBuildStage = STAGE_INITIALIZED;
    }

    private byte allowUntrustedSslBuildStage = STAGE_UNINITIALIZED;
    private boolean allowUntrustedSsl;

    boolean isAllowUntrustedSsl() {
      if (allowUntrustedSslBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (allowUntrustedSslBuildStage == STAGE_UNINITIALIZED) {
        allowUntrustedSslBuildStage = STAGE_INITIALIZING;
        this.allowUntrustedSsl = defaultAllowUntrustedSsl();
        allowUntrustedSslBuildStage = STAGE_INITIALIZED;
      }
      return this.allowUntrustedSsl;
    }

    void setAllowUntrustedSsl(boolean allowUntrustedSsl) {
      this.allowUntrustedSsl = allowUntrustedSsl;
      allowUntrustedSslBuildStage = STAGE_INITIALIZED;
    }

    private byte proxyBuildStage = STAGE_UNINITIALIZED;
    private ImmutableHttpClientProxyConfig proxy;

    ImmutableHttpClientProxyConfig getProxy() {
      if (proxyBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (proxyBuildStage == STAGE_UNINITIALIZED) {
        proxyBuildStage = STAGE_INITIALIZING;
        this.proxy = ImmutableHttpClientConfig.proxyOf(defaultProxy());
        proxyBuildStage = STAGE_INITIALIZED;
      }
      return this.proxy;
    }

    void setProxy(ImmutableHttpClientProxyConfig proxy) {
      this.proxy = proxy;
      proxyBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (poolSizeBuildStage == STAGE_INITIALIZING) attributes.add("poolSize");
      if (poolIdleTimeoutBuildStage == STAGE_INITIALIZING) attributes.add("poolIdleTimeout");
      if (maxContentLengthBuildStage == STAGE_INITIALIZING) attributes.add("maxContentLength");
      if (metricsUpdateFrequencyBuildStage == STAGE_INITIALIZING) attributes.add("metricsUpdateFrequency");
      if (allowUntrustedSslBuildStage == STAGE_INITIALIZING) attributes.add("allowUntrustedSsl");
      if (proxyBuildStage == STAGE_INITIALIZING) attributes.add("proxy");
      return "Cannot build HttpClientConfig, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * Collects absent optional attributes as well as
   * attribute values to construct instances of {@link ImmutableHttpClientConfig ImmutableHttpClientConfig}.
   */
  @Deprecated
  @Generated(from = "HttpClientConfig", generator = "Immutables")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @SuppressWarnings("ProtectedMembersInFinalClass")
  static final class JsonDelegate implements HttpClientConfig {
    int poolSize;
    boolean poolSizeIsSet;
    @Nullable Duration poolIdleTimeout;
    int maxContentLength;
    boolean maxContentLengthIsSet;
    @Nullable Duration metricsUpdateFrequency;
    boolean allowUntrustedSsl;
    boolean allowUntrustedSslIsSet;
    @Nullable HttpClientProxyConfig proxy;

    /**
     * Constructs a {@code JsonDelegate} instance.
     */
    JsonDelegate() {
    }

    @JsonProperty("poolSize")
    public void setPoolSize(int poolSize) {
      this.poolSize = poolSize;
      this.poolSizeIsSet = true;
    }

    @JsonProperty("poolIdleTimeout")
    public void setPoolIdleTimeout(Duration poolIdleTimeout) {
      this.poolIdleTimeout = poolIdleTimeout;
    }

    @JsonProperty("maxContentLength")
    public void setMaxContentLength(int maxContentLength) {
      this.maxContentLength = maxContentLength;
      this.maxContentLengthIsSet = true;
    }

    @JsonProperty("metricsUpdateFrequency")
    public void setMetricsUpdateFrequency(Duration metricsUpdateFrequency) {
      this.metricsUpdateFrequency = metricsUpdateFrequency;
    }

    @JsonProperty("allowUntrustedSsl")
    public void setAllowUntrustedSsl(boolean allowUntrustedSsl) {
      this.allowUntrustedSsl = allowUntrustedSsl;
      this.allowUntrustedSslIsSet = true;
    }

    @JsonProperty("proxy")
    public void setProxy(HttpClientProxyConfig proxy) {
      this.proxy = proxy;
    }

    @Override
    public int getPoolSize() { throw new UnsupportedOperationException(); }

    @Override
    public Duration getPoolIdleTimeout() { throw new UnsupportedOperationException(); }

    @Override
    public int getMaxContentLength() { throw new UnsupportedOperationException(); }

    @Override
    public Duration getMetricsUpdateFrequency() { throw new UnsupportedOperationException(); }

    @Override
    public boolean getAllowUntrustedSsl() { throw new UnsupportedOperationException(); }

    @Override
    public HttpClientProxyConfig getProxy() { throw new UnsupportedOperationException(); }
  }
}
