/*
 * Builds immutable weekly backup schedules, each a time of day plus a day of the week, and reads
 * them from JSON. The builder tracks the two required attributes as bits in unsetBits, clearing
 * each bit when a non-null value is set, and build throws until both are clear. The nested
 * immutable class holds the finished value, with withers that return a new instance on change,
 * value equality and a combined hash. JSON is bound first into a loose holder class with
 * polymorphic type info turned off, then passed through the same builder, so a missing field fails
 * in build.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.torronix.annotations.ImmutableStyle;

import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class WeeklyBackupScheduleBuilder {

  /**
   * The two flags OR to 0x3, the starting mask meaning neither attribute has been set.
   */
  private static final long TIME_OF_DAY_FLAG = 0x1L;
  private static final long DAY_OF_WEEK_FLAG = 0x2L;
  // One bit per required attribute that has not been set yet
  private long unsetBits = 0x3L;

  private TimeOfDay timeOfDay;
  private DayOfWeek dayOfWeek;

  /**
   * Sets both attributes through the setters, so a null getter result throws NullPointerException
   * and any values set earlier are overwritten.
   */
  public final WeeklyBackupScheduleBuilder copyFrom(WeeklyBackupSchedule instance) {
    Objects.requireNonNull(instance, "instance");
    setTimeOfDay(instance.getTimeOfDay());
    setDayOfWeek(instance.getDayOfWeek());
    return this;
  }

  @JsonProperty("timeOfDay")
  public final WeeklyBackupScheduleBuilder setTimeOfDay(TimeOfDay timeOfDay) {
    this.timeOfDay = Objects.requireNonNull(timeOfDay, "timeOfDay");
    // Clearing a bit that is already clear changes nothing, so the setter may be called repeatedly
    // and the last value wins.
    unsetBits &= ~TIME_OF_DAY_FLAG;
    return this;
  }

  @JsonProperty("dayOfWeek")
  public final WeeklyBackupScheduleBuilder setDayOfWeek(DayOfWeek dayOfWeek) {
    this.dayOfWeek = Objects.requireNonNull(dayOfWeek, "dayOfWeek");
    unsetBits &= ~DAY_OF_WEEK_FLAG;
    return this;
  }

  public WeeklyBackupScheduleBuilder clear() {
    // Resetting the mask to 0x3 forces both attributes to be set again before the next build.
    unsetBits = 0x3L;
    timeOfDay = null;
    dayOfWeek = null;
    return this;
  }

  public WeeklyBackupScheduleImmutable build() {
    // With only setDayOfWeek called, the mask is 0x3 & ~0x2 = 0x1, so the message lists
    // [timeOfDay].
    if (unsetBits != 0L) {
      throw new IllegalStateException(describeUnsetAttributes());
    }
    return new WeeklyBackupScheduleImmutable(timeOfDay, dayOfWeek);
  }

  private String describeUnsetAttributes() {
    List<String> attributes = new ArrayList<>();
    if ((unsetBits & TIME_OF_DAY_FLAG) != 0L) attributes.add("timeOfDay");
    if ((unsetBits & DAY_OF_WEEK_FLAG) != 0L) attributes.add("dayOfWeek");
    return "Cannot build WeeklyBackupSchedule, some of required attributes are not set " + attributes;
  }

  @ImmutableStyle
  public static final class WeeklyBackupScheduleImmutable implements WeeklyBackupSchedule {
    private final TimeOfDay timeOfDay;
    private final DayOfWeek dayOfWeek;

    private WeeklyBackupScheduleImmutable (TimeOfDay timeOfDay, DayOfWeek dayOfWeek) {
      this.timeOfDay = timeOfDay;
      this.dayOfWeek = dayOfWeek;
    }

    @Override
    @JsonProperty("timeOfDay")
    public TimeOfDay getTimeOfDay() {
      return timeOfDay;
    }

    @Override
    @JsonProperty("dayOfWeek")
    public DayOfWeek getDayOfWeek() {
      return dayOfWeek;
    }

    public final WeeklyBackupScheduleImmutable timeOfDay(TimeOfDay value) {
      // Returns this only for the identical reference; any other non-null value builds a new
      // instance that keeps dayOfWeek.
      if (this.timeOfDay == value) return this;
      TimeOfDay newValue = Objects.requireNonNull(value, "timeOfDay");
      return new WeeklyBackupScheduleImmutable(newValue, this.dayOfWeek);
    }

    public final WeeklyBackupScheduleImmutable dayOfWeek(DayOfWeek value) {
      // Null is rejected after the identity check and an equal value returns this, so only a
      // different day yields a new instance.
      if (this.dayOfWeek == value) return this;
      DayOfWeek newValue = Objects.requireNonNull(value, "dayOfWeek");
      if (this.dayOfWeek.equals(newValue)) return this;
      return new WeeklyBackupScheduleImmutable(this.timeOfDay, newValue);
    }

    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof WeeklyBackupScheduleImmutable
          && equalTo((WeeklyBackupScheduleImmutable) another);
    }

    private boolean equalTo(WeeklyBackupScheduleImmutable another) {
      return timeOfDay.equals(another.timeOfDay)
          && dayOfWeek.equals(another.dayOfWeek);
    }

    @Override
    public int hashCode() {
      // Runs two rounds of h = 33 * h + fieldHash starting from 5381; field order matters, so
      // swapping the two lines changes the resulting hash.
      int h = 5381;
      h += (h << 5) + timeOfDay.hashCode();
      h += (h << 5) + dayOfWeek.hashCode();
      return h;
    }

    @Override
    public String toString() {
      return MoreObjects.toStringHelper("WeeklyBackupSchedule")
          .omitNullValues()
          .add("timeOfDay", timeOfDay)
          .add("dayOfWeek", dayOfWeek)
          .toString();
    }

    /**
     * Holder that Jackson populates through the setters with field auto-detection off;
     * JsonTypeInfo NONE overrides any polymorphic type handling inherited from
     * WeeklyBackupSchedule, so the input needs no type id. Its getters throw because it only feeds
     * fromJson.
     */
    @Deprecated
    @JsonDeserialize
    @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class WeeklyBackupScheduleJson implements WeeklyBackupSchedule {
      TimeOfDay timeOfDay;
      DayOfWeek dayOfWeek;

      @JsonProperty("timeOfDay")
      public void setTimeOfDay(TimeOfDay timeOfDay) {
        this.timeOfDay = timeOfDay;
      }

      @JsonProperty("dayOfWeek")
      public void setDayOfWeek(DayOfWeek dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
      }

      @Override
      public TimeOfDay getTimeOfDay() { throw new UnsupportedOperationException(); }
      @Override
      public DayOfWeek getDayOfWeek() { throw new UnsupportedOperationException(); }
    }

    /**
     * Receives the fully bound holder from Jackson; null or absent fields are left unset rather
     * than passed to setters that reject null, so input like {"dayOfWeek":"MONDAY"} ends in an
     * IllegalStateException naming timeOfDay.
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static WeeklyBackupScheduleImmutable fromJson(WeeklyBackupScheduleJson json) {
      WeeklyBackupScheduleBuilder builder = new WeeklyBackupScheduleBuilder();
      if (json.timeOfDay != null) {
        builder.setTimeOfDay(json.timeOfDay);
      }
      if (json.dayOfWeek != null) {
        builder.setDayOfWeek(json.dayOfWeek);
      }
      return builder.build();
    }

    /**
     * An existing immutable instance is returned unchanged; any other implementation is copied
     * through a fresh builder.
     */
    public static WeeklyBackupScheduleImmutable copyOf(WeeklyBackupSchedule instance) {
      if (instance instanceof WeeklyBackupScheduleImmutable) {
        return (WeeklyBackupScheduleImmutable) instance;
      }
      return new WeeklyBackupScheduleBuilder()
          .copyFrom(instance)
          .build();
    }
  }
}
