package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.torronix.immutables.ImmutableStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Builds instances of type {@link BuildScanAppJvmOptions BuildScanAppJvmOptions}. Initialize attributes and then invoke the {@link #build()} method to create an immutable instance.
 * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection, but instead used immediately to create instances.</em>
 */
public final class BuildScanAppJvmOptionsBuilder
    implements AppJvmOptions.Builder<BuildScanAppJvmOptions, BuildScanAppJvmOptionsBuilder> {

  /**
   * These are the bits the setters OR into initBits, one per attribute. They let build() tell an
   * attribute that was never set apart from one set to false or zero.
   */
  private static final long INCLUDE_BASE_OPTIONS_FLAG = 0x1L;
  private static final long HEAP_MEMORY_FLAG = 0x2L;
  private static final long OFF_HEAP_MEMORY_FLAG = 0x4L;
  /**
   * Only clear() zeroes this. A set bit makes build() use the builder value instead of the
   * interface default.
   */
  private long initBits = 0x0L;

  /**
   * Null means absent. getAdditionalOptions wraps it with Optional.ofNullable.
   */
  private String additionalOptions;
  private boolean includeBaseOptions;
  private int heapMemory;
  private int offHeapMemory;

  /**
   * Fills the builder with attribute values from the provided {@code BuildScanAppJvmOptions} instance.
   * Regular attribute values will be replaced with those from the given instance.
   * Absent optional values will not replace present values.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  public final BuildScanAppJvmOptionsBuilder from(BuildScanAppJvmOptions instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  /**
   * Fills the builder with attribute values from the provided {@code AppJvmOptions} instance.
   * Regular attribute values will be replaced with those from the given instance.
   * Absent optional values will not replace present values.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  public final BuildScanAppJvmOptionsBuilder from(AppJvmOptions instance) {
    Objects.requireNonNull(instance, "instance");
    from((Object) instance);
    return this;
  }

  /**
   * Both public from overloads share this. If the object implements both types, the local bits
   * (not initBits) make heapMemory and offHeapMemory get copied only once, from the first branch.
   * Here 0x1 means heapMemory and 0x2 means offHeapMemory, which differs from the builder's flags.
   */
  private void from(Object object) {
    long bits = 0;
    if (object instanceof BuildScanAppJvmOptions) {
      BuildScanAppJvmOptions instance = (BuildScanAppJvmOptions) object;
      if ((bits & 0x1L) == 0) {
        setHeapMemory(instance.getHeapMemory());
        bits |= 0x1L;
      }
      if ((bits & 0x2L) == 0) {
        setOffHeapMemory(instance.getOffHeapMemory());
        bits |= 0x2L;
      }
    }
    // includeBaseOptions is always overwritten. additionalOptions is copied only when present, so
    // an empty source value leaves an earlier builder value in place.
    if (object instanceof AppJvmOptions) {
      AppJvmOptions instance = (AppJvmOptions) object;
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
   * Initializes the optional value {@link com.torronix.enterprise.config.model.model.AppJvmOptions#getAdditionalOptions() additionalOptions} to additionalOptions.
   * @param additionalOptions The value for additionalOptions
   * @return {@code this} builder for chained invocation
   */
  public final BuildScanAppJvmOptionsBuilder setAdditionalOptions(String additionalOptions) {
    // Null is rejected here. Pass an empty Optional to the other overload to clear the value.
    this.additionalOptions = Objects.requireNonNull(additionalOptions, "additionalOptions");
    return this;
  }

  /**
   * Initializes the optional value {@link com.torronix.enterprise.config.model.model.AppJvmOptions#getAdditionalOptions() additionalOptions} to additionalOptions.
   * @param additionalOptions The value for additionalOptions
   * @return {@code this} builder for chained invocation
   */
  @JsonProperty("additionalOptions")
  public final BuildScanAppJvmOptionsBuilder setAdditionalOptions(Optional<String> additionalOptions) {
    // An empty Optional resets the value to absent.
    this.additionalOptions = additionalOptions.orElse(null);
    return this;
  }

  /**
   * Initializes the value for the {@link com.torronix.enterprise.config.model.model.AppJvmOptions#getIncludeBaseOptions() includeBaseOptions} attribute.
   * @param includeBaseOptions The value for includeBaseOptions 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("includeBaseOptions")
  public final BuildScanAppJvmOptionsBuilder setIncludeBaseOptions(boolean includeBaseOptions) {
    this.includeBaseOptions = includeBaseOptions;
    // Marks the attribute as explicit, so build() skips the interface default even for false.
    initBits |= 0x1L;
    return this;
  }

  /**
   * Initializes the value for the {@link com.torronix.enterprise.config.model.model.AppJvmOptions#getHeapMemory() heapMemory} attribute.
   * @param heapMemory The value for heapMemory 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("heapMemory")
  public final BuildScanAppJvmOptionsBuilder setHeapMemory(int heapMemory) {
    this.heapMemory = heapMemory;
    initBits |= 0x2L;
    return this;
  }

  /**
   * Initializes the value for the {@link com.torronix.enterprise.config.model.model.AppJvmOptions#getOffHeapMemory() offHeapMemory} attribute.
   * @param offHeapMemory The value for offHeapMemory 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("offHeapMemory")
  public final BuildScanAppJvmOptionsBuilder setOffHeapMemory(int offHeapMemory) {
    this.offHeapMemory = offHeapMemory;
    initBits |= 0x4L;
    return this;
  }

  /**
   * Resets the builder to its just-created state.
   * @return {@code this} builder for use in a chained invocation
   */
  public BuildScanAppJvmOptionsBuilder clear() {
    // With initBits at zero, all three attributes fall back to their interface defaults on the
    // next build().
    initBits = 0;
    additionalOptions = null;
    includeBaseOptions = false;
    heapMemory = 0;
    offHeapMemory = 0;
    return this;
  }

  /**
   * Builds a new {@link BuildScanAppJvmOptions BuildScanAppJvmOptions}.
   * @return An immutable instance of BuildScanAppJvmOptions
   */
  public BuildScanAppJvmOptionsImmutable build() {
    // validate returns the shared of() instance when the result equals it, so build() may hand
    // back that same object.
    return BuildScanAppJvmOptionsImmutable.validate(new BuildScanAppJvmOptionsImmutable(this));
  }

  private boolean isIncludeBaseOptionsSet() {
    return (initBits & 0x1L) != 0;
  }

  private boolean isHeapMemorySet() {
    return (initBits & 0x2L) != 0;
  }

  private boolean isOffHeapMemorySet() {
    return (initBits & 0x4L) != 0;
  }

  /**
   * Once construction finishes, initShim is null and the getters read the final fields. While
   * construction runs, the getters go through InitShim, so an interface default that reads another
   * attribute either gets a consistent value or a cycle error.
   */
  @ImmutableStyle
  public static final class BuildScanAppJvmOptionsImmutable implements BuildScanAppJvmOptions {
    private final String additionalOptions;
    private final boolean includeBaseOptions;
    private final int heapMemory;
    private final int offHeapMemory;
    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;

    /**
     * Only INSTANCE uses this. additionalOptions is absent, and every other attribute takes its
     * interface default through the shim.
     */
    private BuildScanAppJvmOptionsImmutable() {
      this.additionalOptions = null;
      this.includeBaseOptions = initShim.getIncludeBaseOptions();
      this.heapMemory = initShim.getHeapMemory();
      this.offHeapMemory = initShim.getOffHeapMemory();
      this.initShim = null;
    }

    /**
     * Explicit builder values go into the shim before any getter runs. A default initializer that
     * reads another attribute then sees the builder value. Only attributes left unset are computed
     * from defaults below.
     */
    private BuildScanAppJvmOptionsImmutable(BuildScanAppJvmOptionsBuilder builder) {
      this.additionalOptions = builder.additionalOptions;
      if (builder.isIncludeBaseOptionsSet())
        initShim.setIncludeBaseOptions(builder.includeBaseOptions);
      if (builder.isHeapMemorySet())
        initShim.setHeapMemory(builder.heapMemory);
      if (builder.isOffHeapMemorySet())
        initShim.setOffHeapMemory(builder.offHeapMemory);
      this.includeBaseOptions = initShim.getIncludeBaseOptions();
      this.heapMemory = initShim.getHeapMemory();
      this.offHeapMemory = initShim.getOffHeapMemory();
      // This must stay the last step. Nulling the shim switches the getters over to the final
      // fields just assigned.
      this.initShim = null;
    }

    /**
     * The copy-with methods use this. Values are taken as given and no default runs.
     */
    private BuildScanAppJvmOptionsImmutable(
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
     * A field initializer runs before every constructor body whatever its position, so the
     * constructors above can already use the shim.
     */
    private transient volatile InitShim initShim = new InitShim();

    /**
     * Each attribute moves from UNINITIALIZED to INITIALIZING while its default runs, then to
     * INITIALIZED. Reaching an attribute that is still INITIALIZING means its default depends on
     * itself through other getters. That is reported as an IllegalStateException instead of
     * recursing without end.
     */
    private final class InitShim {
      private byte includeBaseOptionsStage = STAGE_UNINITIALIZED;
      private boolean includeBaseOptionsValue;

      boolean getIncludeBaseOptions() {
        if (includeBaseOptionsStage == STAGE_INITIALIZING)
          throw new IllegalStateException(formatInitCycleMessage());
        if (includeBaseOptionsStage == STAGE_UNINITIALIZED) {
          includeBaseOptionsStage = STAGE_INITIALIZING;
          this.includeBaseOptionsValue = getIncludeBaseOptionsInitialize();
          includeBaseOptionsStage = STAGE_INITIALIZED;
        }
        return this.includeBaseOptionsValue;
      }

      /**
       * A set value marks the attribute INITIALIZED, so its default is never computed.
       */
      void setIncludeBaseOptions(boolean includeBaseOptions) {
        this.includeBaseOptionsValue = includeBaseOptions;
        includeBaseOptionsStage = STAGE_INITIALIZED;
      }

      private byte heapMemoryStage = STAGE_UNINITIALIZED;
      private int heapMemoryValue;

      int getHeapMemory() {
        if (heapMemoryStage == STAGE_INITIALIZING)
          throw new IllegalStateException(formatInitCycleMessage());
        if (heapMemoryStage == STAGE_UNINITIALIZED) {
          heapMemoryStage = STAGE_INITIALIZING;
          this.heapMemoryValue = getHeapMemoryInitialize();
          heapMemoryStage = STAGE_INITIALIZED;
        }
        return this.heapMemoryValue;
      }

      void setHeapMemory(int heapMemory) {
        this.heapMemoryValue = heapMemory;
        heapMemoryStage = STAGE_INITIALIZED;
      }

      private byte offHeapMemoryStage = STAGE_UNINITIALIZED;
      private int offHeapMemoryValue;

      int getOffHeapMemory() {
        if (offHeapMemoryStage == STAGE_INITIALIZING)
          throw new IllegalStateException(formatInitCycleMessage());
        if (offHeapMemoryStage == STAGE_UNINITIALIZED) {
          offHeapMemoryStage = STAGE_INITIALIZING;
          this.offHeapMemoryValue = getOffHeapMemoryInitialize();
          offHeapMemoryStage = STAGE_INITIALIZED;
        }
        return this.offHeapMemoryValue;
      }

      void setOffHeapMemory(int offHeapMemory) {
        this.offHeapMemoryValue = offHeapMemory;
        offHeapMemoryStage = STAGE_INITIALIZED;
      }

      /**
       * Lists every attribute whose default is still running. If the heapMemory and offHeapMemory
       * defaults each read the other, the message ends with "[heapMemory, offHeapMemory]".
       */
      private String formatInitCycleMessage() {
        List<String> attributes = new ArrayList<>();
        if (includeBaseOptionsStage == STAGE_INITIALIZING) attributes.add("includeBaseOptions");
        if (heapMemoryStage == STAGE_INITIALIZING) attributes.add("heapMemory");
        if (offHeapMemoryStage == STAGE_INITIALIZING) attributes.add("offHeapMemory");
        return "Cannot build BuildScanAppJvmOptions, attribute initializers form cycle " + attributes;
      }
    }

    /**
     * The interface default is called directly. Calling this.getIncludeBaseOptions() here would
     * re-enter the shim while the stage is INITIALIZING and report a cycle.
     */
    private boolean getIncludeBaseOptionsInitialize() {
      return BuildScanAppJvmOptions.super.getIncludeBaseOptions();
    }

    private int getHeapMemoryInitialize() {
      return BuildScanAppJvmOptions.super.getHeapMemory();
    }

    private int getOffHeapMemoryInitialize() {
      return BuildScanAppJvmOptions.super.getOffHeapMemory();
    }

    /**
     * @return The value of the {@code additionalOptions} attribute
     */
    @JsonProperty("additionalOptions")
    @Override
    public Optional<String> getAdditionalOptions() {
      return Optional.ofNullable(additionalOptions);
    }

    /**
     * @return The value of the {@code includeBaseOptions} attribute
     */
    @JsonProperty("includeBaseOptions")
    @Override
    public boolean getIncludeBaseOptions() {
      // The volatile field is read once, so the null check and the call use the same shim.
      InitShim shim = this.initShim;
      return shim != null
          ? shim.getIncludeBaseOptions()
          : this.includeBaseOptions;
    }

    /**
     * @return The value of the {@code heapMemory} attribute
     */
    @JsonProperty("heapMemory")
    @Override
    public int getHeapMemory() {
      InitShim shim = this.initShim;
      return shim != null
          ? shim.getHeapMemory()
          : this.heapMemory;
    }

    /**
     * @return The value of the {@code offHeapMemory} attribute
     */
    @JsonProperty("offHeapMemory")
    @Override
    public int getOffHeapMemory() {
      InitShim shim = this.initShim;
      return shim != null
          ? shim.getOffHeapMemory()
          : this.offHeapMemory;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link com.torronix.enterprise.config.model.model.AppJvmOptions#getAdditionalOptions() additionalOptions} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for additionalOptions
     * @return A modified copy of the {@code this} object
     */
    public final BuildScanAppJvmOptionsImmutable additionalOptions(String value) {
      // Null is rejected. An equal value returns this without copying.
      String newValue = Objects.requireNonNull(value, "additionalOptions");
      if (Objects.equals(this.additionalOptions, newValue)) return this;
      // The copy takes the other fields from this as they are, and validate may swap in the shared
      // default instance.
      return validate(new BuildScanAppJvmOptionsImmutable(newValue, this.includeBaseOptions, this.heapMemory, this.offHeapMemory));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link com.torronix.enterprise.config.model.model.AppJvmOptions#getAdditionalOptions() additionalOptions} attribute.
     * An equals check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for additionalOptions
     * @return A modified copy of {@code this} object
     */
    public final BuildScanAppJvmOptionsImmutable additionalOptions(Optional<String> optional) {
      String value = optional.orElse(null);
      if (Objects.equals(this.additionalOptions, value)) return this;
      return validate(new BuildScanAppJvmOptionsImmutable(value, this.includeBaseOptions, this.heapMemory, this.offHeapMemory));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link com.torronix.enterprise.config.model.model.AppJvmOptions#getIncludeBaseOptions() includeBaseOptions} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for includeBaseOptions
     * @return A modified copy of the {@code this} object
     */
    public final BuildScanAppJvmOptionsImmutable includeBaseOptions(boolean value) {
      if (this.includeBaseOptions == value) return this;
      return validate(new BuildScanAppJvmOptionsImmutable(this.additionalOptions, value, this.heapMemory, this.offHeapMemory));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link com.torronix.enterprise.config.model.model.AppJvmOptions#getHeapMemory() heapMemory} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for heapMemory
     * @return A modified copy of the {@code this} object
     */
    public final BuildScanAppJvmOptionsImmutable heapMemory(int value) {
      if (this.heapMemory == value) return this;
      return validate(new BuildScanAppJvmOptionsImmutable(this.additionalOptions, this.includeBaseOptions, value, this.offHeapMemory));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link com.torronix.enterprise.config.model.model.AppJvmOptions#getOffHeapMemory() offHeapMemory} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for offHeapMemory
     * @return A modified copy of the {@code this} object
     */
    public final BuildScanAppJvmOptionsImmutable offHeapMemory(int value) {
      if (this.offHeapMemory == value) return this;
      return validate(new BuildScanAppJvmOptionsImmutable(this.additionalOptions, this.includeBaseOptions, this.heapMemory, value));
    }

    /**
     * This instance is equal to all instances of {@code BuildScanAppJvmOptionsImmutable} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof BuildScanAppJvmOptionsImmutable
          && equalTo((BuildScanAppJvmOptionsImmutable) another);
    }

    private boolean equalTo(BuildScanAppJvmOptionsImmutable another) {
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
      // Each step computes h * 33 + x, since h + (h << 5) is 33h. Starting at 5381 with an absent
      // additionalOptions (hash 0), the first step gives 177573. int overflow wraps silently.
      int h = 5381;
      h += (h << 5) + Objects.hashCode(additionalOptions);
      h += (h << 5) + Booleans.hashCode(includeBaseOptions);
      h += (h << 5) + heapMemory;
      h += (h << 5) + offHeapMemory;
      return h;
    }

    /**
     * Prints the immutable value {@code BuildScanAppJvmOptions} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      // omitNullValues drops additionalOptions when it is absent. The three primitives are always
      // printed.
      return MoreObjects.toStringHelper("BuildScanAppJvmOptions")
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
    static final class BuildScanAppJvmOptionsJson implements BuildScanAppJvmOptions {
      /**
       * The *Set flags record which properties appeared in the JSON. Only those reach the builder,
       * so missing ones keep their interface defaults. additionalOptions starts empty, so a
       * missing property reads as absent.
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
       * These getters throw because this type only carries parsed values into fromJson and is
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
     * @deprecated Do not use this constructor, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static BuildScanAppJvmOptionsImmutable fromJson(BuildScanAppJvmOptionsJson json) {
      // Going through the builder gives missing properties the same defaults as a hand-built
      // instance, and lets validate return the shared instance.
      BuildScanAppJvmOptionsBuilder builder = new BuildScanAppJvmOptionsBuilder();
      // setAdditionalOptions stores whatever it receives, including null. Skipping null keeps the
      // builder's Optional setter from calling orElse on it.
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
      return builder.build();
    }

    /**
     * validate runs while INSTANCE is still null, so it returns the new object, which then becomes
     * the shared default.
     */
    private static final BuildScanAppJvmOptionsImmutable INSTANCE = validate(new BuildScanAppJvmOptionsImmutable());

    /**
     * Returns a singleton immutable instance.
     * @return An immutable instance of BuildScanAppJvmOptions
     */
    public static BuildScanAppJvmOptionsImmutable of() {
      return INSTANCE;
    }

    private static BuildScanAppJvmOptionsImmutable validate(BuildScanAppJvmOptionsImmutable instance) {
      // The null check covers the call made from INSTANCE's own initializer.
      return INSTANCE != null && INSTANCE.equalTo(instance) ? INSTANCE : instance;
    }

    /**
     * Create an instance containing the values of the provided {@code BuildScanAppJvmOptions} instance.
     * If the provided instance is itself an instance of {@code BuildScanAppJvmOptionsImmutable} it will be returned unaltered.
     * Otherwise, a copy of the provided instance will be returned, having all of its values set in this instance.
     * @param instance The instance from which to copy values
     * @return An immutable instance with all attribute values set to match the provided instance
     */
    public static BuildScanAppJvmOptionsImmutable copyOf(BuildScanAppJvmOptions instance) {
      // An instance that is already immutable is returned as is, without copying.
      if (instance instanceof BuildScanAppJvmOptionsImmutable) {
        return (BuildScanAppJvmOptionsImmutable) instance;
      }
      return new BuildScanAppJvmOptionsBuilder()
          .from(instance)
          .build();
    }
  }
}
