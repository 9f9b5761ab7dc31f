package com.torronix.enterprise.config.model.model;

import com.torronix.annotations.ImmutableStyle;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;

import java.util.Objects;

/**
 * Builder for BuildCacheImmutable. With a single attribute no initializer cycle is possible, so
 * the default is taken directly from the interface without a shim.
 */
public final class BuildCacheBuilder {
  /**
   * Set once allowUntrustedNodeSsl is given, so an explicit false is kept instead of being
   * replaced by the default.
   */
  private static final long ALLOW_UNTRUSTED_NODE_SSL_BIT = 0x1L;
  private long initBits;

  private boolean allowUntrustedNodeSsl;

  /**
   * Fill a builder with attribute values from the provided {@code BuildCache} instance.
   *
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  public final BuildCacheBuilder from(BuildCache instance) {
    Objects.requireNonNull(instance, "instance");
    // The source's getter value is set explicitly, including when it is the default.
    setAllowUntrustedNodeSsl(instance.getAllowUntrustedNodeSsl());
    return this;
  }

  /**
   * Initializes attribute {@link BuildCache#getAllowUntrustedNodeSsl() allowUntrustedNodeSsl} to the specified value.
   * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link BuildCache#getAllowUntrustedNodeSsl() allowUntrustedNodeSsl}.</em>
   *
   * @param allowUntrustedNodeSsl The value for allowUntrustedNodeSsl
   * @return {@code this} builder for use in a chained invocation
   */
  @com.fasterxml.jackson.annotation.JsonProperty("allowUntrustedNodeSsl")
  public final BuildCacheBuilder setAllowUntrustedNodeSsl(boolean allowUntrustedNodeSsl) {
    this.allowUntrustedNodeSsl = allowUntrustedNodeSsl;
    initBits |= ALLOW_UNTRUSTED_NODE_SSL_BIT;
    return this;
  }

  /**
   * Clears the value of this {@code BuildCacheBuilder} to allow reuse.
   *
   * @return {@code this} builder for use in a chained invocation
   */
  public BuildCacheBuilder clear() {
    // Clearing the bit makes the next build() use the interface default again.
    initBits = 0;
    allowUntrustedNodeSsl = false;
    return this;
  }

  /**
   * Builds a new {@link BuildCacheImmutable BuildCacheImmutable}.
   *
   * @return An immutable instance of BuildCache
   */
  public BuildCacheImmutable build() {
    // Returns the shared default instance when the value equals it.
    return BuildCacheImmutable.validate(new BuildCacheImmutable(this));
  }

  private boolean isAllowUntrustedNodeSslSet() {
    return (initBits & ALLOW_UNTRUSTED_NODE_SSL_BIT) != 0;
  }

  @ImmutableStyle
  public static final class BuildCacheImmutable implements BuildCache {
    private final boolean allowUntrustedNodeSsl;

    private BuildCacheImmutable() {
      // Calls the interface default, bypassing this class's override.
      this.allowUntrustedNodeSsl = BuildCache.super.getAllowUntrustedNodeSsl();
    }

    private BuildCacheImmutable(BuildCacheBuilder builder) {
      // Unset means the interface default, not the builder field's false.
      this.allowUntrustedNodeSsl = builder.isAllowUntrustedNodeSslSet()
          ? builder.allowUntrustedNodeSsl
          : BuildCache.super.getAllowUntrustedNodeSsl();
    }

    /**
     * Used by the copy-with method and takes the value as given.
     */
    private BuildCacheImmutable(boolean allowUntrustedNodeSsl) {
      this.allowUntrustedNodeSsl = allowUntrustedNodeSsl;
    }

    /**
     * @return The value of the {@code allowUntrustedNodeSsl} attribute
     */
    @com.fasterxml.jackson.annotation.JsonProperty("allowUntrustedNodeSsl")
    @Override
    public boolean getAllowUntrustedNodeSsl() {
      return allowUntrustedNodeSsl;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link BuildCache#getAllowUntrustedNodeSsl() allowUntrustedNodeSsl} attribute.
     * A value equality check is used to compare the existing value to the new value.
     *
     * @param value A new value for allowUntrustedNodeSsl
     * @return A modified copy of the {@code this} object
     */
    public final BuildCacheImmutable allowUntrustedNodeSsl(boolean value) {
      // Returns this when the value is unchanged, so a no-op update allocates nothing.
      if (this.allowUntrustedNodeSsl == value) {
        return this;
      }

      return validate(new BuildCacheImmutable(value));
    }

    /**
     * This instance is equal to all instances of {@code BuildCacheImmutable} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (this == another) {
        return true;
      }
      return another instanceof BuildCacheImmutable
          && equalTo((BuildCacheImmutable) another);
    }

    private boolean equalTo(BuildCacheImmutable another) {
      return allowUntrustedNodeSsl == another.allowUntrustedNodeSsl;
    }

    /**
     * Computes a hash code from attributes: {@code allowUntrustedNodeSsl}.
     *
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      // Computes h = 33 * 5381 + Booleans.hashCode(value). Booleans.hashCode gives 1231 for true
      // and 1237 for false, so the results are 178804 and 178810.
      int h = 5381;
      h += (h << 5) + Booleans.hashCode(allowUntrustedNodeSsl);
      return h;
    }

    /**
     * Prints the immutable value {@code BuildCache} with attribute values.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return MoreObjects.toStringHelper("BuildCache")
          .omitNullValues()
          .add("allowUntrustedNodeSsl", allowUntrustedNodeSsl)
          .toString();
    }

    /**
     * Holder for attribute values read from JSON.
     */
    @Deprecated
    @com.fasterxml.jackson.databind.annotation.JsonDeserialize
    @com.fasterxml.jackson.annotation.JsonAutoDetect(fieldVisibility = com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility.NONE)
    static final class JsonValues implements BuildCache {
      /**
       * The Set flag tells a missing property apart from an explicit false.
       */
      boolean allowUntrustedNodeSsl;
      boolean allowUntrustedNodeSslSet;

      @com.fasterxml.jackson.annotation.JsonProperty("allowUntrustedNodeSsl")
      public void setAllowUntrustedNodeSsl(boolean allowUntrustedNodeSsl) {
        this.allowUntrustedNodeSsl = allowUntrustedNodeSsl;
        this.allowUntrustedNodeSslSet = true;
      }

      @Override
      public boolean getAllowUntrustedNodeSsl() {
        // The holder is read by field in fromJson, never through this getter.
        throw new UnsupportedOperationException();
      }
    }

    /**
     * Construct a new immutable {@code BuildCacheImmutable} instance.
     *
     * @param json A {@code JsonValues} instance with the values read from JSON
     * @return An immutable BuildCache instance
     */
    @Deprecated
    @com.fasterxml.jackson.annotation.JsonCreator(mode = com.fasterxml.jackson.annotation.JsonCreator.Mode.DELEGATING)
    static BuildCacheImmutable fromJson(JsonValues json) {
      BuildCacheBuilder builder = new BuildCacheBuilder();
      // A missing property keeps the interface default.
      if (json.allowUntrustedNodeSslSet) {
        builder.setAllowUntrustedNodeSsl(json.allowUntrustedNodeSsl);
      }
      return builder.build();
    }

    /**
     * validate sees INSTANCE still null here and returns the new object, which becomes the shared
     * default.
     */
    private static final BuildCacheImmutable INSTANCE = validate(new BuildCacheImmutable());

    /**
     * Returns the default immutable instance of {@link BuildCache}.
     *
     * @return An immutable BuildCache instance
     */
    public static BuildCacheImmutable of() {
      return INSTANCE;
    }

    /**
     * Replaces any value equal to the default with the single shared instance. The null check
     * matters only while INSTANCE is being created.
     */
    private static BuildCacheImmutable validate(BuildCacheImmutable instance) {
      return INSTANCE != null && INSTANCE.equalTo(instance)
          ? INSTANCE
          : instance;
    }

    /**
     * Creates an immutable copy of a {@link BuildCache} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     *
     * @param instance The instance to copy
     * @return A copied immutable BuildCache instance
     */
    public static BuildCacheImmutable copyOf(BuildCache instance) {
      // Values that are already immutable are returned without copying.
      if (instance instanceof BuildCacheImmutable) {
        return (BuildCacheImmutable) instance;
      }
      return new BuildCacheBuilder()
          .from(instance)
          .build();
    }
  }
}
