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

/**
 * Builds instances of type {@link LdapUserAttributesImmutable LdapUserAttributes}, the LDAP user attributes
 * to extract from the directory server. Initialize all attributes and then invoke the {@link #build()} method.
 */
public final class LdapUserAttributesBuilder {

  /**
   * One bit per required attribute, from userName 0x1 up to uuid 0x10. All five start unset, hence
   * 0x1f. Setters clear their bit, and build() needs every bit cleared.
   */
  private static final long USER_NAME_BIT = 0x1L;
  private static final long FIRST_NAME_BIT = 0x2L;
  private static final long LAST_NAME_BIT = 0x4L;
  private static final long EMAIL_BIT = 0x8L;
  private static final long UUID_BIT = 0x10L;
  // bits of the required attributes that are not set yet
  private long initBits = 0x1fL;

  private String userName;
  private String firstName;
  private String lastName;
  private String email;
  private String uuid;

  /**
   * Fill a builder with attribute values from the provided {@code LdapUserAttributes} instance.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
  public final LdapUserAttributesBuilder copyFrom(LdapUserAttributes instance) {
    // Every getter of the source must return non-null, because each setter rejects null with
    // NullPointerException. A partial copy is left behind if one of the later getters fails.
    Objects.requireNonNull(instance, "instance");
    setUserName(instance.getUserName());
    setFirstName(instance.getFirstName());
    setLastName(instance.getLastName());
    setEmail(instance.getEmail());
    setUuid(instance.getUuid());
    return this;
  }

  /**
   * Initializes the value for the {@link LdapUserAttributes#getUserName() userName} attribute.
   * @param userName The value for userName 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("userName")
  public final LdapUserAttributesBuilder setUserName(String userName) {
    // The bit is cleared only after the null check passes. A rejected null leaves userName still
    // marked as unset.
    this.userName = Objects.requireNonNull(userName, "userName");
    initBits &= ~USER_NAME_BIT;
    return this;
  }

  /**
   * Initializes the value for the {@link LdapUserAttributes#getFirstName() firstName} attribute.
   * @param firstName The value for firstName 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("firstName")
  public final LdapUserAttributesBuilder setFirstName(String firstName) {
    this.firstName = Objects.requireNonNull(firstName, "firstName");
    initBits &= ~FIRST_NAME_BIT;
    return this;
  }

  /**
   * Initializes the value for the {@link LdapUserAttributes#getLastName() lastName} attribute.
   * @param lastName The value for lastName 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("lastName")
  public final LdapUserAttributesBuilder setLastName(String lastName) {
    this.lastName = Objects.requireNonNull(lastName, "lastName");
    initBits &= ~LAST_NAME_BIT;
    return this;
  }

  /**
   * Initializes the value for the {@link LdapUserAttributes#getEmail() email} attribute.
   * @param email The value for email 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("email")
  public final LdapUserAttributesBuilder setEmail(String email) {
    this.email = Objects.requireNonNull(email, "email");
    initBits &= ~EMAIL_BIT;
    return this;
  }

  /**
   * Initializes the value for the {@link LdapUserAttributes#getUuid() uuid} attribute.
   * @param uuid The value for uuid 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("uuid")
  public final LdapUserAttributesBuilder setUuid(String uuid) {
    this.uuid = Objects.requireNonNull(uuid, "uuid");
    initBits &= ~UUID_BIT;
    return this;
  }

  /**
   * Resets this builder to its initial state.
   * @return {@code this} builder for use in a chained invocation
   */
  public LdapUserAttributesBuilder clear() {
    // Must equal the initial value of initBits, so a cleared builder again requires all five
    // attributes.
    initBits = 0x1fL;
    userName = null;
    firstName = null;
    lastName = null;
    email = null;
    uuid = null;
    return this;
  }

  /**
   * Builds a new {@link LdapUserAttributesImmutable LdapUserAttributes}.
   * @return An immutable instance of LdapUserAttributes
   * @throws java.lang.IllegalStateException if any required attributes are missing
   */
  public LdapUserAttributesImmutable build() {
    // For example, after setting only userName and email, initBits is 0x1f & ~0x1 & ~0x8 = 0x16,
    // and the message lists [firstName, lastName, uuid].
    if (initBits != 0) {
      throw new IllegalStateException(missingAttributesMessage());
    }
    return new LdapUserAttributesImmutable(userName, firstName, lastName, email, uuid);
  }

  private String missingAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if ((initBits & USER_NAME_BIT) != 0) attributes.add("userName");
    if ((initBits & FIRST_NAME_BIT) != 0) attributes.add("firstName");
    if ((initBits & LAST_NAME_BIT) != 0) attributes.add("lastName");
    if ((initBits & EMAIL_BIT) != 0) attributes.add("email");
    if ((initBits & UUID_BIT) != 0) attributes.add("uuid");
    return "Cannot build LdapUserAttributes, some of required attributes are not set " + attributes;
  }

  /**
   * An immutable implementation of {@link LdapUserAttributes}.
   * <p>
   * Use {@link LdapUserAttributesBuilder} to create immutable instances.
   */
  @ImmutableStyle
  public static final class LdapUserAttributesImmutable implements LdapUserAttributes {

    /**
     * Instances from build() have all five fields non-null. equals, hashCode and the copy methods
     * rely on this and call methods on the fields without null checks.
     */
    private final String userName;
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String uuid;

    private LdapUserAttributesImmutable(
        String userName,
        String firstName,
        String lastName,
        String email,
        String uuid) {
      this.userName = userName;
      this.firstName = firstName;
      this.lastName = lastName;
      this.email = email;
      this.uuid = uuid;
    }

    /**
     * Used for JSON deserialization.
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class JsonDto implements LdapUserAttributes {
      /**
       * Jackson fills these fields through the setters below. fromJson reads the fields directly,
       * so the interface getters are not used there and throw.
       */
      String userName;
      String firstName;
      String lastName;
      String email;
      String uuid;

      @JsonProperty("userName")
      public void setUserName(String userName) {
        this.userName = userName;
      }

      @JsonProperty("firstName")
      public void setFirstName(String firstName) {
        this.firstName = firstName;
      }

      @JsonProperty("lastName")
      public void setLastName(String lastName) {
        this.lastName = lastName;
      }

      @JsonProperty("email")
      public void setEmail(String email) {
        this.email = email;
      }

      @JsonProperty("uuid")
      public void setUuid(String uuid) {
        this.uuid = uuid;
      }

      @Override
      public String getUserName() { throw new UnsupportedOperationException(); }

      @Override
      public String getFirstName() { throw new UnsupportedOperationException(); }

      @Override
      public String getLastName() { throw new UnsupportedOperationException(); }

      @Override
      public String getEmail() { throw new UnsupportedOperationException(); }

      @Override
      public String getUuid() { throw new UnsupportedOperationException(); }

    }

    /**
     * Creates an instance from its deserialized JSON form.
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static LdapUserAttributesImmutable fromJson(JsonDto json) {
      LdapUserAttributesBuilder builder = new LdapUserAttributesBuilder();
      // Only non-null values are passed on. A missing or null property leaves its bit set, and
      // build() names it in an IllegalStateException instead of a setter throwing
      // NullPointerException.
      if (json.userName != null) {
        builder.setUserName(json.userName);
      }
      if (json.firstName != null) {
        builder.setFirstName(json.firstName);
      }
      if (json.lastName != null) {
        builder.setLastName(json.lastName);
      }
      if (json.email != null) {
        builder.setEmail(json.email);
      }
      if (json.uuid != null) {
        builder.setUuid(json.uuid);
      }
      return builder.build();
    }

    /**
     * {@inheritDoc}
     */
    @JsonProperty("userName")
    @Override
    public String getUserName() {
      return userName;
    }

    /**
     * {@inheritDoc}
     */
    @JsonProperty("firstName")
    @Override
    public String getFirstName() {
      return firstName;
    }

    /**
     * {@inheritDoc}
     */
    @JsonProperty("lastName")
    @Override
    public String getLastName() {
      return lastName;
    }

    /**
     * {@inheritDoc}
     */
    @JsonProperty("email")
    @Override
    public String getEmail() {
      return email;
    }

    /**
     * {@inheritDoc}
     */
    @JsonProperty("uuid")
    @Override
    public String getUuid() {
      return uuid;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LdapUserAttributes#getUserName() userName} attribute.
     * A value is assigned to {@code userName} attribute from {@code value} parameter.
     * <p><em>If the same as the current value, this instance is returned.</em></p>
     * @param value The value for userName
     * @return A modified copy of the {@code this} object
     */
    public final LdapUserAttributesImmutable userName(String value) {
      String newValue = Objects.requireNonNull(value, "userName");
      // An equal value returns this instance instead of allocating a copy. A null value is
      // rejected before the comparison.
      if (this.userName.equals(newValue)) return this;
      return new LdapUserAttributesImmutable(
          newValue,
          this.firstName,
          this.lastName,
          this.email,
          this.uuid);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LdapUserAttributes#getFirstName() firstName} attribute.
     * A value is assigned to {@code firstName} attribute from {@code value} parameter.
     * <p><em>If the same as the current value, this instance is returned.</em></p>
     * @param value The value for firstName
     * @return A modified copy of the {@code this} object
     */
    public final LdapUserAttributesImmutable firstName(String value) {
      String newValue = Objects.requireNonNull(value, "firstName");
      if (this.firstName.equals(newValue)) return this;
      return new LdapUserAttributesImmutable(
          this.userName,
          newValue,
          this.lastName,
          this.email,
          this.uuid);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LdapUserAttributes#getLastName() lastName} attribute.
     * A value is assigned to {@code lastName} attribute from {@code value} parameter.
     * <p><em>If the same as the current value, this instance is returned.</em></p>
     * @param value The value for lastName
     * @return A modified copy of the {@code this} object
     */
    public final LdapUserAttributesImmutable lastName(String value) {
      String newValue = Objects.requireNonNull(value, "lastName");
      if (this.lastName.equals(newValue)) return this;
      return new LdapUserAttributesImmutable(
          this.userName,
          this.firstName,
          newValue,
          this.email,
          this.uuid);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LdapUserAttributes#getEmail() email} attribute.
     * A value is assigned to {@code email} attribute from {@code value} parameter.
     * <p><em>If the same as the current value, this instance is returned.</em></p>
     * @param value The value for email
     * @return A modified copy of the {@code this} object
     */
    public final LdapUserAttributesImmutable email(String value) {
      String newValue = Objects.requireNonNull(value, "email");
      if (this.email.equals(newValue)) return this;
      return new LdapUserAttributesImmutable(
          this.userName,
          this.firstName,
          this.lastName,
          newValue,
          this.uuid);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LdapUserAttributes#getUuid() uuid} attribute.
     * A value is assigned to {@code uuid} attribute from {@code value} parameter.
     * <p><em>If the same as the current value, this instance is returned.</em></p>
     * @param value The value for uuid
     * @return A modified copy of the {@code this} object
     */
    public final LdapUserAttributesImmutable uuid(String value) {
      String newValue = Objects.requireNonNull(value, "uuid");
      if (this.uuid.equals(newValue)) return this;
      return new LdapUserAttributesImmutable(
          this.userName,
          this.firstName,
          this.lastName,
          this.email,
          newValue);
    }

    /**
     * This instance is equal to all instances of {@code LdapUserAttributesImmutable} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof LdapUserAttributesImmutable
          && equalTo((LdapUserAttributesImmutable) another);
    }

    private boolean equalTo(LdapUserAttributesImmutable another) {
      // No null guard is needed here, because build() never produces a null field.
      return userName.equals(another.userName)
          && firstName.equals(another.firstName)
          && lastName.equals(another.lastName)
          && email.equals(another.email)
          && uuid.equals(another.uuid);
    }

    /**
     * Computes a hash code from attributes: {@code userName}, {@code firstName}, {@code lastName}, {@code email}, {@code uuid}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      // Each step computes h = 33 * h + fieldHash, since h + (h << 5) is 33h; int overflow wraps
      // silently. For example, if userName hashes to 0, h becomes 5381 * 33 = 177573 after the
      // first step.
      int h = 5381;
      h += (h << 5) + userName.hashCode();
      h += (h << 5) + firstName.hashCode();
      h += (h << 5) + lastName.hashCode();
      h += (h << 5) + email.hashCode();
      h += (h << 5) + uuid.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code LdapUserAttributes} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      // omitNullValues changes nothing for instances from build(), since none of their fields is
      // null.
      return MoreObjects.toStringHelper("LdapUserAttributes")
          .omitNullValues()
          .add("userName", userName)
          .add("firstName", firstName)
          .add("lastName", lastName)
          .add("email", email)
          .add("uuid", uuid)
          .toString();
    }

    /**
     * Returns the instance itself if it already is a {@code LdapUserAttributesImmutable},
     * otherwise an immutable copy of it.
     * @param instance The instance to copy
     * @return An immutable instance of {@code LdapUserAttributes}
     */
    public static LdapUserAttributesImmutable copyOf(LdapUserAttributes instance) {
      // An instance that is already immutable is returned as it is. Anything else is copied, and
      // copyFrom throws NullPointerException if any getter returns null.
      if (instance instanceof LdapUserAttributesImmutable) {
        return (LdapUserAttributesImmutable) instance;
      }
      return new LdapUserAttributesBuilder()
          .copyFrom(instance)
          .build();
    }
  }
}
