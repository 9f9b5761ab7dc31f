package com.torronix.enterprise.config;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.enterprise.util.ConfigDefinition;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.nio.file.Path;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@CheckReturnValue
@ParametersAreNonnullByDefault
@Generated(from = "ConfigParams", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ConfigParams2
implements ConfigParams {
  private final @Nullable String prefix;
  private final @Nullable String envPrefix;
  private final @Nullable String defaultsYamlResource;
  private final @Nullable Path defaultsYaml;
  private final ImmutableMap<String, String> defaultsProps;
  private final ImmutableMap<String, String> sysProps;
  private final ImmutableMap<String, String> env;
  private final ImmutableMap<String, String> args;

  private ConfigParams2() {
    this.prefix = null;
    this.envPrefix = null;
    this.defaultsYamlResource = null;
    this.defaultsYaml = null;
    this.defaultsProps = ImmutableMap.of();
    this.sysProps = ImmutableMap.of();
    this.env = ImmutableMap.of();
    this.args = ImmutableMap.of();
  }

  private ConfigParams2(
      @Nullable String prefix,
      @Nullable String envPrefix,
      @Nullable String defaultsYamlResource,
      @Nullable Path defaultsYaml,
      ImmutableMap<String, String> defaultsProps,
      ImmutableMap<String, String> sysProps,
      ImmutableMap<String, String> env,
      ImmutableMap<String, String> args) {
    this.prefix = prefix;
    this.envPrefix = envPrefix;
    this.defaultsYamlResource = defaultsYamlResource;
    this.defaultsYaml = defaultsYaml;
    this.defaultsProps = defaultsProps;
    this.sysProps = sysProps;
    this.env = env;
    this.args = args;
  }

  @JsonProperty("prefix")
  @Override
  public Optional<String> keyPrefix() {
    return Optional.ofNullable(prefix);
  }

  @JsonProperty("envPrefix")
  @Override
  public Optional<String> envPrefix() {
    return Optional.ofNullable(envPrefix);
  }

  @JsonProperty("defaultsYamlResource")
  @Override
  public Optional<String> resourcePath() {
    return Optional.ofNullable(defaultsYamlResource);
  }

  @JsonProperty("defaultsYaml")
  @Override
  public Optional<Path> yamlPath() {
    return Optional.ofNullable(defaultsYaml);
  }

  @JsonProperty("defaultsProps")
  @Override
  public ImmutableMap<String, String> properties() {
    return defaultsProps;
  }

  @JsonProperty("sysProps")
  @Override
  public ImmutableMap<String, String> systemProps() {
    return sysProps;
  }

  @JsonProperty("env")
  @Override
  public ImmutableMap<String, String> environment() {
    return env;
  }

  @JsonProperty("args")
  @Override
  public ImmutableMap<String, String> envOverrides() {
    return args;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ConfigParams#keyPrefix() keyPrefix} attribute.
   * A value strict equality check is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for keyPrefix
   * @return A modified copy of the {@code this} object
   */
  public final ConfigParams2 withPrefix(String value) {
    @Nullable String newValue = Objects.requireNonNull(value, "prefix");
    if (Objects.equals(this.prefix, newValue)) return this;
    return canonicalize(new ConfigParams2(
        newValue,
        this.envPrefix,
        this.defaultsYamlResource,
        this.defaultsYaml,
        this.defaultsProps,
        this.sysProps,
        this.env,
        this.args));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link ConfigParams#keyPrefix() keyPrefix} attribute.
   * An equality check is used on inner value to determine whether to return {@code this} or a new copied instance.
   * @param optional An optional value for keyPrefix
   * @return A modified copy of {@code this} object
   */
  public final ConfigParams2 withPrefix(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.prefix, value)) return this;
    return canonicalize(new ConfigParams2(value, this.envPrefix, this.defaultsYamlResource, this.defaultsYaml, this.defaultsProps, this.sysProps, this.env, this.args));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ConfigParams#envPrefix() envPrefix} attribute.
   * A value strict equality check is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for envPrefix
   * @return A modified copy of the {@code this} object
   */
  public final ConfigParams2 withEnvPrefix(String value) {
    @Nullable String newValue = Objects.requireNonNull(value, "envPrefix");
    if (Objects.equals(this.envPrefix, newValue)) return this;
    return canonicalize(new ConfigParams2(
        this.prefix,
        newValue,
        this.defaultsYamlResource,
        this.defaultsYaml,
        this.defaultsProps,
        this.sysProps,
        this.env,
        this.args));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link ConfigParams#envPrefix() envPrefix} attribute.
   * An equality check is used on inner value to determine whether to return {@code this} or a new copied instance.
   * @param optional An optional value for envPrefix
   * @return A modified copy of {@code this} object
   */
  public final ConfigParams2 withEnvPrefix(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.envPrefix, value)) return this;
    return canonicalize(new ConfigParams2(this.prefix, value, this.defaultsYamlResource, this.defaultsYaml, this.defaultsProps, this.sysProps, this.env, this.args));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ConfigParams#resourcePath() defaultsYamlResource} attribute.
   * A value strict equality check is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for defaultsYamlResource
   * @return A modified copy of the {@code this} object
   */
  public final ConfigParams2 withDefaultsYamlResource(String value) {
    @Nullable String newValue = Objects.requireNonNull(value, "defaultsYamlResource");
    if (Objects.equals(this.defaultsYamlResource, newValue)) return this;
    return canonicalize(new ConfigParams2(
        this.prefix,
        this.envPrefix,
        newValue,
        this.defaultsYaml,
        this.defaultsProps,
        this.sysProps,
        this.env,
        this.args));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link ConfigParams#resourcePath() defaultsYamlResource} attribute.
   * An equality check is used on inner value to determine whether to return {@code this} or a new copied instance.
   * @param optional An optional value for defaultsYamlResource
   * @return A modified copy of {@code this} object
   */
  public final ConfigParams2 withDefaultsYamlResource(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.defaultsYamlResource, value)) return this;
    return canonicalize(new ConfigParams2(this.prefix, this.envPrefix, value, this.defaultsYaml, this.defaultsProps, this.sysProps, this.env, this.args));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ConfigParams#yamlPath() defaultsYaml} attribute.
   * A value strict equality check is used to determine whether to return {@code this} or a new copied instance.
   * @param value A new value for defaultsYaml
   * @return A modified copy of the {@code this} object
   */
  public final ConfigParams2 withDefaultsYaml(Path value) {
    var newValue = Objects.requireNonNull(value, "defaultsYaml");
    if (this.defaultsYaml == newValue) return this;
    return canonicalize(new ConfigParams2(
        this.prefix,
        this.envPrefix,
        this.defaultsYamlResource,
        newValue,
        this.defaultsProps,
        this.sysProps,
        this.env,
        this.args));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link ConfigParams#yamlPath() defaultsYaml} attribute.
   * An equality check is used on inner value to determine whether to return {@code this} or a new copied instance.
   * @param optional An optional value for defaultsYaml
   * @return A modified copy of {@code this} object
   */
  public final ConfigParams2 withDefaultsYaml(Optional<? extends Path> optional) {
    var value = optional.orElse(null);
    if (this.defaultsYaml == value) return this;
    return canonicalize(new ConfigParams2(this.prefix, this.envPrefix, this.defaultsYamlResource, value, this.defaultsProps, this.sysProps, this.env, this.args));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ConfigParams#getDefaultsProps() defaultsProps}.
   * @param entries The entries to be added to the defaultsProps map
   * @return A modified copy of {@code this} object
   */
  public final ConfigParams2 withDefaultsProps(Map<String, ? extends String> entries) {
    if (this.defaultsProps == entries) return this;
    ImmutableMap<String, String> newValue = ImmutableMap.copyOf(entries);
    return canonicalize(new ConfigParams2(this.prefix, this.envPrefix, this.defaultsYamlResource, this.defaultsYaml, newValue, this.sysProps, this.env, this.args));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ConfigParams#getSysProps() sysProps}.
   * @param entries The entries to be added to the sysProps map
   * @return A modified copy of {@code this} object
   */
  public final ConfigParams2 withSysProps(Map<String, ? extends String> entries) {
    if (this.sysProps == entries) return this;
    ImmutableMap<String, String> newValue = ImmutableMap.copyOf(entries);
    return canonicalize(new ConfigParams2(this.prefix, this.envPrefix, this.defaultsYamlResource, this.defaultsYaml, this.defaultsProps, newValue, this.env, this.args));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ConfigParams#getEnv() env}.
   * @param entries The entries to be added to the env map
   * @return A modified copy of {@code this} object
   */
  public final ConfigParams2 withEnv(Map<String, ? extends String> entries) {
    if (this.env == entries) return this;
    ImmutableMap<String, String> newValue = ImmutableMap.copyOf(entries);
    return canonicalize(new ConfigParams2(this.prefix, this.envPrefix, this.defaultsYamlResource, this.defaultsYaml, this.defaultsProps, this.sysProps, newValue, this.args));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ConfigParams#getArgs() args}.
   * @param entries The entries to be added to the args map
   * @return A modified copy of {@code this} object
   */
  public final ConfigParams2 withArgs(Map<String, ? extends String> entries) {
    if (this.args == entries) return this;
    ImmutableMap<String, String> newValue = ImmutableMap.copyOf(entries);
    return canonicalize(new ConfigParams2(this.prefix, this.envPrefix, this.defaultsYamlResource, this.defaultsYaml, this.defaultsProps, this.sysProps, this.env, newValue));
  }

  /**
   * This instance is equal to all instances of {@code ConfigParams2} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ConfigParams2
        && equalTo(0, (ConfigParams2) another);
  }

  private boolean equalTo(int synthetic, ConfigParams2 another) {
    return Objects.equals(prefix, another.prefix)
        && Objects.equals(envPrefix, another.envPrefix)
        && Objects.equals(defaultsYamlResource, another.defaultsYamlResource)
        && Objects.equals(defaultsYaml, another.defaultsYaml)
        && defaultsProps.equals(another.defaultsProps)
        && sysProps.equals(another.sysProps)
        && env.equals(another.env)
        && args.equals(another.args);
  }

  /**
   * Computes a hash code from attributes: {@code prefix}, {@code envPrefix}, {@code defaultsYamlResource}, {@code defaultsYaml}, {@code defaultsProps}, {@code sysProps}, {@code env}, {@code args}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(prefix);
    h += (h << 5) + Objects.hashCode(envPrefix);
    h += (h << 5) + Objects.hashCode(defaultsYamlResource);
    h += (h << 5) + Objects.hashCode(defaultsYaml);
    h += (h << 5) + defaultsProps.hashCode();
    h += (h << 5) + sysProps.hashCode();
    h += (h << 5) + env.hashCode();
    h += (h << 5) + args.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ConfigParams} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ConfigParams")
        .omitNullValues()
        .add("prefix", prefix)
        .add("envPrefix", envPrefix)
        .add("defaultsYamlResource", defaultsYamlResource)
        .add("defaultsYaml", defaultsYaml)
        .add("defaultsProps", defaultsProps)
        .add("sysProps", sysProps)
        .add("env", env)
        .add("args", args)
        .toString();
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ConfigParams2 fromJson(configParamsJson json) {
    ConfigParamsBuilder builder = builder();
    if (json.prefix != null) {
      builder.withPrefix(json.prefix);
    }
    if (json.envPrefix != null) {
      builder.withEnvPrefix(json.envPrefix);
    }
    if (json.defaultsYamlResource != null) {
      builder.withDefaultsYamlResource(json.defaultsYamlResource);
    }
    if (json.defaultsYaml != null) {
      builder.withDefaultsYaml(json.defaultsYaml);
    }
    if (json.defaultsProps != null) {
      builder.putAllDefaultsProps(json.defaultsProps);
    }
    if (json.sysProps != null) {
      builder.putAllSysProps(json.sysProps);
    }
    if (json.env != null) {
      builder.putAllEnv(json.env);
    }
    if (json.args != null) {
      builder.putAllArgs(json.args);
    }
    return builder.build();
  }

  /**
   * Returns the shared immutable {@code ConfigParams} instance with no attributes set.
   * @return An immutable instance of ConfigParams
   */
  public static ConfigParams2 empty() {
    return defaultInstance;
  }

  private static final ConfigParams2 defaultInstance = canonicalize(new ConfigParams2());

  private static ConfigParams2 canonicalize(ConfigParams2 instance) {
    return defaultInstance != null && defaultInstance.equalTo(0, instance)
        ? defaultInstance
        : instance;
  }

  /**
   * Creates an immutable copy of a {@link ConfigParams} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ConfigParams instance
   */
  public static ConfigParams2 copyOf(ConfigParams instance) {
    if (instance instanceof ConfigParams2) {
      return (ConfigParams2) instance;
    }
    return builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ConfigParams}.
   * <pre>
   * ConfigParams2.builder()
   *    .withPrefix(String) // optional {@link ConfigParams#keyPrefix() keyPrefix}
   *    .withEnvPrefix(String) // optional {@link ConfigParams#envPrefix() envPrefix}
   *    .withDefaultsYamlResource(String) // optional {@link ConfigParams#resourcePath() defaultsYamlResource}
   *    .withDefaultsYaml(nio.file.Path) // optional {@link ConfigParams#yamlPath() defaultsYaml}
   *    .putDefaultsProp|putAllDefaultsProps(String =&gt; String) // {@link ConfigParams#getDefaultsProps() defaultsProps} map entries
   *    .putSysProp|putAllSysProps(String =&gt; String) // {@link ConfigParams#getSysProps() sysProps} map entries
   *    .putEnv|putAllEnv(String =&gt; String) // {@link ConfigParams#getEnv() env} map entries
   *    .putArg|putAllArgs(String =&gt; String) // {@link ConfigParams#getArgs() args} map entries
   *    .build();
   * </pre>
   *
   * @return A new ConfigParams builder
   */
  public static ConfigParamsBuilder builder() {
    return new ConfigParamsBuilder();
  }

  /**
   * Builds instances of type {@link ConfigParams ConfigParams}. Initialize attributes and then invoke the
   * {@link #build()} method to create an immutable instance.
   * <p><em>{@code ConfigParamsBuilder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ConfigParams", generator = "Immutables")
  @NotThreadSafe
  public static final class ConfigParamsBuilder
      implements ConfigParams.Builder {
    private @Nullable String prefix;
    private @Nullable String envPrefix;
    private @Nullable String defaultsYamlResource;
    private @Nullable Path defaultsYaml;
    private ImmutableMap.Builder<String, String> defaultsPropsBuilder = ImmutableMap.builder();
    private ImmutableMap.Builder<String, String> sysPropsBuilder = ImmutableMap.builder();
    private ImmutableMap.Builder<String, String> envBuilder = ImmutableMap.builder();
    private ImmutableMap.Builder<String, String> argsBuilder = ImmutableMap.builder();

    private ConfigParamsBuilder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@link ConfigParams} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @Override
    public final ConfigParamsBuilder from(ConfigParams instance) {
      Objects.requireNonNull(instance, "instance");
      var keyPrefixOptional = instance.keyPrefix();
      if (keyPrefixOptional.isPresent()) {
        withPrefix(keyPrefixOptional);
      }
      var envPrefixOptional = instance.envPrefix();
      if (envPrefixOptional.isPresent()) {
        withEnvPrefix(envPrefixOptional);
      }
      var resourcePathOptional = instance.resourcePath();
      if (resourcePathOptional.isPresent()) {
        withDefaultsYamlResource(resourcePathOptional);
      }
      var yamlPathOptional = instance.yamlPath();
      if (yamlPathOptional.isPresent()) {
        withDefaultsYaml(yamlPathOptional);
      }
      putAllDefaultsProps(instance.properties());
      putAllSysProps(instance.systemProps());
      putAllEnv(instance.environment());
      putAllArgs(instance.envOverrides());
      return this;
    }

    /**
     * Initializes the value for the {@link ConfigParams#keyPrefix() keyPrefix} attribute.
     * @param prefix The value for keyPrefix
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ConfigParamsBuilder withPrefix(String prefix) {
      this.prefix = Objects.requireNonNull(prefix, "prefix");
      return this;
    }

    /**
     * Initializes the optional value {@link ConfigParams#keyPrefix() keyPrefix} to keyPrefix.
     * @param keyPrefix The value for keyPrefix
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("prefix")
    public final ConfigParamsBuilder withPrefix(Optional<String> keyPrefix) {
      this.prefix = keyPrefix.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ConfigParams#envPrefix() envPrefix} attribute.
     * @param envPrefix The value for envPrefix
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ConfigParamsBuilder withEnvPrefix(String envPrefix) {
      this.envPrefix = Objects.requireNonNull(envPrefix, "envPrefix");
      return this;
    }

    /**
     * Initializes the optional value {@link ConfigParams#envPrefix() envPrefix} to envPrefix.
     * @param envPrefix The value for envPrefix
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("envPrefix")
    public final ConfigParamsBuilder withEnvPrefix(Optional<String> envPrefix) {
      this.envPrefix = envPrefix.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ConfigParams#resourcePath() defaultsYamlResource} attribute.
     * @param defaultsYamlResource The value for defaultsYamlResource
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ConfigParamsBuilder withDefaultsYamlResource(String defaultsYamlResource) {
      this.defaultsYamlResource = Objects.requireNonNull(defaultsYamlResource, "defaultsYamlResource");
      return this;
    }

    /**
     * Initializes the optional value {@link ConfigParams#resourcePath() defaultsYamlResource} to defaultsYamlResource.
     * @param defaultsYamlResource The value for defaultsYamlResource
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("defaultsYamlResource")
    public final ConfigParamsBuilder withDefaultsYamlResource(Optional<String> defaultsYamlResource) {
      this.defaultsYamlResource = defaultsYamlResource.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ConfigParams#yamlPath() defaultsYaml} attribute.
     * @param defaultsYaml The value for defaultsYaml
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ConfigParamsBuilder withDefaultsYaml(Path defaultsYaml) {
      this.defaultsYaml = Objects.requireNonNull(defaultsYaml, "defaultsYaml");
      return this;
    }

    /**
     * Initializes the optional value {@link ConfigParams#yamlPath() defaultsYaml} to defaultsYaml.
     * @param defaultsYaml The value for defaultsYaml
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("defaultsYaml")
    public final ConfigParamsBuilder withDefaultsYaml(Optional<? extends Path> defaultsYaml) {
      this.defaultsYaml = defaultsYaml.orElse(null);
      return this;
    }

    /**
     * Put one entry to the {@link ConfigParams#getDefaultsProps() defaultsProps} map.
     * @param key The key in the defaultsProps map
     * @param value The associated value in the defaultsProps map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ConfigParamsBuilder putDefaultsProp(String key, String value) {
      defaultsPropsBuilder.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link ConfigParams#getDefaultsProps() defaultsProps} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ConfigParamsBuilder putDefaultsProp(Map.Entry<String, ? extends String> entry) {
      defaultsPropsBuilder.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link ConfigParams#getDefaultsProps() defaultsProps} map. Nulls are not permitted
     * @param entries The entries that will be added to the defaultsProps map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("defaultsProps")
    public final ConfigParamsBuilder setDefaultsProps(Map<String, ? extends String> entries) {
      defaultsPropsBuilder = ImmutableMap.builder();
      return putAllDefaultsProps(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link ConfigParams#getDefaultsProps() defaultsProps} map. Nulls are not permitted
     * @param entries The entries that will be added to the defaultsProps map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ConfigParamsBuilder putAllDefaultsProps(Map<String, ? extends String> entries) {
      defaultsPropsBuilder.putAll(entries);
      return this;
    }

    /**
     * Put one entry to the {@link ConfigParams#getSysProps() sysProps} map.
     * @param key The key in the sysProps map
     * @param value The associated value in the sysProps map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ConfigParamsBuilder putSysProp(String key, String value) {
      sysPropsBuilder.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link ConfigParams#getSysProps() sysProps} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ConfigParamsBuilder putSysProp(Map.Entry<String, ? extends String> entry) {
      sysPropsBuilder.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link ConfigParams#getSysProps() sysProps} map. Nulls are not permitted
     * @param entries The entries that will be added to the sysProps map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("sysProps")
    public final ConfigParamsBuilder setSysProps(Map<String, ? extends String> entries) {
      sysPropsBuilder = ImmutableMap.builder();
      return putAllSysProps(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link ConfigParams#getSysProps() sysProps} map. Nulls are not permitted
     * @param entries The entries that will be added to the sysProps map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ConfigParamsBuilder putAllSysProps(Map<String, ? extends String> entries) {
      sysPropsBuilder.putAll(entries);
      return this;
    }

    /**
     * Put one entry to the {@link ConfigParams#getEnv() env} map.
     * @param key The key in the env map
     * @param value The associated value in the env map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ConfigParamsBuilder putEnv(String key, String value) {
      envBuilder.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link ConfigParams#getEnv() env} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ConfigParamsBuilder putEnv(Map.Entry<String, ? extends String> entry) {
      envBuilder.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link ConfigParams#getEnv() env} map. Nulls are not permitted
     * @param entries The entries that will be added to the env map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("env")
    public final ConfigParamsBuilder setEnv(Map<String, ? extends String> entries) {
      envBuilder = ImmutableMap.builder();
      return putAllEnv(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link ConfigParams#getEnv() env} map. Nulls are not permitted
     * @param entries The entries that will be added to the env map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ConfigParamsBuilder putAllEnv(Map<String, ? extends String> entries) {
      envBuilder.putAll(entries);
      return this;
    }

    /**
     * Put one entry to the {@link ConfigParams#getArgs() args} map.
     * @param key The key in the args map
     * @param value The associated value in the args map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ConfigParamsBuilder putArg(String key, String value) {
      argsBuilder.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link ConfigParams#getArgs() args} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ConfigParamsBuilder putArg(Map.Entry<String, ? extends String> entry) {
      argsBuilder.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link ConfigParams#getArgs() args} map. Nulls are not permitted
     * @param entries The entries that will be added to the args map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("args")
    public final ConfigParamsBuilder setArgs(Map<String, ? extends String> entries) {
      argsBuilder = ImmutableMap.builder();
      return putAllArgs(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link ConfigParams#getArgs() args} map. Nulls are not permitted
     * @param entries The entries that will be added to the args map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ConfigParamsBuilder putAllArgs(Map<String, ? extends String> entries) {
      argsBuilder.putAll(entries);
      return this;
    }

    /** The names the current {@link ConfigParams} uses, for the attributes above. */
    public final ConfigParamsBuilder keyPrefix(String keyPrefix) {
      return withPrefix(keyPrefix);
    }

    public final ConfigParamsBuilder envPrefix(Optional<String> envPrefix) {
      return withEnvPrefix(envPrefix);
    }

    public final ConfigParamsBuilder yamlPath(Optional<? extends Path> yamlPath) {
      return withDefaultsYaml(yamlPath);
    }

    public final ConfigParamsBuilder systemProps(Map<String, ? extends String> entries) {
      return setSysProps(entries);
    }

    public final ConfigParamsBuilder environment(Map<String, ? extends String> entries) {
      return setEnv(entries);
    }

    /** Each "k=v" becomes an override, as {@link ConfigParams.Builder#withArgs} splits it. */
    public final ConfigParamsBuilder envOverrides(java.util.List<String> overrides) {
      return withArgs(overrides);
    }

    /**
     * Resets all attributes of this builder to their initial state.
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public ConfigParamsBuilder clear() {
      prefix = null;
      envPrefix = null;
      defaultsYamlResource = null;
      defaultsYaml = null;
      defaultsPropsBuilder = ImmutableMap.builder();
      sysPropsBuilder = ImmutableMap.builder();
      envBuilder = ImmutableMap.builder();
      argsBuilder = ImmutableMap.builder();
      return this;
    }

    /**
     * Builds a new {@link ConfigParams}.
     * @return An immutable instance of ConfigParams
     */
    public ConfigParams2 build() {
      return ConfigParams2.canonicalize(new ConfigParams2(
          prefix,
          envPrefix,
          defaultsYamlResource,
          defaultsYaml,
          defaultsPropsBuilder.build(),
          sysPropsBuilder.build(),
          envBuilder.build(),
          argsBuilder.build()));
    }

    @Override
    public ConfigDefinition buildConfig() {
      return build();
    }
  }

  @JsonDeserialize
  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "ConfigParams", generator = "Immutables")
  static final class configParamsJson
      implements ConfigParams {
    @Nullable
    Optional<String> prefix = Optional.empty();
    @Nullable
    Optional<String> envPrefix = Optional.empty();
    @Nullable
    Optional<String> defaultsYamlResource = Optional.empty();
    @Nullable
    Optional<Path> defaultsYaml = Optional.empty();
    @Nullable Map<String, String> defaultsProps = ImmutableMap.of();
    @Nullable Map<String, String> sysProps = ImmutableMap.of();
    @Nullable Map<String, String> env = ImmutableMap.of();
    @Nullable Map<String, String> args = ImmutableMap.of();

    @JsonProperty("prefix")
    public void setPrefix(Optional<String> keyPrefix) {
      this.prefix = keyPrefix;
    }

    @JsonProperty("envPrefix")
    public void setEnvPrefix(Optional<String> envPrefix) {
      this.envPrefix = envPrefix;
    }

    @JsonProperty("defaultsYamlResource")
    public void setDefaultsYamlResource(Optional<String> resourcePath) {
      this.defaultsYamlResource = resourcePath;
    }

    @JsonProperty("defaultsYaml")
    public void setDefaultsYaml(Optional<Path> yamlPath) {
      this.defaultsYaml = yamlPath;
    }

    @JsonProperty("defaultsProps")
    public void setDefaultsProps(Map<String, String> defaultsProps) {
      this.defaultsProps = defaultsProps;
    }

    @JsonProperty("sysProps")
    public void setSysProps(Map<String, String> sysProps) {
      this.sysProps = sysProps;
    }

    @JsonProperty("env")
    public void setEnv(Map<String, String> env) {
      this.env = env;
    }

    @JsonProperty("args")
    public void setArgs(Map<String, String> args) {
      this.args = args;
    }

    @Override
    public Optional<String> keyPrefix() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> envPrefix() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> resourcePath() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Path> yamlPath() { throw new UnsupportedOperationException(); }
    @Override
    public Map<String, String> properties() { throw new UnsupportedOperationException(); }
    @Override
    public Map<String, String> systemProps() { throw new UnsupportedOperationException(); }
    @Override
    public Map<String, String> environment() { throw new UnsupportedOperationException(); }
    @Override
    public Map<String, String> envOverrides() { throw new UnsupportedOperationException(); }
  }
}
