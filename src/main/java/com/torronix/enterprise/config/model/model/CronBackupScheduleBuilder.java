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

public final class CronBackupScheduleBuilder {
  /**
   * Bit 0x1 in initBits means expression is still unset; build() succeeds only once initBits is
   * back to 0.
   */
  private static final long INIT_BIT_EXPRESSION = 0x1L;
  private long initBits = 0x1L;

  private CronExpression expression;

  public final CronBackupScheduleBuilder copyFrom(CronBackupSchedule instance) {
    Objects.requireNonNull(instance, "instance");
    setExpression(instance.getExpression());
    return this;
  }

  @JsonProperty("expression")
  public final CronBackupScheduleBuilder setExpression(CronExpression expression) {
    this.expression = Objects.requireNonNull(expression, "expression");
    // requireNonNull runs first, so a null argument throws before the bit is cleared, and build()
    // still fails afterwards.
    initBits &= ~INIT_BIT_EXPRESSION;
    return this;
  }

  public CronBackupScheduleBuilder clear() {
    // Restores the required bit, so build() fails again until setExpression is called.
    initBits = 0x1L;
    expression = null;
    return this;
  }

  public CronBackupScheduleImmutable build() {
    if (initBits != 0) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
    return new CronBackupScheduleImmutable(expression);
  }

  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if ((initBits & INIT_BIT_EXPRESSION) != 0) attributes.add("expression");
    return "Cannot build CronBackupSchedule, some of required attributes are not set " + attributes;
  }

  @ImmutableStyle
  public static final class CronBackupScheduleImmutable implements CronBackupSchedule {
    private final CronExpression expression;

    private CronBackupScheduleImmutable(CronExpression expression) {
      this.expression = expression;
    }

    @Override
    @JsonProperty("expression")
    public CronExpression getExpression() {
      return expression;
    }

    /**
     * Copy the current immutable object by setting a new value for the {@link CronBackupSchedule#getExpression() expression} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for expression
     * @return A modified copy of the {@code this} object
     */
    public final CronBackupScheduleImmutable expression(CronExpression value) {
      // The same reference returns this; any other value must be non-null.
      if (this.expression == value) return this;
      CronExpression newValue = Objects.requireNonNull(value, "expression");
      return new CronBackupScheduleImmutable(newValue);
    }

    /**
     * This instance is equal to all instances of {@code CronBackupScheduleImmutable} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof CronBackupScheduleImmutable
          && equalTo((CronBackupScheduleImmutable) another);
    }

    private boolean equalTo(CronBackupScheduleImmutable another) {
      // expression is never null here, because the private constructor is reached only from
      // build(), which requires it, and from expression(), which rejects null.
      return expression.equals(another.expression);
    }

    /**
     * Computes a hash code from attributes: {@code expression}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      // With the 5381 seed this is 5381 * 33 + expression.hashCode(), which is 177573 plus that
      // hash.
      h += (h << 5) + expression.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code CronBackupSchedule} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return MoreObjects.toStringHelper("CronBackupSchedule")
          .omitNullValues()
          .add("expression", expression)
          .toString();
    }

    /**
     * Mutable holder that Jackson binds JSON into before the immutable value is built.
     */
    @Deprecated
    @JsonDeserialize
    @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class CronBackupScheduleJson implements CronBackupSchedule {
      /**
       * Jackson fills only this setter; the getter throws, so fromJson reads the field directly.
       */
      CronExpression expression;

      @JsonProperty("expression")
      public void setExpression(CronExpression expression) {
        this.expression = expression;
      }

      @Override
      public CronExpression getExpression() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static CronBackupScheduleImmutable fromJson(CronBackupScheduleJson json) {
      CronBackupScheduleBuilder builder = new CronBackupScheduleBuilder();
      // An absent or null expression skips the setter, so build() throws IllegalStateException
      // naming expression instead of creating an instance with a null attribute.
      if (json.expression != null) {
        builder.setExpression(json.expression);
      }
      return builder.build();
    }

    public static CronBackupScheduleImmutable copyOf(CronBackupSchedule instance) {
      // An existing immutable instance is returned as is, without a copy.
      if (instance instanceof CronBackupScheduleImmutable) {
        return (CronBackupScheduleImmutable) instance;
      }
      return new CronBackupScheduleBuilder()
          .copyFrom(instance)
          .build();
    }
  }
}
