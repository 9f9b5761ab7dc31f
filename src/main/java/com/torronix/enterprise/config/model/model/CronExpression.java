/*
 * Holds a cron expression as a string that Jackson reads from and writes to a bare JSON string,
 * with equality and hashing based on that string.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.torronix.enterprise.api.common.regex.RegexPattern;
import com.torronix.obfuscation.KeepName;

@KeepName
public final class CronExpression {
  // minutes, hours, days of month, months, days of week
  public static final RegexPattern PATTERN = RegexPattern.of(
    "(?:\\*|(?:(?:\\*\\/)?[1-5]?[0-9])) (?:\\*|(?:(?:\\*\\/)?(?:1?[0-9]|2[0-3]))) (?:\\*|(?:(?:\\*\\/)?(?:[1-9]|[12][0-9]|3[0-1]))) (?:\\*|(?:(?:\\*\\/)?(?:[1-9]|1[0-2]))) (?:\\*|(?:(?:\\*\\/)?[0-6]))"
  );

  @JsonValue
  public final String value;

  /**
   * Stores the string as given; a null value would make equals and hashCode throw.
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  public CronExpression(String value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    CronExpression expression = (CronExpression) o;
    return value.equals(expression.value);
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }
}
