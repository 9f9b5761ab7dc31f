/*
 * Builds immutable SMTP authentication values, each made of an auth type, a username and an
 * encrypted password, and reads them from JSON. The builder keeps one bit per required attribute
 * in unsetBits and clears it when a non-null value is set, and build refuses to construct the
 * value until all three bits are clear. The nested immutable class is what build returns; it
 * offers withers that copy on change, plus value-based equality and hashing. JSON is first bound
 * into a loose holder class and then fed through the same builder, so a missing field surfaces as
 * the builder's IllegalStateException.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.torronix.annotations.ImmutableStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SmtpAuthenticationBuilder {

  /**
   * Each flag owns one bit of unsetBits, and the starting value 0x7 is the OR of all three,
   * meaning nothing has been set yet.
   */
  private static final long TYPE_FLAG = 0x1L;
  private static final long USERNAME_FLAG = 0x2L;
  private static final long PASSWORD_FLAG = 0x4L;
  // One bit per required attribute that has not been set yet
  private long unsetBits = 0x7L;

  private SmtpAuthentication.AuthType type;
  private String username;
  private EncryptedSecret password;

  /**
   * Copies all three attributes through the normal setters, so each one clears its bit, a null
   * getter result throws NullPointerException, and values set earlier are overwritten.
   */
  public final SmtpAuthenticationBuilder copyFrom(SmtpAuthentication instance) {
    Objects.requireNonNull(instance, "instance");
    setType(instance.getType());
    setUsername(instance.getUsername());
    setPassword(instance.getPassword());
    return this;
  }

  @JsonProperty("type")
  public final SmtpAuthenticationBuilder setType(SmtpAuthentication.AuthType type) {
    this.type = Objects.requireNonNull(type, "type");
    // Clears only this attribute's bit; calling the setter again leaves the mask as it is and just
    // replaces the value.
    unsetBits &= ~TYPE_FLAG;
    return this;
  }

  @JsonProperty("username")
  public final SmtpAuthenticationBuilder setUsername(String username) {
    this.username = Objects.requireNonNull(username, "username");
    unsetBits &= ~USERNAME_FLAG;
    return this;
  }

  @JsonProperty("password")
  public final SmtpAuthenticationBuilder setPassword(EncryptedSecret password) {
    this.password = Objects.requireNonNull(password, "password");
    unsetBits &= ~PASSWORD_FLAG;
    return this;
  }

  public SmtpAuthenticationBuilder clear() {
    // Restores every bit, so a reused builder must have all attributes set again before build
    // succeeds.
    unsetBits = 0x7L;
    type = null;
    username = null;
    password = null;
    return this;
  }

  public SmtpAuthenticationImmutable build() {
    // Any remaining bit means an attribute was never set; for example, after setType and
    // setPassword the mask is 0x7 & ~0x1 & ~0x4 = 0x2, so the message names only username.
    if (unsetBits != 0L) {
      throw new IllegalStateException(describeUnsetAttributes());
    }
    return new SmtpAuthenticationImmutable(type, username, password);
  }

  private String describeUnsetAttributes() {
    List<String> attributes = new ArrayList<>();
    if ((unsetBits & TYPE_FLAG) != 0L) attributes.add("type");
    if ((unsetBits & USERNAME_FLAG) != 0L) attributes.add("username");
    if ((unsetBits & PASSWORD_FLAG) != 0L) attributes.add("password");
    return "Cannot build SmtpAuthentication, some of required attributes are not set " + attributes;
  }

  @ImmutableStyle
  public static final class SmtpAuthenticationImmutable implements SmtpAuthentication {
    private final SmtpAuthentication.AuthType type;
    private final String username;
    private final EncryptedSecret password;

    /**
     * Private, so instances come only from the enclosing builder or the withers below, and both
     * have already rejected null for each field.
     */
    private SmtpAuthenticationImmutable (SmtpAuthentication.AuthType type, String username, EncryptedSecret password) {
      this.type = type;
      this.username = username;
      this.password = password;
    }

    @Override
    @JsonProperty("type")
    public SmtpAuthentication.AuthType getType() {
      return type;
    }

    @Override
    @JsonProperty("username")
    public String getUsername() {
      return username;
    }

    @Override
    @JsonProperty("password")
    public EncryptedSecret getPassword() {
      return password;
    }

    /**
     * The reference check returns this for the same object; otherwise null is rejected, and an
     * equal but distinct value still returns this, so a new instance appears only on a real
     * change.
     */
    public final SmtpAuthenticationImmutable type(SmtpAuthentication.AuthType value) {
      if (this.type == value) return this;
      SmtpAuthentication.AuthType newValue = Objects.requireNonNull(value, "type");
      if (this.type.equals(newValue)) return this;
      return new SmtpAuthenticationImmutable(newValue, this.username, this.password);
    }

    public final SmtpAuthenticationImmutable username(String value) {
      String newValue = Objects.requireNonNull(value, "username");
      if (this.username.equals(newValue)) return this;
      return new SmtpAuthenticationImmutable(this.type, newValue, this.password);
    }

    /**
     * Returns this only when the same reference is passed; any other non-null value yields a new
     * instance that keeps type and username.
     */
    public final SmtpAuthenticationImmutable password(EncryptedSecret value) {
      if (this.password == value) return this;
      EncryptedSecret newValue = Objects.requireNonNull(value, "password");
      return new SmtpAuthenticationImmutable(this.type, this.username, newValue);
    }

    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof SmtpAuthenticationImmutable
          && equalTo((SmtpAuthenticationImmutable) another);
    }

    private boolean equalTo(SmtpAuthenticationImmutable another) {
      return type.equals(another.type)
          && username.equals(another.username)
          && password.equals(another.password);
    }

    @Override
    public int hashCode() {
      // Each step computes h = 33 * h + fieldHash and wraps on int overflow; starting from 5381,
      // the first step gives 177573 plus the type's hash.
      int h = 5381;
      h += (h << 5) + type.hashCode();
      h += (h << 5) + username.hashCode();
      h += (h << 5) + password.hashCode();
      return h;
    }

    @Override
    public String toString() {
      // Every field is non-null on instances built here, so omitNullValues drops nothing from the
      // output.
      return MoreObjects.toStringHelper("SmtpAuthentication")
          .omitNullValues()
          .add("type", type)
          .add("username", username)
          .add("password", password)
          .toString();
    }

    /**
     * Mutable holder that Jackson fills through the setters with field auto-detection off; its
     * setters accept null and its getters throw, because it exists only to be handed to fromJson.
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class SmtpAuthenticationJson implements SmtpAuthentication {
      SmtpAuthentication.AuthType type;
      String username;
      EncryptedSecret password;

      @JsonProperty("type")
      public void setType(SmtpAuthentication.AuthType type) {
        this.type = type;
      }

      @JsonProperty("username")
      public void setUsername(String username) {
        this.username = username;
      }

      @JsonProperty("password")
      public void setPassword(EncryptedSecret password) {
        this.password = password;
      }

      @Override
      public SmtpAuthentication.AuthType getType() { throw new UnsupportedOperationException(); }
      @Override
      public String getUsername() { throw new UnsupportedOperationException(); }
      @Override
      public EncryptedSecret getPassword() { throw new UnsupportedOperationException(); }
    }

    /**
     * Jackson binds the whole input into SmtpAuthenticationJson and passes it here; null fields
     * are skipped so the builder's setters do not throw, which leaves build to report them as
     * unset, e.g. input without a password fails with an IllegalStateException naming password.
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static SmtpAuthenticationImmutable fromJson(SmtpAuthenticationJson json) {
      SmtpAuthenticationBuilder builder = new SmtpAuthenticationBuilder();
      if (json.type != null) {
        builder.setType(json.type);
      }
      if (json.username != null) {
        builder.setUsername(json.username);
      }
      if (json.password != null) {
        builder.setPassword(json.password);
      }
      return builder.build();
    }

    /**
     * An existing immutable instance is returned as it is, since it cannot change; any other
     * implementation is copied through the builder, which throws if a getter returns null.
     */
    public static SmtpAuthenticationImmutable copyOf(SmtpAuthentication instance) {
      if (instance instanceof SmtpAuthenticationImmutable) {
        return (SmtpAuthenticationImmutable) instance;
      }
      return new SmtpAuthenticationBuilder()
          .copyFrom(instance)
          .build();
    }
  }
}
