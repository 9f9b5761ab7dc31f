package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.torronix.annotation.ImmutableStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Mutable builder for LdapBindUser. Each required attribute owns one bit in initBits, and setting
 * the attribute clears that bit. build() refuses to run until every bit is cleared.
 */
public final class LdapBindUserBuilder {
  private static final long DN_BIT = 0x1L;
  private static final long PASSWORD_BIT = 0x2L;
  /**
   * 0x3 is DN_BIT | PASSWORD_BIT, so a new builder starts with both required attributes unset.
   */
  private long initBits = 0x3L;

  private String dn;
  private EncryptedSecret password;

  public final LdapBindUserBuilder mergeFrom(LdapBindUser instance) {
    Objects.requireNonNull(instance, "instance");
    setDn(instance.getDn());
    setPassword(instance.getPassword());
    return this;
  }

  /**
   * Initializes the value for the {@link LdapBindUser#getDn() dn} attribute.
   * <pre>
   * LDAP distinguished name.
   * e.g.  cn=read-only-admin,dc=example,dc=com
   * </pre>
   * @param dn The value for dn 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("dn")
  public final LdapBindUserBuilder setDn(String dn) {
    this.dn = Objects.requireNonNull(dn, "dn");
    // Clearing the bit records that dn was given. Calling this again only replaces the value, and
    // the bit stays cleared.
    initBits &= ~DN_BIT;
    return this;
  }

  /**
   * Initializes the value for the {@link LdapBindUser#getPassword() password} attribute.
   * <pre>
   * The password for the distinguished name.
   * </pre>
   * @param password The value for password 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("password")
  public final LdapBindUserBuilder setPassword(EncryptedSecret password) {
    this.password = Objects.requireNonNull(password, "password");
    initBits &= ~PASSWORD_BIT;
    return this;
  }

  /**
   * Resets the LdapBindUserBuilder.
   * @return {@code this} builder for use in a chained invocation, to forward a subset of method invocations
   */
  public LdapBindUserBuilder clear() {
    // Sets both bits again, so a reused builder needs dn and password before the next build().
    initBits = 0x3L;
    dn = null;
    password = null;
    return this;
  }

  /**
   * Builds a new {@link LdapBindUserImmutable}.
   * @return An immutable instance of LdapBindUser
   * @throws java.lang.IllegalStateException if any required attributes are missing
   */
  public LdapBindUserImmutable build() {
    // Any bit still set names a required attribute that was never given. For example, initBits 0x2
    // means password is missing.
    if (initBits != 0) {
      throw new IllegalStateException(missingAttributesMessage());
    }
    return new LdapBindUserImmutable(dn, password);
  }

  private String missingAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    // Bits are checked in order, so dn is listed before password. For example, initBits 0x3 gives
    // "[dn, password]".
    if ((initBits & DN_BIT) != 0) attributes.add("dn");
    if ((initBits & PASSWORD_BIT) != 0) attributes.add("password");
    return "Cannot build LdapBindUser, some of required attributes are not set " + attributes;
  }

  @ImmutableStyle
  public static final class LdapBindUserImmutable implements LdapBindUser {
    private final String dn;
    private final EncryptedSecret password;

    /**
     * No null checks happen here because build() and the withers pass only values already checked
     * non-null.
     */
    private LdapBindUserImmutable(String dn, EncryptedSecret password) {
      this.dn = dn;
      this.password = password;
    }

    /**
     * LDAP distinguished name.
     * e.g.  cn=read-only-admin,dc=example,dc=com
     * @return the value for dn
     */
    @JsonProperty("dn")
    @Override
    public String getDn() {
      return dn;
    }

    /**
     * The password for the distinguished name.
     * @return the value for password
     */
    @JsonProperty("password")
    @Override
    public EncryptedSecret getPassword() {
      return password;
    }

    /**
     * @param value A new value for dn, valid non-null value
     * @return A modified copy of the {@code this} object
     */
    public final LdapBindUserImmutable dn(String value) {
      String newValue = Objects.requireNonNull(value, "dn");
      // Returns this when dn is equal, so no copy is made. dn is compared with equals.
      if (this.dn.equals(newValue)) return this;
      return new LdapBindUserImmutable(newValue, password);
    }

    /**
     * @param value A new value for password, valid non-null value
     * @return A modified copy of the {@code this} object
     */
    public final LdapBindUserImmutable password(EncryptedSecret value) {
      // password is compared by identity, so an equal but distinct secret still yields a new
      // instance. The field is non-null, so a null argument gets past this check and fails at
      // requireNonNull.
      if (this.password == value) return this;
      EncryptedSecret newValue = Objects.requireNonNull(value, "password");
      return new LdapBindUserImmutable(dn, newValue);
    }

    /**
     * This instance is equal to all instances of {@code LdapBindUserImmutable} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof LdapBindUserImmutable
          && equalTo((LdapBindUserImmutable) another);
    }

    private boolean equalTo(LdapBindUserImmutable another) {
      // Both fields are non-null in every instance this class creates, so plain equals is enough.
      return dn.equals(another.dn)
          && password.equals(another.password);
    }

    /**
     * Computes a hash code from attributes: {@code dn}, {@code password}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      // Starts at 5381 and folds in each field as h * 33 + field hash, because h + (h << 5) equals
      // 33h. Fields go in declaration order, and int overflow wraps.
      int h = 5381;
      h += (h << 5) + dn.hashCode();
      h += (h << 5) + password.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code LdapBindUser} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      // omitNullValues drops null fields from the printed form.
      return MoreObjects.toStringHelper("LdapBindUser")
          .omitNullValues()
          .add("dn", dn)
          .add("password", password)
          .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class LdapBindUserJson implements LdapBindUser {
      /**
       * Jackson fills these fields through the setters below. fromJson reads them directly, which
       * is why the interface getters only throw.
       */
      String dn;
      EncryptedSecret password;
      @JsonProperty("dn")
      public void setDn(String dn) {
        this.dn = dn;
      }
      @JsonProperty("password")
      public void setPassword(EncryptedSecret password) {
        this.password = password;
      }
      @Override
      public String getDn() { throw new UnsupportedOperationException(); }
      @Override
      public EncryptedSecret getPassword() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static LdapBindUserImmutable fromJson(LdapBindUserJson json) {
      LdapBindUserBuilder builder = new LdapBindUserBuilder();
      // A missing JSON property leaves its bit set. build() then throws IllegalStateException
      // naming the attribute, instead of setDn throwing NullPointerException.
      if (json.dn != null) {
        builder.setDn(json.dn);
      }
      if (json.password != null) {
        builder.setPassword(json.password);
      }
      return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link LdapBindUser} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable LdapBindUser instance
     */
    public static LdapBindUserImmutable copyOf(LdapBindUser instance) {
      // An instance that is already LdapBindUserImmutable is shared, not copied.
      if (instance instanceof LdapBindUserImmutable) {
        return (LdapBindUserImmutable) instance;
      }
      return new LdapBindUserBuilder()
          .mergeFrom(instance)
          .build();
    }
  }
}
