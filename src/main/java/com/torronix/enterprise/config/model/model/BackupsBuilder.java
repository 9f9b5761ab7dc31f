package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.torronix.annotation.ImmutableStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Builder for BackupsImmutable. Schedule is required, while emailNotification and backupsToRetain
 * fall back to the Backups defaults.
 */
public final class BackupsBuilder {
  /**
   * initBits starts with the schedule bit raised, so build() fails until a schedule setter or
   * getScheduleBuilder clears it. OPT_BIT_EMAIL_NOTIFICATION reuses 0x1 but lives in the separate
   * optBits word.
   */
  private static final long INIT_BIT_SCHEDULE = 0x1L;
  private static final long OPT_BIT_EMAIL_NOTIFICATION = 0x1L;
  private long initBits = 0x1L;
  private long optBits;

  /**
   * A primitive cannot signal "unset", so optBits records whether it was assigned.
   */
  private boolean emailNotification;
  private Integer backupsToRetain;
  private BackupSchedule.Builder scheduleBuilder;

  /**
   * Fill a builder with attribute values from the provided {@code Backups} instance.
   * @param instance The instance from which to copy values
   * @return A reference to this Builder
   */
  public final BackupsBuilder copyFrom(Backups instance) {
    Objects.requireNonNull(instance, "instance");
    setEmailNotification(instance.getEmailNotification());
    // A null from the source instance throws NullPointerException here.
    setBackupsToRetain(instance.getBackupsToRetain());
    setSchedule(instance.getSchedule());
    return this;
  }

  /**
   * Initializes the value for the {@link Backups#getEmailNotification() emailNotification} attribute.
   * @param emailNotification The value for emailNotification 
   * @return A reference to this Builder
   */
  @JsonProperty("emailNotification")
  public final BackupsBuilder setEmailNotification(boolean emailNotification) {
    this.emailNotification = emailNotification;
    optBits |= OPT_BIT_EMAIL_NOTIFICATION;
    return this;
  }

  /**
   * Initializes the value for the {@link Backups#getBackupsToRetain() backupsToRetain} attribute.
   * @param backupsToRetain The value for backupsToRetain 
   * @return A reference to this Builder
   */
  @JsonProperty("backupsToRetain")
  public final BackupsBuilder setBackupsToRetain(Integer backupsToRetain) {
    // Null is rejected. To get the default, leave the attribute unset.
    this.backupsToRetain = Objects.requireNonNull(backupsToRetain, "backupsToRetain");
    return this;
  }

  /**
   * Initializes the value for the {@link Backups#getSchedule() schedule} attribute.
   * @param schedule The value for schedule 
   * @return A reference to this Builder
   */
  @JsonProperty("schedule")
  public final BackupsBuilder setSchedule(BackupSchedule schedule) {
    this.scheduleBuilder = new BackupSchedule.Builder(Objects.requireNonNull(schedule, "schedule"));
    initBits &= ~INIT_BIT_SCHEDULE;
    return this;
  }

  /**
   * Builder of {@link Backups#getSchedule() schedule} attribute to build instance of {@code BackupSchedule}.
   * @return builder to set fields within the attribute
   */
  @JsonProperty("schedule")
  public final BackupSchedule.Builder getScheduleBuilder() {
    if (this.scheduleBuilder == null) {
      this.scheduleBuilder =  new BackupSchedule.Builder();
    }
    // Calling the getter counts as supplying a schedule, even if the nested builder is left
    // untouched.
    initBits &= ~INIT_BIT_SCHEDULE;
    return this.scheduleBuilder;
  }

  /**
   * Sets the value for the {@link Backups#getSchedule() schedule} attribute.
   * @param schedule The value for schedule 
   * @return A reference to this Builder
   */
  @JsonProperty("schedule")
  public final BackupsBuilder setSchedule(BackupSchedule.Builder schedule) {
    this.scheduleBuilder = schedule;
    // The required bit is cleared whatever builder object is passed.
    initBits &= ~INIT_BIT_SCHEDULE;
    return this;
  }

  /**
   * Clears the value of each attribute in the builder, putting it back into the pristine initialized state.
   * After clearing, the builder is exactly as it was just after construction.
   * {@code Backups} instances constructed after clearing are not impacted by prior builder state.
   * @return A reference to this Builder
   */
  public BackupsBuilder clear() {
    // Re-raises the schedule bit, so a cleared builder needs a schedule again.
    initBits = 0x1L;
    optBits = 0;
    emailNotification = false;
    backupsToRetain = null;
    scheduleBuilder = null;
    return this;
  }

  /**
   * Builds a new {@link BackupsImmutable BackupsImmutable}.
   * @return An immutable instance of Backups
   * @throws java.lang.IllegalStateException if any required attributes are missing
   */
  public BackupsImmutable build() {
    // With no schedule supplied, this throws IllegalStateException whose message ends in
    // "[schedule]".
    if (initBits != 0) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
    return new BackupsImmutable(this);
  }

  private boolean isEmailNotificationSet() {
    return (optBits & OPT_BIT_EMAIL_NOTIFICATION) != 0;
  }

  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if ((initBits & INIT_BIT_SCHEDULE) != 0) attributes.add("schedule");
    return "Cannot build Backups, some of required attributes are not set " + attributes;
  }

  /**
   * Immutable implementation of {@link Backups}.
   * <p>
   * Use the builder to create immutable instances:
   * {@code new BackupsBuilder()}.
   */
  @ImmutableStyle
  public static final class BackupsImmutable
  implements Backups {
    private final boolean emailNotification;
    private final Integer backupsToRetain;
    private final BackupSchedule schedule;

    private BackupsImmutable(BackupsBuilder builder) {
      // Schedule has no default, so it is taken straight from the builder.
      this.schedule = buildSchedule(builder.scheduleBuilder);
      // An unset flag is left to the shim, which takes the interface default. An explicit false is
      // kept as false.
      if (builder.isEmailNotificationSet()) {
        initShim.setEmailNotification(builder.emailNotification);
      }
      if (builder.backupsToRetain != null) {
        initShim.setBackupsToRetain(builder.backupsToRetain);
      }
      this.emailNotification = initShim.getEmailNotification();
      this.backupsToRetain = initShim.getBackupsToRetain();
      this.initShim = null;
    }

    private BackupsImmutable(
        boolean emailNotification,
        Integer backupsToRetain,
        BackupSchedule schedule) {
      this.emailNotification = emailNotification;
      this.backupsToRetain = backupsToRetain;
      this.schedule = schedule;
      this.initShim = null;
    }

    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;
    private transient volatile InitShim initShim = new InitShim();

    private final class InitShim {
      private byte emailNotificationState = STAGE_UNINITIALIZED;
      private boolean emailNotification;

      boolean getEmailNotification() {
        if (emailNotificationState == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (emailNotificationState == STAGE_UNINITIALIZED) {
          emailNotificationState = STAGE_INITIALIZING;
          this.emailNotification = getEmailNotificationInitialize();
          emailNotificationState = STAGE_INITIALIZED;
        }
        return this.emailNotification;
      }

      void setEmailNotification(boolean emailNotification) {
        this.emailNotification = emailNotification;
        emailNotificationState = STAGE_INITIALIZED;
      }
      private byte backupsToRetainState = STAGE_UNINITIALIZED;
      private Integer backupsToRetain;

      Integer getBackupsToRetain() {
        if (backupsToRetainState == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (backupsToRetainState == STAGE_UNINITIALIZED) {
          backupsToRetainState = STAGE_INITIALIZING;
          // A null default throws NullPointerException while the object is being constructed.
          this.backupsToRetain = Objects.requireNonNull(getBackupsToRetainInitialize(), "backupsToRetain");
          backupsToRetainState = STAGE_INITIALIZED;
        }
        return this.backupsToRetain;
      }

      void setBackupsToRetain(Integer backupsToRetain) {
        this.backupsToRetain = backupsToRetain;
        backupsToRetainState = STAGE_INITIALIZED;
      }

      private String formatInitCycleMessage() {
        List<String> attributes = new ArrayList<>();
        if (emailNotificationState == STAGE_INITIALIZING) attributes.add("emailNotification");
        if (backupsToRetainState == STAGE_INITIALIZING) attributes.add("backupsToRetain");
        return "Cannot build Backups, attribute initializers form cycle " + attributes;
      }
    }

    private boolean getEmailNotificationInitialize() {
      // Interface super call reaches the default body and avoids recursing into the shim.
      return Backups.super.getEmailNotification();
    }

    private Integer getBackupsToRetainInitialize() {
      return Backups.super.getBackupsToRetain();
    }

    /**
     * @return The value of the {@code emailNotification} attribute
     */
    @JsonProperty("emailNotification")
    @Override
    public boolean getEmailNotification() {
      InitShim shim = this.initShim;
      return shim != null
          ? shim.getEmailNotification()
          : this.emailNotification;
    }

    /**
     * @return The value of the {@code backupsToRetain} attribute
     */
    @JsonProperty("backupsToRetain")
    @Override
    public Integer getBackupsToRetain() {
      InitShim shim = this.initShim;
      return shim != null
          ? shim.getBackupsToRetain()
          : this.backupsToRetain;
    }

    /**
     * @return The value of the {@code schedule} attribute
     */
    @JsonProperty("schedule")
    @Override
    public BackupSchedule getSchedule() {
      return schedule;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Backups#getEmailNotification() emailNotification} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for emailNotification
     * @return A modified copy of the {@code this} object
     */
    public final BackupsImmutable emailNotification(boolean value) {
      // Primitive comparison, so an equal flag returns this.
      if (this.emailNotification == value) return this;
      return new BackupsImmutable(value, this.backupsToRetain, this.schedule);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Backups#getBackupsToRetain() backupsToRetain} attribute.
     * An equality check is used on attribute value to prevent copying of similar value.
     * @param value A new value for backupsToRetain
     * @return A modified copy of {@code this} object
     */
    public final BackupsImmutable backupsToRetain(Integer value) {
      Integer newValue = Objects.requireNonNull(value, "backupsToRetain");
      // equals rather than ==, because boxed Integers outside the small cache compare unequal by
      // identity. For example, two Integer.valueOf(200) objects are equal by value but usually not
      // the same object.
      if (this.backupsToRetain.equals(newValue)) return this;
      return new BackupsImmutable(this.emailNotification, newValue, this.schedule);
    }

    /**
     * Copy the current immutable object by setting a <i>defined</i> value for the {@link Backups#getSchedule() schedule} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for schedule
     * @return A modified copy of {@code this} object
     */
    public final BackupsImmutable schedule(BackupSchedule value) {
      // The reference check comes before the null check.
      if (this.schedule == value) return this;
      BackupSchedule newValue = Objects.requireNonNull(value, "schedule");
      return new BackupsImmutable(this.emailNotification, this.backupsToRetain, newValue);
    }

    /**
     * This instance is equal to all instances of {@code BackupsImmutable} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof BackupsImmutable
          && equalTo((BackupsImmutable) another);
    }

    private boolean equalTo(BackupsImmutable another) {
      return emailNotification == another.emailNotification
          && backupsToRetain.equals(another.backupsToRetain)
          && schedule.equals(another.schedule);
    }

    /**
     * Computes a hash code from attributes: {@code emailNotification}, {@code backupsToRetain}, {@code schedule}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      // Booleans.hashCode gives 1231 for true and 1237 for false. With false, the first step is
      // 5381 * 33 + 1237 = 178810.
      h += (h << 5) + Booleans.hashCode(emailNotification);
      h += (h << 5) + backupsToRetain.hashCode();
      h += (h << 5) + schedule.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code Backups} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return MoreObjects.toStringHelper("Backups")
          .omitNullValues()
          .add("emailNotification", emailNotification)
          .add("backupsToRetain", backupsToRetain)
          .add("schedule", schedule)
          .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class JsonDelegate implements Backups {
      boolean emailNotification;
      /**
       * Needed because a primitive false cannot be told apart from a missing key.
       */
      boolean emailNotificationSet;
      Integer backupsToRetain;
      BackupSchedule schedule;

      @JsonProperty("emailNotification")
      public void setEmailNotification(boolean emailNotification) {
        this.emailNotification = emailNotification;
        this.emailNotificationSet = true;
      }

      @JsonProperty("backupsToRetain")
      public void setBackupsToRetain(Integer backupsToRetain) {
        // Null here means the key was absent or null, and fromJson then leaves the default in
        // place.
        this.backupsToRetain = backupsToRetain;
      }

      @JsonProperty("schedule")
      public void setSchedule(BackupSchedule schedule) {
        this.schedule = schedule;
      }

      @Override
      public boolean getEmailNotification() { throw new UnsupportedOperationException(); }

      @Override
      public Integer getBackupsToRetain() { throw new UnsupportedOperationException(); }

      @Override
      public BackupSchedule getSchedule() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static BackupsImmutable fromJson(JsonDelegate json) {
      BackupsBuilder builder = new BackupsBuilder();
      if (json.emailNotificationSet) {
        builder.setEmailNotification(json.emailNotification);
      }
      if (json.backupsToRetain != null) {
        builder.setBackupsToRetain(json.backupsToRetain);
      }
      // A missing schedule keeps the required bit raised, so build() throws IllegalStateException
      // for such JSON.
      if (json.schedule != null) {
        builder.setSchedule(json.schedule);
      }
      return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link Backups} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Backups instance
     */
    public static BackupsImmutable copyOf(Backups instance) {
      if (instance instanceof BackupsImmutable) {
        // Already immutable, so it is returned without copying.
        return (BackupsImmutable) instance;
      }
      return new BackupsBuilder()
          .copyFrom(instance)
          .build();
    }
  }

  /**
   * A null builder yields a null schedule. build() normally does not reach this with null, because
   * the required bit is cleared only by setters and the getter.
   */
  private static BackupSchedule buildSchedule(BackupSchedule.Builder builder) {
    if (builder == null) {
      return null;
    }
    return builder.build();
  }

  private static BackupSchedule toImmutableSchedule(BackupSchedule value) {
    if (value == null) {
      return null;
    }
    return new BackupSchedule.Builder(value).build();
  }

  private static BackupSchedule.Builder toBuilderSchedule(BackupSchedule value) {
    if (value == null) {
      return null;
    }
    return new BackupSchedule.Builder(value);
  }
}
