package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.torronix.annotation.ImmutableStyle;

import java.util.Objects;
import java.util.Optional;

/**
 * There are no init bits here because all three attributes are optional; build() never fails, and
 * an unset attribute stays null.
 */
public final class DiskSpaceMonitoringBuilder {
  private Integer autoDeleteWhileFreeSpaceLessThanPercentage;
  private Integer sendWarningEmailWhenFreeSpaceLessThanPercentage;
  private Integer rejectIncomingWhileFreeSpaceLessThanPercentage;

  public final DiskSpaceMonitoringBuilder copyFrom(DiskSpaceMonitoring instance) {
    Objects.requireNonNull(instance, "instance");
    Optional<Integer> autoDeleteWhileFreeSpaceLessThanPercentageOptional = instance.getAutoDeleteWhileFreeSpaceLessThanPercentage();
    if (autoDeleteWhileFreeSpaceLessThanPercentageOptional.isPresent()) {
      // Only present values are copied, so an attribute the source leaves empty keeps whatever
      // this builder already held.
      setAutoDeleteWhileFreeSpaceLessThanPercentage(autoDeleteWhileFreeSpaceLessThanPercentageOptional);
    }
    Optional<Integer> sendWarningEmailWhenFreeSpaceLessThanPercentageOptional = instance.getSendWarningEmailWhenFreeSpaceLessThanPercentage();
    if (sendWarningEmailWhenFreeSpaceLessThanPercentageOptional.isPresent()) {
      setSendWarningEmailWhenFreeSpaceLessThanPercentage(sendWarningEmailWhenFreeSpaceLessThanPercentageOptional);
    }
    Optional<Integer> rejectIncomingWhileFreeSpaceLessThanPercentageOptional = instance.getRejectIncomingWhileFreeSpaceLessThanPercentage();
    if (rejectIncomingWhileFreeSpaceLessThanPercentageOptional.isPresent()) {
      setRejectIncomingWhileFreeSpaceLessThanPercentage(rejectIncomingWhileFreeSpaceLessThanPercentageOptional);
    }
    return this;
  }

  public final DiskSpaceMonitoringBuilder setAutoDeleteWhileFreeSpaceLessThanPercentage(int autoDeleteWhileFreeSpaceLessThanPercentage) {
    this.autoDeleteWhileFreeSpaceLessThanPercentage = autoDeleteWhileFreeSpaceLessThanPercentage;
    return this;
  }

  @JsonProperty("autoDeleteWhileFreeSpaceLessThanPercentage")
  public final DiskSpaceMonitoringBuilder setAutoDeleteWhileFreeSpaceLessThanPercentage(Optional<Integer> autoDeleteWhileFreeSpaceLessThanPercentage) {
    // An empty Optional clears the attribute to null instead of leaving the earlier value; passing
    // a null Optional throws NullPointerException.
    this.autoDeleteWhileFreeSpaceLessThanPercentage = autoDeleteWhileFreeSpaceLessThanPercentage.orElse(null);
    return this;
  }

  public final DiskSpaceMonitoringBuilder setSendWarningEmailWhenFreeSpaceLessThanPercentage(int sendWarningEmailWhenFreeSpaceLessThanPercentage) {
    this.sendWarningEmailWhenFreeSpaceLessThanPercentage = sendWarningEmailWhenFreeSpaceLessThanPercentage;
    return this;
  }

  @JsonProperty("sendWarningEmailWhenFreeSpaceLessThanPercentage")
  public final DiskSpaceMonitoringBuilder setSendWarningEmailWhenFreeSpaceLessThanPercentage(Optional<Integer> sendWarningEmailWhenFreeSpaceLessThanPercentage) {
    this.sendWarningEmailWhenFreeSpaceLessThanPercentage = sendWarningEmailWhenFreeSpaceLessThanPercentage.orElse(null);
    return this;
  }

  public final DiskSpaceMonitoringBuilder setRejectIncomingWhileFreeSpaceLessThanPercentage(int rejectIncomingWhileFreeSpaceLessThanPercentage) {
    this.rejectIncomingWhileFreeSpaceLessThanPercentage = rejectIncomingWhileFreeSpaceLessThanPercentage;
    return this;
  }

  @JsonProperty("rejectIncomingWhileFreeSpaceLessThanPercentage")
  public final DiskSpaceMonitoringBuilder setRejectIncomingWhileFreeSpaceLessThanPercentage(Optional<Integer> rejectIncomingWhileFreeSpaceLessThanPercentage) {
    this.rejectIncomingWhileFreeSpaceLessThanPercentage = rejectIncomingWhileFreeSpaceLessThanPercentage.orElse(null);
    return this;
  }

  /**
   * Resets every attribute to null, so a build() right after returns the shared INSTANCE.
   */
  public DiskSpaceMonitoringBuilder clear() {
    autoDeleteWhileFreeSpaceLessThanPercentage = null;
    sendWarningEmailWhenFreeSpaceLessThanPercentage = null;
    rejectIncomingWhileFreeSpaceLessThanPercentage = null;
    return this;
  }

  public DiskSpaceMonitoringImmutable build() {
    // validate swaps in the shared INSTANCE when all three attributes are null, so an empty
    // build() returns the same object as of().
    return DiskSpaceMonitoringImmutable.validate(new DiskSpaceMonitoringImmutable(
        autoDeleteWhileFreeSpaceLessThanPercentage,
        sendWarningEmailWhenFreeSpaceLessThanPercentage,
        rejectIncomingWhileFreeSpaceLessThanPercentage));
  }

  @ImmutableStyle
  public static final class DiskSpaceMonitoringImmutable implements DiskSpaceMonitoring {
    private final Integer autoDeleteWhileFreeSpaceLessThanPercentage;
    private final Integer sendWarningEmailWhenFreeSpaceLessThanPercentage;
    private final Integer rejectIncomingWhileFreeSpaceLessThanPercentage;

    /**
     * Used only to create the shared empty INSTANCE.
     */
    private DiskSpaceMonitoringImmutable() {
      this.autoDeleteWhileFreeSpaceLessThanPercentage = null;
      this.sendWarningEmailWhenFreeSpaceLessThanPercentage = null;
      this.rejectIncomingWhileFreeSpaceLessThanPercentage = null;
    }

    private DiskSpaceMonitoringImmutable(
        Integer autoDeleteWhileFreeSpaceLessThanPercentage,
        Integer sendWarningEmailWhenFreeSpaceLessThanPercentage,
        Integer rejectIncomingWhileFreeSpaceLessThanPercentage) {
      this.autoDeleteWhileFreeSpaceLessThanPercentage = autoDeleteWhileFreeSpaceLessThanPercentage;
      this.sendWarningEmailWhenFreeSpaceLessThanPercentage = sendWarningEmailWhenFreeSpaceLessThanPercentage;
      this.rejectIncomingWhileFreeSpaceLessThanPercentage = rejectIncomingWhileFreeSpaceLessThanPercentage;
    }

    @Override
    @JsonProperty("autoDeleteWhileFreeSpaceLessThanPercentage")
    public Optional<Integer> getAutoDeleteWhileFreeSpaceLessThanPercentage() {
      // The stored null becomes Optional.empty for callers.
      return Optional.ofNullable(autoDeleteWhileFreeSpaceLessThanPercentage);
    }

    @Override
    @JsonProperty("sendWarningEmailWhenFreeSpaceLessThanPercentage")
    public Optional<Integer> getSendWarningEmailWhenFreeSpaceLessThanPercentage() {
      return Optional.ofNullable(sendWarningEmailWhenFreeSpaceLessThanPercentage);
    }

    @Override
    @JsonProperty("rejectIncomingWhileFreeSpaceLessThanPercentage")
    public Optional<Integer> getRejectIncomingWhileFreeSpaceLessThanPercentage() {
      return Optional.ofNullable(rejectIncomingWhileFreeSpaceLessThanPercentage);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link DiskSpaceMonitoring#getAutoDeleteWhileFreeSpaceLessThanPercentage() autoDeleteWhileFreeSpaceLessThanPercentage} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for autoDeleteWhileFreeSpaceLessThanPercentage
     * @return A modified copy of {@code this} object
     */
    public final DiskSpaceMonitoringImmutable autoDeleteWhileFreeSpaceLessThanPercentage(int value) {
      Integer newValue = value;
      // Objects.equals compares by value, so setting the number already stored returns this; a
      // null field never equals a boxed int, so the first set always copies.
      if (Objects.equals(this.autoDeleteWhileFreeSpaceLessThanPercentage, newValue)) return this;
      return validate(new DiskSpaceMonitoringImmutable(
          newValue,
          this.sendWarningEmailWhenFreeSpaceLessThanPercentage,
          this.rejectIncomingWhileFreeSpaceLessThanPercentage));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link DiskSpaceMonitoring#getAutoDeleteWhileFreeSpaceLessThanPercentage() autoDeleteWhileFreeSpaceLessThanPercentage} attribute.
     * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for autoDeleteWhileFreeSpaceLessThanPercentage
     * @return A modified copy of {@code this} object
     */
    public final DiskSpaceMonitoringImmutable autoDeleteWhileFreeSpaceLessThanPercentage(Optional<Integer> optional) {
      Integer value = optional.orElse(null);
      // An empty Optional on an attribute that is already null returns this unchanged.
      if (Objects.equals(this.autoDeleteWhileFreeSpaceLessThanPercentage, value)) return this;
      // Going through validate means clearing the last set attribute gives back the shared empty
      // INSTANCE, not a new object.
      return validate(new DiskSpaceMonitoringImmutable(
          value,
          this.sendWarningEmailWhenFreeSpaceLessThanPercentage,
          this.rejectIncomingWhileFreeSpaceLessThanPercentage));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link DiskSpaceMonitoring#getSendWarningEmailWhenFreeSpaceLessThanPercentage() sendWarningEmailWhenFreeSpaceLessThanPercentage} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for sendWarningEmailWhenFreeSpaceLessThanPercentage
     * @return A modified copy of {@code this} object
     */
    public final DiskSpaceMonitoringImmutable sendWarningEmailWhenFreeSpaceLessThanPercentage(int value) {
      Integer newValue = value;
      if (Objects.equals(this.sendWarningEmailWhenFreeSpaceLessThanPercentage, newValue)) return this;
      return validate(new DiskSpaceMonitoringImmutable(
          this.autoDeleteWhileFreeSpaceLessThanPercentage,
          newValue,
          this.rejectIncomingWhileFreeSpaceLessThanPercentage));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link DiskSpaceMonitoring#getSendWarningEmailWhenFreeSpaceLessThanPercentage() sendWarningEmailWhenFreeSpaceLessThanPercentage} attribute.
     * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for sendWarningEmailWhenFreeSpaceLessThanPercentage
     * @return A modified copy of {@code this} object
     */
    public final DiskSpaceMonitoringImmutable sendWarningEmailWhenFreeSpaceLessThanPercentage(Optional<Integer> optional) {
      Integer value = optional.orElse(null);
      if (Objects.equals(this.sendWarningEmailWhenFreeSpaceLessThanPercentage, value)) return this;
      return validate(new DiskSpaceMonitoringImmutable(
          this.autoDeleteWhileFreeSpaceLessThanPercentage,
          value,
          this.rejectIncomingWhileFreeSpaceLessThanPercentage));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link DiskSpaceMonitoring#getRejectIncomingWhileFreeSpaceLessThanPercentage() rejectIncomingWhileFreeSpaceLessThanPercentage} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for rejectIncomingWhileFreeSpaceLessThanPercentage
     * @return A modified copy of {@code this} object
     */
    public final DiskSpaceMonitoringImmutable rejectIncomingWhileFreeSpaceLessThanPercentage(int value) {
      Integer newValue = value;
      if (Objects.equals(this.rejectIncomingWhileFreeSpaceLessThanPercentage, newValue)) return this;
      return validate(new DiskSpaceMonitoringImmutable(
          this.autoDeleteWhileFreeSpaceLessThanPercentage,
          this.sendWarningEmailWhenFreeSpaceLessThanPercentage,
          newValue));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link DiskSpaceMonitoring#getRejectIncomingWhileFreeSpaceLessThanPercentage() rejectIncomingWhileFreeSpaceLessThanPercentage} attribute.
     * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for rejectIncomingWhileFreeSpaceLessThanPercentage
     * @return A modified copy of {@code this} object
     */
    public final DiskSpaceMonitoringImmutable rejectIncomingWhileFreeSpaceLessThanPercentage(Optional<Integer> optional) {
      Integer value = optional.orElse(null);
      if (Objects.equals(this.rejectIncomingWhileFreeSpaceLessThanPercentage, value)) return this;
      return validate(new DiskSpaceMonitoringImmutable(
          this.autoDeleteWhileFreeSpaceLessThanPercentage,
          this.sendWarningEmailWhenFreeSpaceLessThanPercentage,
          value));
    }

    /**
     * This instance is equal to all instances of {@code DiskSpaceMonitoringImmutable} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof DiskSpaceMonitoringImmutable
          && equalTo((DiskSpaceMonitoringImmutable) another);
    }

    private boolean equalTo(DiskSpaceMonitoringImmutable another) {
      // Objects.equals treats two nulls as equal, so two instances with the same attributes unset
      // compare equal.
      return Objects.equals(autoDeleteWhileFreeSpaceLessThanPercentage, another.autoDeleteWhileFreeSpaceLessThanPercentage)
          && Objects.equals(sendWarningEmailWhenFreeSpaceLessThanPercentage, another.sendWarningEmailWhenFreeSpaceLessThanPercentage)
          && Objects.equals(rejectIncomingWhileFreeSpaceLessThanPercentage, another.rejectIncomingWhileFreeSpaceLessThanPercentage);
    }

    /**
     * Computes a hash code from attributes: {@code autoDeleteWhileFreeSpaceLessThanPercentage}, {@code sendWarningEmailWhenFreeSpaceLessThanPercentage}, {@code rejectIncomingWhileFreeSpaceLessThanPercentage}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      // Each step is h * 33 + the attribute hash, with null counting as 0, so the all-empty value
      // hashes to 5381 * 33 * 33 * 33 = 193376997.
      int h = 5381;
      h += (h << 5) + Objects.hashCode(autoDeleteWhileFreeSpaceLessThanPercentage);
      h += (h << 5) + Objects.hashCode(sendWarningEmailWhenFreeSpaceLessThanPercentage);
      h += (h << 5) + Objects.hashCode(rejectIncomingWhileFreeSpaceLessThanPercentage);
      return h;
    }

    /**
     * Prints the immutable value {@code DiskSpaceMonitoring} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      // omitNullValues drops unset attributes from the text, so the empty value prints as
      // DiskSpaceMonitoring{}.
      return MoreObjects.toStringHelper("DiskSpaceMonitoring")
          .omitNullValues()
          .add("autoDeleteWhileFreeSpaceLessThanPercentage", autoDeleteWhileFreeSpaceLessThanPercentage)
          .add("sendWarningEmailWhenFreeSpaceLessThanPercentage", sendWarningEmailWhenFreeSpaceLessThanPercentage)
          .add("rejectIncomingWhileFreeSpaceLessThanPercentage", rejectIncomingWhileFreeSpaceLessThanPercentage)
          .toString();
    }

    /**
     * Mutable holder that Jackson binds JSON into before the immutable value is built.
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class DiskSpaceMonitoringJson implements DiskSpaceMonitoring {
      /**
       * Fields start as Optional.empty, so a property missing from the JSON leaves its attribute
       * unset.
       */
      Optional<Integer> autoDeleteWhileFreeSpaceLessThanPercentage = Optional.empty();
      Optional<Integer> sendWarningEmailWhenFreeSpaceLessThanPercentage = Optional.empty();
      Optional<Integer> rejectIncomingWhileFreeSpaceLessThanPercentage = Optional.empty();

      @JsonProperty("autoDeleteWhileFreeSpaceLessThanPercentage")
      public void setAutoDeleteWhileFreeSpaceLessThanPercentage(Optional<Integer> autoDeleteWhileFreeSpaceLessThanPercentage) {
        this.autoDeleteWhileFreeSpaceLessThanPercentage = autoDeleteWhileFreeSpaceLessThanPercentage;
      }

      @JsonProperty("sendWarningEmailWhenFreeSpaceLessThanPercentage")
      public void setSendWarningEmailWhenFreeSpaceLessThanPercentage(Optional<Integer> sendWarningEmailWhenFreeSpaceLessThanPercentage) {
        this.sendWarningEmailWhenFreeSpaceLessThanPercentage = sendWarningEmailWhenFreeSpaceLessThanPercentage;
      }

      @JsonProperty("rejectIncomingWhileFreeSpaceLessThanPercentage")
      public void setRejectIncomingWhileFreeSpaceLessThanPercentage(Optional<Integer> rejectIncomingWhileFreeSpaceLessThanPercentage) {
        this.rejectIncomingWhileFreeSpaceLessThanPercentage = rejectIncomingWhileFreeSpaceLessThanPercentage;
      }

      /**
       * Jackson only writes through the setters; the getters throw, so fromJson reads the fields
       * directly.
       */
      @Override
      public Optional<Integer> getAutoDeleteWhileFreeSpaceLessThanPercentage() { throw new UnsupportedOperationException(); }

      @Override
      public Optional<Integer> getSendWarningEmailWhenFreeSpaceLessThanPercentage() { throw new UnsupportedOperationException(); }

      @Override
      public Optional<Integer> getRejectIncomingWhileFreeSpaceLessThanPercentage() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static DiskSpaceMonitoringImmutable fromJson(DiskSpaceMonitoringJson json) {
      DiskSpaceMonitoringBuilder builder = new DiskSpaceMonitoringBuilder();
      // The null checks keep a setter that was handed null from reaching the builder, whose
      // Optional setter would throw.
      if (json.autoDeleteWhileFreeSpaceLessThanPercentage != null) {
        builder.setAutoDeleteWhileFreeSpaceLessThanPercentage(json.autoDeleteWhileFreeSpaceLessThanPercentage);
      }
      if (json.sendWarningEmailWhenFreeSpaceLessThanPercentage != null) {
        builder.setSendWarningEmailWhenFreeSpaceLessThanPercentage(json.sendWarningEmailWhenFreeSpaceLessThanPercentage);
      }
      if (json.rejectIncomingWhileFreeSpaceLessThanPercentage != null) {
        builder.setRejectIncomingWhileFreeSpaceLessThanPercentage(json.rejectIncomingWhileFreeSpaceLessThanPercentage);
      }
      // With no properties in the JSON this returns the shared INSTANCE.
      return builder.build();
    }

    /**
     * Declared after fromJson, but because validate guards against null this initializer does not
     * depend on where it sits in the class.
     */
    private static final DiskSpaceMonitoringImmutable INSTANCE = validate(new DiskSpaceMonitoringImmutable());

    /**
     * @return A immutable instance of DiskSpaceMonitoring
     */
    public static DiskSpaceMonitoringImmutable of() {
      return INSTANCE;
    }

    private static DiskSpaceMonitoringImmutable validate(DiskSpaceMonitoringImmutable instance) {
      // INSTANCE is still null while its own initializer runs, so the first call skips the check
      // and that first empty object becomes the shared one.
      if (INSTANCE != null && INSTANCE.equalTo(instance)) {
        return INSTANCE;
      }
      return instance;
    }

    public static DiskSpaceMonitoringImmutable copyOf(DiskSpaceMonitoring instance) {
      // An existing immutable instance is returned as is; anything else is copied field by field
      // through the builder.
      if (instance instanceof DiskSpaceMonitoringImmutable) {
        return (DiskSpaceMonitoringImmutable) instance;
      }
      return new DiskSpaceMonitoringBuilder()
          .copyFrom(instance)
          .build();
    }
  }
}
