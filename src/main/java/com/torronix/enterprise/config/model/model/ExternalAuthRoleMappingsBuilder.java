package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torronix.annotation.ImmutableStyle;
import com.torronix.enterprise.config.model.legacy.PresetRole;
import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ExternalAuthRoleMappingsBuilder {

  private String buildScanView;
  private String buildScanPublish;
  private String testDistribution;
  private String cacheAdministration;
  private String administration;
  private String dataExport;

  /**
   * Copies all six attributes through the source's getters, replacing any values set earlier. A
   * null result from a getter throws with that attribute's name.
   */
  public final ExternalAuthRoleMappingsBuilder from(ExternalAuthRoleMappings_1 instance) {
    Objects.requireNonNull(instance, "instance");
    setBuildScanView(instance.getBuildScanView());
    setBuildScanPublish(instance.getBuildScanPublish());
    setTestDistribution(instance.getTestDistribution());
    setCacheAdministration(instance.getCacheAdministration());
    setAdministration(instance.getAdministration());
    setDataExport(instance.getDataExport());
    return this;
  }

  @JsonProperty("buildScanView")
  public final ExternalAuthRoleMappingsBuilder setBuildScanView(String buildScanView) {
    // Null is rejected. Only clear() returns an attribute to the unset state, in which build falls
    // back to the interface default.
    this.buildScanView = Objects.requireNonNull(buildScanView, "buildScanView");
    return this;
  }

  @JsonProperty("buildScanPublish")
  public final ExternalAuthRoleMappingsBuilder setBuildScanPublish(String buildScanPublish) {
    this.buildScanPublish = Objects.requireNonNull(buildScanPublish, "buildScanPublish");
    return this;
  }

  @JsonProperty("testDistribution")
  public final ExternalAuthRoleMappingsBuilder setTestDistribution(String testDistribution) {
    this.testDistribution = Objects.requireNonNull(testDistribution, "testDistribution");
    return this;
  }

  @JsonProperty("cacheAdministration")
  public final ExternalAuthRoleMappingsBuilder setCacheAdministration(String cacheAdministration) {
    this.cacheAdministration = Objects.requireNonNull(cacheAdministration, "cacheAdministration");
    return this;
  }

  @JsonProperty("administration")
  public final ExternalAuthRoleMappingsBuilder setAdministration(String administration) {
    this.administration = Objects.requireNonNull(administration, "administration");
    return this;
  }

  @JsonProperty("dataExport")
  public final ExternalAuthRoleMappingsBuilder setDataExport(String dataExport) {
    this.dataExport = Objects.requireNonNull(dataExport, "dataExport");
    return this;
  }

  /**
   * Resets all attributes to unset, so a following build yields defaults for each, which is the
   * shared default instance.
   */
  public ExternalAuthRoleMappingsBuilder clear() {
    buildScanView = null;
    buildScanPublish = null;
    testDistribution = null;
    cacheAdministration = null;
    administration = null;
    dataExport = null;
    return this;
  }

  /**
   * The result may be the shared default instance instead of a new object when all values equal
   * the defaults.
   */
  public ExternalAuthRoleMappingsImmutable buildImmutable() {
    return ExternalAuthRoleMappingsImmutable.validate(new ExternalAuthRoleMappingsImmutable(this));
  }

  public ExternalAuthRoleMappingsImmutable build() {
    return buildImmutable();
  }

  /**
   * Base builder entry points delegate to the setters, so they reject null the same way and return
   * this builder.
   */
  @JsonProperty("dataExport")
  public ExternalAuthRoleMappingsBuilder dataExport(String dataExport) {
      return setDataExport(dataExport);
  }

  @JsonProperty("administration")
  public ExternalAuthRoleMappingsBuilder administration(String administration) {
      return setAdministration(administration);
  }

  @JsonProperty("cacheAdministration")
  public ExternalAuthRoleMappingsBuilder cacheAdministration(String cacheAdministration) {
      return setCacheAdministration(cacheAdministration);
  }

  @JsonProperty("testDistribution")
  public ExternalAuthRoleMappingsBuilder testDistribution(String testDistribution) {
      return setTestDistribution(testDistribution);
  }

  @JsonProperty("buildScanPublish")
  public ExternalAuthRoleMappingsBuilder buildScanPublish(String buildScanPublish) {
      return setBuildScanPublish(buildScanPublish);
  }

  @JsonProperty("buildScanView")
  public ExternalAuthRoleMappingsBuilder buildScanView(String buildScanView) {
      return setBuildScanView(buildScanView);
  }

  /**
   * Immutable implementation of {@link ExternalAuthRoleMappings_1}.
   * <p>
   * Use the {@link ExternalAuthRoleMappingsBuilder} to create immutable instances.
   * Instances can also be constructed via the {@link #of()} or using the {@link #copyOf(ExternalAuthRoleMappings_1)} method.
   */
  @ImmutableStyle
  public static final class ExternalAuthRoleMappingsImmutable implements ExternalAuthRoleMappings_1 {
    private final String buildScanView;
    private final String buildScanPublish;
    private final String testDistribution;
    private final String cacheAdministration;
    private final String administration;
    private final String dataExport;

    /**
     * Takes every attribute from the interface defaults. It is used only to build the shared
     * default instance.
     */
    private ExternalAuthRoleMappingsImmutable() {
          this.buildScanView = lazyAttributes.getBuildScanView();
          this.buildScanPublish = lazyAttributes.getBuildScanPublish();
          this.testDistribution = lazyAttributes.getTestDistribution();
          this.cacheAdministration = lazyAttributes.getCacheAdministration();
          this.administration = lazyAttributes.getAdministration();
          this.dataExport = lazyAttributes.getDataExport();
          // From here on, the accessors read the final fields.
          this.lazyAttributes = null; // cleanup
    }

    /**
     * Builder values go into the lazy holder before any getter runs, so a default initializer that
     * reads another attribute sees the builder's value rather than that attribute's default.
     * Attributes the builder left null fall back to the interface default.
     */
    private ExternalAuthRoleMappingsImmutable(ExternalAuthRoleMappingsBuilder builder) {
        if (builder.buildScanView != null) {
          lazyAttributes.setBuildScanView(builder.buildScanView);
        }
        if (builder.buildScanPublish != null) {
          lazyAttributes.setBuildScanPublish(builder.buildScanPublish);
        }
        if (builder.testDistribution != null) {
          lazyAttributes.setTestDistribution(builder.testDistribution);
        }
        if (builder.cacheAdministration != null) {
          lazyAttributes.setCacheAdministration(builder.cacheAdministration);
        }
        if (builder.administration != null) {
          lazyAttributes.setAdministration(builder.administration);
        }
        if (builder.dataExport != null) {
          lazyAttributes.setDataExport(builder.dataExport);
        }
        this.buildScanView = lazyAttributes.getBuildScanView();
        this.buildScanPublish = lazyAttributes.getBuildScanPublish();
        this.testDistribution = lazyAttributes.getTestDistribution();
        this.cacheAdministration = lazyAttributes.getCacheAdministration();
        this.administration = lazyAttributes.getAdministration();
        this.dataExport = lazyAttributes.getDataExport();
        this.lazyAttributes = null; // cleanup
    }

    /**
     * Takes already resolved, non-null values and runs no defaults. The holder created by the
     * field initializer is dropped at once.
     */
    private ExternalAuthRoleMappingsImmutable(
        String buildScanView,
        String buildScanPublish,
        String testDistribution,
        String cacheAdministration,
        String administration,
        String dataExport) {
      this.buildScanView = buildScanView;
      this.buildScanPublish = buildScanPublish;
      this.testDistribution = testDistribution;
      this.cacheAdministration = cacheAdministration;
      this.administration = administration;
      this.dataExport = dataExport;
      this.lazyAttributes = null; // cleanup
    }

    // lazy uninitialized attributes aggregator
    private transient volatile LazyAttributes lazyAttributes = new LazyAttributes(); 

    // lazy attributes aggregator class
    private final class LazyAttributes {

      private byte buildScanViewStage; private String buildScanViewValue;
      String getBuildScanView() {
        // A default getter that reaches its own attribute again, directly or through other
        // defaults, finds the stage still INITIALIZING and throws here instead of recursing until
        // the stack overflows.
        if (buildScanViewStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (buildScanViewStage == STAGE_UNINITIALIZED) {
          buildScanViewStage = STAGE_INITIALIZING;
          this.buildScanViewValue =
              Objects.requireNonNull(getBuildScanViewInitialize(), "buildScanView");
          buildScanViewStage = STAGE_INITIALIZED;
        }
        return this.buildScanViewValue;
      }

      /**
       * Marks the attribute as initialized, so its default initializer is never called.
       */
      void setBuildScanView(String value) {
        this.buildScanViewValue = value;
        buildScanViewStage = STAGE_INITIALIZED;
      }

      private byte buildScanPublishStage; private String buildScanPublishValue;
      String getBuildScanPublish() {
        if (buildScanPublishStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (buildScanPublishStage == STAGE_UNINITIALIZED) {
          buildScanPublishStage = STAGE_INITIALIZING;
          this.buildScanPublishValue =
              Objects.requireNonNull(getBuildScanPublishInitialize(), "buildScanPublish");
          buildScanPublishStage = STAGE_INITIALIZED;
        }
        return this.buildScanPublishValue;
      }

      void setBuildScanPublish(String value) {
        this.buildScanPublishValue = value;
        buildScanPublishStage = STAGE_INITIALIZED;
      }

      private byte testDistributionStage; private String testDistributionValue;
      String getTestDistribution() {
        if (testDistributionStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (testDistributionStage == STAGE_UNINITIALIZED) {
          testDistributionStage = STAGE_INITIALIZING;
          this.testDistributionValue =
              Objects.requireNonNull(getTestDistributionInitialize(), "testDistribution");
          testDistributionStage = STAGE_INITIALIZED;
        }
        return this.testDistributionValue;
      }

      void setTestDistribution(String value) {
        this.testDistributionValue = value;
        testDistributionStage = STAGE_INITIALIZED;
      }

      private byte cacheAdministrationStage; private String cacheAdministrationValue;
      String getCacheAdministration() {
        if (cacheAdministrationStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (cacheAdministrationStage == STAGE_UNINITIALIZED) {
          cacheAdministrationStage = STAGE_INITIALIZING;
          this.cacheAdministrationValue =
              Objects.requireNonNull(getCacheAdministrationInitialize(), "cacheAdministration");
          cacheAdministrationStage = STAGE_INITIALIZED;
        }
        return this.cacheAdministrationValue;
      }

      void setCacheAdministration(String value) {
        this.cacheAdministrationValue = value;
        cacheAdministrationStage = STAGE_INITIALIZED;
      }

      private byte administrationStage; private String administrationValue;
      String getAdministration() {
        if (administrationStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (administrationStage == STAGE_UNINITIALIZED) {
          administrationStage = STAGE_INITIALIZING;
          this.administrationValue =
              Objects.requireNonNull(getAdministrationInitialize(), "administration");
          administrationStage = STAGE_INITIALIZED;
        }
        return this.administrationValue;
      }

      void setAdministration(String value) {
        this.administrationValue = value;
        administrationStage = STAGE_INITIALIZED;
      }

      private byte dataExportStage; private String dataExportValue;
      String getDataExport() {
        if (dataExportStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (dataExportStage == STAGE_UNINITIALIZED) {
          dataExportStage = STAGE_INITIALIZING;
          this.dataExportValue =
              Objects.requireNonNull(getDataExportInitialize(), "dataExport");
          dataExportStage = STAGE_INITIALIZED;
        }
        return this.dataExportValue;
      }

      void setDataExport(String value) {
        this.dataExportValue = value;
        dataExportStage = STAGE_INITIALIZED;
      }

      private String formatInitCycleMessage() {
        List<String> attributes = new ArrayList<>();
        if (buildScanViewStage == STAGE_INITIALIZING) attributes.add("buildScanView");
        if (buildScanPublishStage == STAGE_INITIALIZING) attributes.add("buildScanPublish");
        if (testDistributionStage == STAGE_INITIALIZING) attributes.add("testDistribution");
        if (cacheAdministrationStage == STAGE_INITIALIZING) attributes.add("cacheAdministration");
        if (administrationStage == STAGE_INITIALIZING) attributes.add("administration");
        if (dataExportStage == STAGE_INITIALIZING) attributes.add("dataExport");
        // Lists every attribute still in the INITIALIZING stage, that is, the chain of defaults
        // that led back into itself.
        return "Cannot build ExternalAuthRoleMappings_1, attribute initializers form cycle " + attributes;
      }
    }

    /**
     * Zero is the uninitialized stage, because the byte stage fields start at zero without
     * explicit assignment.
     */
    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;
    /**
     * Holds one bit per lazily derived attribute, and is written only under the instance lock.
     */
    private transient volatile long lazyInitBitmap;

    /**
     * Bit mask in lazyInitBitmap for asMap. Further lazily derived attributes would each need
     * their own bit.
     */
    private static final long AS_MAP_LAZY_INIT_BIT = 0x1L;

    private String getBuildScanViewInitialize() {
      return ExternalAuthRoleMappings_1.super.getBuildScanView();
    }

    private String getBuildScanPublishInitialize() {
      return ExternalAuthRoleMappings_1.super.getBuildScanPublish();
    }

    private String getTestDistributionInitialize() {
      return ExternalAuthRoleMappings_1.super.getTestDistribution();
    }

    private String getCacheAdministrationInitialize() {
      return ExternalAuthRoleMappings_1.super.getCacheAdministration();
    }

    private String getAdministrationInitialize() {
      return ExternalAuthRoleMappings_1.super.getAdministration();
    }

    private String getDataExportInitialize() {
      return ExternalAuthRoleMappings_1.super.getDataExport();
    }

    /**
     * Build scan view role mappings
     * @return The value of the {@code buildScanView} attribute
     */
    @JsonProperty("buildScanView")
    @Override
    public String getBuildScanView() {
      // Reads the volatile field once so the null check and the call use the same reference. While
      // a constructor runs, the holder is present and values come from lazy initialization.
      // Afterwards, the final fields are used.
      LazyAttributes attributes = lazyAttributes;
      return attributes != null ? attributes.getBuildScanView() : this.buildScanView;
    }

    /**
     * Build scan publish role mappings
     * @return The value of the {@code buildScanPublish} attribute
     */
    @JsonProperty("buildScanPublish")
    @Override
    public String getBuildScanPublish() {
      LazyAttributes attributes = lazyAttributes;
      return attributes != null ? attributes.getBuildScanPublish() : this.buildScanPublish;
    }

    /**
     * Test distribution role mappings
     * @return The value of the {@code testDistribution} attribute
     */
    @JsonProperty("testDistribution")
    @Override
    public String getTestDistribution() {
      LazyAttributes attributes = lazyAttributes;
      return attributes != null ? attributes.getTestDistribution() : this.testDistribution;
    }

    /**
     * Cache administration role mappings
     * @return The value of the {@code cacheAdministration} attribute
     */
    @JsonProperty("cacheAdministration")
    @Override
    public String getCacheAdministration() {
      LazyAttributes attributes = lazyAttributes;
      return attributes != null ? attributes.getCacheAdministration() : this.cacheAdministration;
    }

    /**
     * Administration role mappings
     * @return The value of the {@code administration} attribute
     */
    @JsonProperty("administration")
    @Override
    public String getAdministration() {
      LazyAttributes attributes = lazyAttributes;
      return attributes != null ? attributes.getAdministration() : this.administration;
    }

    /**
     * Data export role mappings
     * @return The value of the {@code dataExport} attribute
     */
    @JsonProperty("dataExport")
    @Override
    public String getDataExport() {
      LazyAttributes attributes = lazyAttributes;
      return attributes != null ? attributes.getDataExport() : this.dataExport;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ExternalAuthRoleMappings_1#getBuildScanView() buildScanView} attribute.
     * A value equals check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for buildScanView
     * @return A modified copy of the {@code this} object
     */
    public final ExternalAuthRoleMappingsImmutable buildScanView(String value) {
      String newValue = Objects.requireNonNull(value, "buildScanView");
      // Null is rejected before comparing. An equal value returns this instance without a copy.
      if (this.buildScanView.equals(newValue)) return this;
      return validate(new ExternalAuthRoleMappingsImmutable(
          newValue,
          this.buildScanPublish,
          this.testDistribution,
          this.cacheAdministration,
          this.administration,
          this.dataExport));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ExternalAuthRoleMappings_1#getBuildScanPublish() buildScanPublish} attribute.
     * A value equals check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for buildScanPublish
     * @return A modified copy of the {@code this} object
     */
    public final ExternalAuthRoleMappingsImmutable buildScanPublish(String value) {
      String newValue = Objects.requireNonNull(value, "buildScanPublish");
      if (this.buildScanPublish.equals(newValue)) return this;
      // The copy goes through validate, so changing a value back to its default yields the shared
      // instance.
      return validate(new ExternalAuthRoleMappingsImmutable(
          this.buildScanView,
          newValue,
          this.testDistribution,
          this.cacheAdministration,
          this.administration,
          this.dataExport));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ExternalAuthRoleMappings_1#getTestDistribution() testDistribution} attribute.
     * A value equals check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for testDistribution
     * @return A modified copy of the {@code this} object
     */
    public final ExternalAuthRoleMappingsImmutable testDistribution(String value) {
      String newValue = Objects.requireNonNull(value, "testDistribution");
      if (this.testDistribution.equals(newValue)) return this;
      return validate(new ExternalAuthRoleMappingsImmutable(
          this.buildScanView,
          this.buildScanPublish,
          newValue,
          this.cacheAdministration,
          this.administration,
          this.dataExport));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ExternalAuthRoleMappings_1#getCacheAdministration() cacheAdministration} attribute.
     * A value equals check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for cacheAdministration
     * @return A modified copy of the {@code this} object
     */
    public final ExternalAuthRoleMappingsImmutable cacheAdministration(String value) {
      String newValue = Objects.requireNonNull(value, "cacheAdministration");
      if (this.cacheAdministration.equals(newValue)) return this;
      return validate(new ExternalAuthRoleMappingsImmutable(
          this.buildScanView,
          this.buildScanPublish,
          this.testDistribution,
          newValue,
          this.administration,
          this.dataExport));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ExternalAuthRoleMappings_1#getAdministration() administration} attribute.
     * A value equals check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for administration
     * @return A modified copy of the {@code this} object
     */
    public final ExternalAuthRoleMappingsImmutable administration(String value) {
      String newValue = Objects.requireNonNull(value, "administration");
      if (this.administration.equals(newValue)) return this;
      return validate(new ExternalAuthRoleMappingsImmutable(
          this.buildScanView,
          this.buildScanPublish,
          this.testDistribution,
          this.cacheAdministration,
          newValue,
          this.dataExport));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ExternalAuthRoleMappings_1#getDataExport() dataExport} attribute.
     * A value equals check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for dataExport
     * @return A modified copy of the {@code this} object
     */
    public final ExternalAuthRoleMappingsImmutable dataExport(String value) {
      String newValue = Objects.requireNonNull(value, "dataExport");
      if (this.dataExport.equals(newValue)) return this;
      return validate(new ExternalAuthRoleMappingsImmutable(
          this.buildScanView,
          this.buildScanPublish,
          this.testDistribution,
          this.cacheAdministration,
          this.administration,
          newValue));
    }

    /**
     * This instance is equal to all instances of {@code ExternalAuthRoleMappingsImmutable} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof ExternalAuthRoleMappingsImmutable
          && equalTo((ExternalAuthRoleMappingsImmutable) another);
    }

    /**
     * Compares attributes only, with no type or identity checks, so callers must pass a non-null
     * instance.
     */
    private boolean equalTo(ExternalAuthRoleMappingsImmutable another) {
      // Compares the final fields directly without null checks, which relies on all six being
      // non-null after construction. asMap is derived and takes no part.
      return buildScanView.equals(another.buildScanView)
          && buildScanPublish.equals(another.buildScanPublish)
          && testDistribution.equals(another.testDistribution)
          && cacheAdministration.equals(another.cacheAdministration)
          && administration.equals(another.administration)
          && dataExport.equals(another.dataExport);
    }

    /**
     * Computes a hash code from attributes: {@code buildScanView}, {@code buildScanPublish}, {@code testDistribution}, {@code cacheAdministration}, {@code administration}, {@code dataExport}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      // Computes h = h * 33 + field hash for each field, written as a shift and add. Starting from
      // 5381, the first step gives 177573 plus the hash of buildScanView. Overflow wraps silently,
      // and field order changes the result.
      int h = 5381;
      h += (h << 5) + buildScanView.hashCode();
      h += (h << 5) + buildScanPublish.hashCode();
      h += (h << 5) + testDistribution.hashCode();
      h += (h << 5) + cacheAdministration.hashCode();
      h += (h << 5) + administration.hashCode();
      h += (h << 5) + dataExport.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code ExternalAuthRoleMappings_1} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      // All six fields are non-null after construction, so omitNullValues leaves every attribute
      // in the output.
      return MoreObjects.toStringHelper("ExternalAuthRoleMappings_1")
          .omitNullValues()
          .add("buildScanView", buildScanView)
          .add("buildScanPublish", buildScanPublish)
          .add("testDistribution", testDistribution)
          .add("cacheAdministration", cacheAdministration)
          .add("administration", administration)
          .add("dataExport", dataExport)
          .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class JsonDelegate implements ExternalAuthRoleMappings_1 {
      /**
       * Plain holder filled by Jackson. Fields stay null for properties missing from the input.
       */
      String buildScanView;
      String buildScanPublish;
      String testDistribution;
      String cacheAdministration;
      String administration;
      String dataExport;

      @JsonProperty("buildScanView")
      public void setBuildScanView(String buildScanView) {
        this.buildScanView = buildScanView;
      }

      @JsonProperty("buildScanPublish")
      public void setBuildScanPublish(String buildScanPublish) {
        this.buildScanPublish = buildScanPublish;
      }

      @JsonProperty("testDistribution")
      public void setTestDistribution(String testDistribution) {
        this.testDistribution = testDistribution;
      }

      @JsonProperty("cacheAdministration")
      public void setCacheAdministration(String cacheAdministration) {
        this.cacheAdministration = cacheAdministration;
      }

      @JsonProperty("administration")
      public void setAdministration(String administration) {
        this.administration = administration;
      }

      @JsonProperty("dataExport")
      public void setDataExport(String dataExport) {
        this.dataExport = dataExport;
      }

      /**
       * The delegate only carries raw values into fromJson. It is never read as a role mapping, so
       * every accessor throws.
       */
      @Override
      public String getBuildScanView() { throw new UnsupportedOperationException(); }
      @Override
      public String getBuildScanPublish() { throw new UnsupportedOperationException(); }
      @Override
      public String getTestDistribution() { throw new UnsupportedOperationException(); }
      @Override
      public String getCacheAdministration() { throw new UnsupportedOperationException(); }
      @Override
      public String getAdministration() { throw new UnsupportedOperationException(); }
      @Override
      public String getDataExport() { throw new UnsupportedOperationException(); }
      @Override
      public Map<PresetRole, String> getAsMap() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ExternalAuthRoleMappingsImmutable fromJson(JsonDelegate json) {
      // Absent properties and explicit JSON nulls are skipped rather than passed to the
      // null-rejecting setters, so those attributes take their interface defaults.
      ExternalAuthRoleMappingsBuilder builder = new ExternalAuthRoleMappingsBuilder();
      if (json.buildScanView != null) {
        builder.setBuildScanView(json.buildScanView);
      }
      if (json.buildScanPublish != null) {
        builder.setBuildScanPublish(json.buildScanPublish);
      }
      if (json.testDistribution != null) {
        builder.setTestDistribution(json.testDistribution);
      }
      if (json.cacheAdministration != null) {
        builder.setCacheAdministration(json.cacheAdministration);
      }
      if (json.administration != null) {
        builder.setAdministration(json.administration);
      }
      if (json.dataExport != null) {
        builder.setDataExport(json.dataExport);
      }
      return builder.buildImmutable();
    }

    /**
     * Derived from the other attributes, so it is excluded from equality and hashing. It is filled
     * on first access.
     */
    private transient Map<PresetRole, String> asMap;

    /**
     * Role mappings by {@link PresetRole}, computed once on first access.
     * @return The value of the {@code asMap} attribute
     */
    @Override
    public Map<PresetRole, String> getAsMap() {
      // Double-checked locking on the volatile bitmap. The bit is set only after asMap is written,
      // so a thread that sees the bit also sees the map. The map is derived from this instance's
      // getters and computed at most once per instance.
      if ((lazyInitBitmap & AS_MAP_LAZY_INIT_BIT) == 0) {
        synchronized (this) {
          if ((lazyInitBitmap & AS_MAP_LAZY_INIT_BIT) == 0) {
            // The interface default must not return null. A null here throws, and the bit stays
            // clear, so the next call tries again.
            this.asMap = Objects.requireNonNull(ExternalAuthRoleMappings_1.super.getAsMap(), "asMap");
            lazyInitBitmap |= AS_MAP_LAZY_INIT_BIT;
          }
        }
      }
      return asMap;
    }

    /**
     * Every shared default value is resolved here, so a failing or cyclic default surfaces when
     * the class initializes.
     */
    private static final ExternalAuthRoleMappingsImmutable INSTANCE = validate(new ExternalAuthRoleMappingsImmutable());

    /**
     * Returns the shared instance holding the default attribute values.
     */
    public static ExternalAuthRoleMappingsImmutable of() {
      // Builders, copies and the with-methods all return this same object when their values equal
      // the defaults.
      return INSTANCE;
    }

    /**
     * Interns values equal to the defaults: any instance whose six attributes match the shared
     * instance is replaced by it, so such values are identical by reference as well as equal.
     */
    private static ExternalAuthRoleMappingsImmutable validate(ExternalAuthRoleMappingsImmutable instance) {
      // INSTANCE is still null while its own initializer calls this method, so the first default
      // instance is returned as is.
      if (INSTANCE != null && INSTANCE.equalTo(instance)) {
        return INSTANCE;
      }
      return instance;
    }

    /**
     * Creates an immutable copy of a {@link ExternalAuthRoleMappings_1} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable ExternalAuthRoleMappings_1 instance
     */
    public static ExternalAuthRoleMappingsImmutable copyOf(ExternalAuthRoleMappings_1 instance) {
      // An instance that is already immutable is returned without a copy. Any other implementation
      // is read through its getters.
      if (instance instanceof ExternalAuthRoleMappingsImmutable) {
        return (ExternalAuthRoleMappingsImmutable) instance;
      }
      // A null instance fails in from, and a getter returning null fails in its setter. Values
      // equal to the defaults come back as the shared instance.
      return new ExternalAuthRoleMappingsBuilder()
          .from(instance)
          .buildImmutable();
    }
  }
}
