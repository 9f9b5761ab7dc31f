package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.torronix.annotation.ImmutableStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DailyBackupScheduleBuilder {
  /**
   * Bit 0x1 in initBits means timeOfDay is still unset; build() throws until initBits is 0.
   */
  private static final long INIT_BIT_TIME_OF_DAY = 0x1L;
  private long initBits = 0x1L;

  private TimeOfDay timeOfDay;

  public final DailyBackupScheduleBuilder copyFrom(DailyBackupSchedule instance) {
    Objects.requireNonNull(instance, "instance");
    setTimeOfDay(instance.getTimeOfDay());
    return this;
  }

  @JsonProperty("timeOfDay")
  public final DailyBackupScheduleBuilder setTimeOfDay(TimeOfDay timeOfDay) {
    this.timeOfDay = Objects.requireNonNull(timeOfDay, "timeOfDay");
    // The null check above runs first, so a null argument throws while the bit is still set, and
    // build() keeps failing.
    initBits &= ~INIT_BIT_TIME_OF_DAY;
    return this;
  }

  public DailyBackupScheduleBuilder clear() {
    // Sets the required bit again, so build() fails until setTimeOfDay is called once more.
    initBits = 0x1L;
    timeOfDay = null;
    return this;
  }

  public DailyBackupScheduleImmutable build() {
    if (initBits != 0) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
    return new DailyBackupScheduleImmutable(timeOfDay);
  }

  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if ((initBits & INIT_BIT_TIME_OF_DAY) != 0) attributes.add("timeOfDay");
    return "Cannot build DailyBackupSchedule, some of required attributes are not set " + attributes;
  }

  @ImmutableStyle
  public static final class DailyBackupScheduleImmutable implements DailyBackupSchedule {
    private final TimeOfDay timeOfDay;

    private DailyBackupScheduleImmutable(TimeOfDay timeOfDay) {
      this.timeOfDay = timeOfDay;
    }

    @Override
    @JsonProperty("timeOfDay")
    public TimeOfDay getTimeOfDay() {
      return timeOfDay;
    }

    /**
     * Copy the current immutable object by setting a new value for the {@link DailyBackupSchedule#getTimeOfDay() timeOfDay} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for timeOfDay
     * @return A modified copy of the {@code this} object
     */
    public final DailyBackupScheduleImmutable timeOfDay(TimeOfDay value) {
      // The same reference returns this; any other value must be non-null.
      if (this.timeOfDay == value) return this;
      TimeOfDay newValue = Objects.requireNonNull(value, "timeOfDay");
      return new DailyBackupScheduleImmutable(newValue);
    }

    /**
     * This instance is equal to all instances of {@code DailyBackupScheduleImmutable} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof DailyBackupScheduleImmutable
          && equalTo((DailyBackupScheduleImmutable) another);
    }

    private boolean equalTo(DailyBackupScheduleImmutable another) {
      // timeOfDay is never null here, because the private constructor is reached only from
      // build(), which requires it, and from timeOfDay(), which rejects null.
      return timeOfDay.equals(another.timeOfDay);
    }

    /**
     * Computes a hash code from attributes: {@code timeOfDay}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      // With the 5381 seed this is 5381 * 33 + timeOfDay.hashCode(), which is 177573 plus that
      // hash.
      h += (h << 5) + timeOfDay.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code DailyBackupSchedule} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return MoreObjects.toStringHelper("DailyBackupSchedule")
          .omitNullValues()
          .add("timeOfDay", timeOfDay)
          .toString();
    }

    /**
     * Mutable holder that Jackson binds JSON into before the immutable value is built.
     */
    @Deprecated
    @JsonDeserialize
    @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class DailyBackupScheduleJson implements DailyBackupSchedule {
      /**
       * Jackson writes only through the setter; the getter throws, so fromJson reads the field
       * directly.
       */
      TimeOfDay timeOfDay;

      @JsonProperty("timeOfDay")
      public void setTimeOfDay(TimeOfDay timeOfDay) {
        this.timeOfDay = timeOfDay;
      }

      @Override
      public TimeOfDay getTimeOfDay() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static DailyBackupScheduleImmutable fromJson(DailyBackupScheduleJson json) {
      DailyBackupScheduleBuilder builder = new DailyBackupScheduleBuilder();
      // A missing or null timeOfDay skips the setter, so build() throws IllegalStateException
      // listing timeOfDay instead of creating an instance with a null attribute.
      if (json.timeOfDay != null) {
        builder.setTimeOfDay(json.timeOfDay);
      }
      return builder.build();
    }

    public static DailyBackupScheduleImmutable copyOf(DailyBackupSchedule instance) {
      // An existing immutable instance is returned as is, without a copy.
      if (instance instanceof DailyBackupScheduleImmutable) {
        return (DailyBackupScheduleImmutable) instance;
      }
      return new DailyBackupScheduleBuilder()
          .copyFrom(instance)
          .build();
    }
  }
}
