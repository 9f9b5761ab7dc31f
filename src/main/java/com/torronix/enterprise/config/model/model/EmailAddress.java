/*
 * Wraps an email address string that Jackson reads from and writes to a bare JSON string.
 * Construction goes through of, which accepts the text only if jakarta.mail's InternetAddress
 * parses and validates it. Equality and hashing use the raw string.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.api.common.regex.RegexPattern;
import com.torronix.obfuscation.KeepName;

import jakarta.mail.internet.AddressException;
import jakarta.mail.internet.InternetAddress;

@KeepName
@Labels(
  value = "Internet email address conforming to most of RFC 822 syntax rules and by that allowing a majority of" +
    " internalized email addresses as well."
)
public final class EmailAddress {
  /**
   * A loose something@something pattern; isValid does not use it and relies on InternetAddress
   * instead.
   */
  public static final RegexPattern PATTERN = RegexPattern.of(".+@.+");
  @JsonValue
  public final String value;

  private EmailAddress(String value) {
    this.value = value;
  }

  /**
   * Also serves as the Jackson entry point, so deserializing an invalid address fails here as
   * well.
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  public static EmailAddress of(String value) {
    if (isValid(value)) {
      return new EmailAddress(value);
    } else {
      throw new IllegalArgumentException("invalid email address");
    }
  }

  /**
   * Any AddressException, whether raised while parsing or by validate, is turned into false
   * instead of propagating.
   */
  public static boolean isValid(String value) {
    try {
      new InternetAddress(value).validate();
      return true;
    } catch (AddressException e) {
      return false;
    }
  }

  /**
   * Returns the same string as the public field and toString.
   */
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
    EmailAddress address = (EmailAddress) o;
    return value.equals(address.value);
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }
}
