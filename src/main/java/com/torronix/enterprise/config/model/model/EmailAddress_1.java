/*
 * Wraps an email address string that Jackson serializes as a bare JSON string. of accepts only
 * text that matches PATTERN, and equality and hashing use the raw string.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.torronix.enterprise.api.common.regex.RegexPattern;
import com.torronix.obfuscation.KeepName;

@KeepName
public final class EmailAddress_1 {
  public static final RegexPattern PATTERN = RegexPattern.of("\"{0,1}[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*\"{0,1}@\\[{0,1}(?:[a-zA-Z0-9-]+\\.)+([a-zA-Z]{2,7}|[0-9]{1,3})\\]{0,1}");
  @JsonValue
  public final String value;

  private EmailAddress_1(String value) {
    this.value = value;
  }

  /**
   * Rejected input throws IllegalStateException, including when Jackson deserializes through this
   * factory.
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  public static EmailAddress_1 of(String value) {
    if (isValid(value)) {
      return new EmailAddress_1(value);
    } else {
      throw new IllegalStateException("email does not match pattern");
    }
  }

  public static boolean isValid(String value) {
    // more or less the common RFC822 address pattern but also accepting a bracketed IP address as domain
    return PATTERN.matches(value);
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    EmailAddress_1 address = (EmailAddress_1) o;
    return value.equals(address.value);
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }
}
