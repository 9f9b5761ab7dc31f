package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.torronix.immutables.ImmutableStyle;

import java.util.Objects;
import java.util.Optional;

/**
 * Builds instances of type {@link BuildScans_1 BuildScans_1}. Initialize attributes and then invoke the {@link #build()} method to create an immutable instance.
 * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection, but instead used immediately to create instances.</em>
 */
public final class BuildScansBuilder {

  /**
   * Null means keepDays is absent. diskSpaceMonitoring is held as a nested builder, and when it is
   * null, build() uses the interface default.
   */
  private Integer keepDays;
  private DiskSpaceMonitoringBuilder diskSpaceMonitoring;

  /**
   * Fills the builder with attribute values from the provided {@code BuildScans_1} instance.
   * Regular attribute values will be replaced with those from the given instance.
   * Absent optional values will not replace present values.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  public final BuildScansBuilder from(BuildScans_1 instance) {
    Objects.requireNonNull(instance, "instance");
    // keepDays is copied only when present, so an absent source value does not clear an earlier
    // one. diskSpaceMonitoring is always replaced.
    Optional<Integer> keepDaysOptional = instance.getKeepDays();
    if (keepDaysOptional.isPresent()) {
      setKeepDays(keepDaysOptional);
    }
    setDiskSpaceMonitoring(instance.getDiskSpaceMonitoring());
    return this;
  }

  /**
   * Initializes the optional value {@link com.torronix.enterprise.config.model.model.BuildScans_1#getKeepDays() keepDays} to keepDays.
   * @param keepDays The value for keepDays
   * @return {@code this} builder for chained invocation
   */
  public final BuildScansBuilder setKeepDays(int keepDays) {
    // The value is autoboxed. There is no range check, so zero and negative values are kept.
    this.keepDays = keepDays;
    return this;
  }

  /**
   * Initializes the optional value {@link com.torronix.enterprise.config.model.model.BuildScans_1#getKeepDays() keepDays} to keepDays.
   * @param keepDays The value for keepDays
   * @return {@code this} builder for chained invocation
   */
  @JsonProperty("keepDays")
  public final BuildScansBuilder setKeepDays(Optional<Integer> keepDays) {
    this.keepDays = keepDays.orElse(null);
    return this;
  }

  /**
   * A copy of the given {@code DiskSpaceMonitoring} is used as the value for the {@link com.torronix.enterprise.config.model.model.BuildScans_1#getDiskSpaceMonitoring() diskSpaceMonitoring} attribute.
   * @param diskSpaceMonitoring The value for diskSpaceMonitoring 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("diskSpaceMonitoring")
  public final BuildScansBuilder setDiskSpaceMonitoring(DiskSpaceMonitoring diskSpaceMonitoring) {
    // The stored nested builder is a new one, filled from an immutable copy of the argument rather
    // than the argument itself.
    this.diskSpaceMonitoring = new com.torronix.enterprise.config.model.model.DiskSpaceMonitoringBuilder().copyFrom(toImmutableDiskSpaceMonitoring(diskSpaceMonitoring));
    return this;
  }

  /**
   * Returns the nested builder, creating it on first use.
   * @return builder to set the value of the {@link com.torronix.enterprise.config.model.model.BuildScans_1#getDiskSpaceMonitoring() diskSpaceMonitoring} attribute
   */
  @JsonProperty("diskSpaceMonitoring")
  public final DiskSpaceMonitoringBuilder getDiskSpaceMonitoringBuilder() {
    // Once created here, the nested builder counts as set, so build() builds from it instead of
    // using the interface default.
    if (diskSpaceMonitoring == null) {
      diskSpaceMonitoring = new com.torronix.enterprise.config.model.model.DiskSpaceMonitoringBuilder();
    }
    return diskSpaceMonitoring;
  }

  /** Sets nested value */
  @JsonProperty("diskSpaceMonitoring")
  public final BuildScansBuilder setDiskSpaceMonitoring(com.torronix.enterprise.config.model.model.DiskSpaceMonitoringBuilder diskSpaceMonitoring) {
    // The builder is stored by reference and built only in build(). Changes made to it before then
    // appear in the result, and null falls back to the interface default.
    this.diskSpaceMonitoring = diskSpaceMonitoring;
    return this;
  }

  /**
   * Resets the builder to its just-created state.
   * @return {@code this} builder for use in a chained invocation
   */
  public BuildScansBuilder clear() {
    // After clearing, diskSpaceMonitoring falls back to the interface default on the next build().
    keepDays = null;
    diskSpaceMonitoring = null;
    return this;
  }

  /**
   * Builds a new {@link BuildScans_1 BuildScans_1}.
   * @return An immutable instance of BuildScans_1
   */
  public BuildScansImmutable build() {
    // validate returns the shared of() instance when the result equals it.
    return BuildScansImmutable.validate(new BuildScansImmutable(this));
  }

  @ImmutableStyle
  public static final class BuildScansImmutable implements BuildScans_1 {
    private final Integer keepDays;
    private final DiskSpaceMonitoring diskSpaceMonitoring;

    /**
     * keepDays is absent. The interface default for diskSpaceMonitoring is copied into an
     * immutable value.
     */
    private BuildScansImmutable() {
      this.keepDays = null;
      this.diskSpaceMonitoring = convertToValueTypecom_gradle_enterprise_config_model_model_DiskSpaceMonitoringBuilder_DiskSpaceMonitoringImmutable(BuildScans_1.super.getDiskSpaceMonitoring());
    }

    private BuildScansImmutable(BuildScansBuilder builder) {
      this.keepDays = builder.keepDays;
      // A set nested builder is built at this point. Otherwise the interface default is copied, so
      // each instance holds its own nested immutable.
      this.diskSpaceMonitoring = builder.diskSpaceMonitoring != null
          ? convertToValueTypecom_gradle_enterprise_config_model_model_DiskSpaceMonitoringBuilder_DiskSpaceMonitoringImmutable(builder.diskSpaceMonitoring)
          : convertToValueTypecom_gradle_enterprise_config_model_model_DiskSpaceMonitoringBuilder_DiskSpaceMonitoringImmutable(BuildScans_1.super.getDiskSpaceMonitoring());
    }

    /**
     * The copy-with methods use this. Both values are stored as given, without copying.
     */
    private BuildScansImmutable(
        Integer keepDays,
        DiskSpaceMonitoring diskSpaceMonitoring) {
      this.keepDays = keepDays;
      this.diskSpaceMonitoring = diskSpaceMonitoring;
    }

    /**
     * @return The value of the {@code keepDays} attribute
     */
    @JsonProperty("keepDays")
    @Override
    public Optional<Integer> getKeepDays() {
      return Optional.ofNullable(keepDays);
    }

    /**
     * @return The value of the {@code diskSpaceMonitoring} attribute
     */
    @JsonProperty("diskSpaceMonitoring")
    @Override
    public DiskSpaceMonitoring getDiskSpaceMonitoring() {
      return diskSpaceMonitoring;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link com.torronix.enterprise.config.model.model.BuildScans_1#getKeepDays() keepDays} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for keepDays
     * @return A modified copy of the {@code this} object
     */
    public final BuildScansImmutable keepDays(int value) {
      // The int is boxed so Objects.equals can compare it with a possibly absent current value.
      Integer newValue = value;
      if (Objects.equals(this.keepDays, newValue)) return this;
      return validate(new BuildScansImmutable(newValue, this.diskSpaceMonitoring));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link com.torronix.enterprise.config.model.model.BuildScans_1#getKeepDays() keepDays} attribute.
     * An equals check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for keepDays
     * @return A modified copy of {@code this} object
     */
    public final BuildScansImmutable keepDays(Optional<Integer> optional) {
      Integer value = optional.orElse(null);
      if (Objects.equals(this.keepDays, value)) return this;
      return validate(new BuildScansImmutable(value, this.diskSpaceMonitoring));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link com.torronix.enterprise.config.model.model.BuildScans_1#getDiskSpaceMonitoring() diskSpaceMonitoring} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for diskSpaceMonitoring
     * @return A modified copy of the {@code this} object
     */
    public final BuildScansImmutable diskSpaceMonitoring(DiskSpaceMonitoring value) {
      // Only reference identity returns this. An equal but distinct value is still copied into a
      // new immutable.
      if (this.diskSpaceMonitoring == value) return this;
      DiskSpaceMonitoringBuilder.DiskSpaceMonitoringImmutable newValue = new com.torronix.enterprise.config.model.model.DiskSpaceMonitoringBuilder().copyFrom(value).build();
      return validate(new BuildScansImmutable(this.keepDays, newValue));
    }

    /**
     * This instance is equal to all instances of {@code BuildScansImmutable} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof BuildScansImmutable
          && equalTo((BuildScansImmutable) another);
    }

    private boolean equalTo(BuildScansImmutable another) {
      // diskSpaceMonitoring.equals is called directly, so this method and hashCode require a
      // non-null diskSpaceMonitoring.
      return Objects.equals(keepDays, another.keepDays)
          && diskSpaceMonitoring.equals(another.diskSpaceMonitoring);
    }

    /**
     * Computes a hash code from attributes: {@code keepDays}, {@code diskSpaceMonitoring}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      // Each step computes h * 33 + x, so with an absent keepDays the first step gives 177573. int
      // overflow wraps.
      int h = 5381;
      h += (h << 5) + Objects.hashCode(keepDays);
      h += (h << 5) + diskSpaceMonitoring.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code BuildScans_1} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return MoreObjects.toStringHelper("BuildScans_1")
          .omitNullValues()
          .add("keepDays", keepDays)
          .add("diskSpaceMonitoring", diskSpaceMonitoring)
          .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class BuildScansJson implements BuildScans_1 {
      Optional<Integer> keepDays = Optional.empty();
      /**
       * Null means the property was missing. fromJson then leaves the builder unset, and the
       * interface default applies.
       */
      DiskSpaceMonitoring diskSpaceMonitoring;

      @JsonProperty("keepDays")
      public void setKeepDays(Optional<Integer> keepDays) {
        this.keepDays = keepDays;
      }

      @JsonProperty("diskSpaceMonitoring")
      public void setDiskSpaceMonitoring(DiskSpaceMonitoring diskSpaceMonitoring) {
        this.diskSpaceMonitoring = diskSpaceMonitoring;
      }

      @Override
      public Optional<Integer> getKeepDays() { throw new UnsupportedOperationException(); }

      @Override
      public DiskSpaceMonitoring getDiskSpaceMonitoring() { throw new UnsupportedOperationException(); }

    }

    /**
     * @deprecated Do not use this constructor, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static BuildScansImmutable fromJson(BuildScansJson json) {
      BuildScansBuilder builder = new BuildScansBuilder();
      // setKeepDays stores any Optional, including null. Skipping null keeps the builder's orElse
      // call from failing.
      if (json.keepDays != null) {
        builder.setKeepDays(json.keepDays);
      }
      if (json.diskSpaceMonitoring != null) {
        builder.setDiskSpaceMonitoring(json.diskSpaceMonitoring);
      }
      return builder.build();
    }

    /**
     * validate runs while INSTANCE is still null, so it returns this new default object.
     */
    private static final BuildScansImmutable INSTANCE = validate(new BuildScansImmutable());

    /**
     * Returns a singleton immutable instance.
     * @return An immutable instance of BuildScans_1
     */
    public static BuildScansImmutable of() {
      return INSTANCE;
    }

    private static BuildScansImmutable validate(BuildScansImmutable instance) {
      return INSTANCE != null && INSTANCE.equalTo(instance) ? INSTANCE : instance;
    }

    /**
     * Create an instance containing the values of the provided {@code BuildScans_1} instance.
     * If the provided instance is itself an instance of {@code BuildScansImmutable} it will be returned unaltered.
     * Otherwise, a copy of the provided instance will be returned, having all of its values set in this instance.
     * @param instance The instance from which to copy values
     * @return An immutable instance with all attribute values set to match the provided instance
     */
    public static BuildScansImmutable copyOf(BuildScans_1 instance) {
      if (instance instanceof BuildScansImmutable) {
        return (BuildScansImmutable) instance;
      }
      return new BuildScansBuilder()
          .from(instance)
          .build();
    }

    /**
     * Null stays null. Otherwise the nested builder is built at call time.
     */
    private static com.torronix.enterprise.config.model.model.DiskSpaceMonitoringBuilder.DiskSpaceMonitoringImmutable convertToValueTypecom_gradle_enterprise_config_model_model_DiskSpaceMonitoringBuilder_DiskSpaceMonitoringImmutable(com.torronix.enterprise.config.model.model.DiskSpaceMonitoringBuilder builder) {
      if (builder == null) return null;
      return builder.build();
    }

    /**
     * Null stays null. Otherwise the value is copied into a new immutable through a fresh builder.
     */
    private static com.torronix.enterprise.config.model.model.DiskSpaceMonitoring convertToValueTypecom_gradle_enterprise_config_model_model_DiskSpaceMonitoringBuilder_DiskSpaceMonitoringImmutable(com.torronix.enterprise.config.model.model.DiskSpaceMonitoring value) {
      if (value == null) return null;
      return new com.torronix.enterprise.config.model.model.DiskSpaceMonitoringBuilder().copyFrom(value).build();
    }

    /**
     * Null stays null. Otherwise this returns a fresh builder filled from the value.
     */
    private static com.torronix.enterprise.config.model.model.DiskSpaceMonitoringBuilder convertToBuilderTypecom_gradle_enterprise_config_model_model_DiskSpaceMonitoringBuilder_DiskSpaceMonitoringImmutable(com.torronix.enterprise.config.model.model.DiskSpaceMonitoring value) {
      if (value == null) return null;
      return new com.torronix.enterprise.config.model.model.DiskSpaceMonitoringBuilder().copyFrom(value);
    }
  }

  private static com.torronix.enterprise.config.model.model.DiskSpaceMonitoringBuilder.DiskSpaceMonitoringImmutable toImmutableDiskSpaceMonitoring(com.torronix.enterprise.config.model.model.DiskSpaceMonitoringBuilder builder) {
    if (builder == null) return null;
    return builder.build();
  }

  /**
   * Null stays null. Otherwise the value is copied into an immutable, so the caller's object is
   * not kept.
   */
  private static DiskSpaceMonitoring toImmutableDiskSpaceMonitoring(DiskSpaceMonitoring value) {
    if (value == null) return null;
    return new com.torronix.enterprise.config.model.model.DiskSpaceMonitoringBuilder().copyFrom(value).build();
  }

  private static com.torronix.enterprise.config.model.model.DiskSpaceMonitoringBuilder toDiskSpaceMonitoringBuilder(DiskSpaceMonitoring value) {
    if (value == null) return null;
    return new com.torronix.enterprise.config.model.model.DiskSpaceMonitoringBuilder().copyFrom(value);
  }
}
