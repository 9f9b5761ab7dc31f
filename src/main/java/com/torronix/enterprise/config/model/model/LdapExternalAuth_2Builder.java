package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.torronix.annotations.ImmutableStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Builds instances of type {@link LdapExternalAuth_2Immutable LdapExternalAuth_2}. Initialize
 * attributes and then invoke the {@link #build()} method to create an immutable
 * instance.
 *
 * <em>{@code LdapExternalAuth_2Builder} is not thread-safe.</em>
 */
public final class LdapExternalAuth_2Builder {

  /**
   * Each bit marks one required attribute that is still unset: displayName 0x1, connectionUrl 0x2,
   * users 0x4 and roles 0x8, so 0xf means none are set yet. Setters clear their bit, and build()
   * refuses to run while any bit remains. bindUser has no bit because it is optional.
   */
  private static final long DISPLAY_NAME_BIT = 0x1L;
  private static final long CONNECTION_URL_BIT = 0x2L;
  private static final long USERS_BIT = 0x4L;
  private static final long ROLES_BIT = 0x8L;
  // bits of the required attributes that are not set yet
  private long initBits = 0xfL;

  private String displayName;
  private String connectionUrl;
  private LdapBindUserBuilder bindUser;
  private LdapUsers_2Builder users;
  private LdapRoles_1.Builder roles;

  /**
   * Copies the attribute values of the provided instance into this builder.
   * @param instance the instance from which to copy values
   * @return this builder for use in a chained invocation
   */
  public final LdapExternalAuth_2Builder copyFrom(LdapExternalAuth_2 instance) {
    Objects.requireNonNull(instance, "instance");
    copyFromAny(instance);
    return this;
  }

  /**
   * Copies the attribute values of the provided instance into this builder.
   * @param instance the instance from which to copy values
   * @return this builder for use in a chained invocation
   */
  public final LdapExternalAuth_2Builder copyFrom(ExternalAuth_2 instance) {
    Objects.requireNonNull(instance, "instance");
    copyFromAny(instance);
    return this;
  }

  private void copyFromAny(Object object) {
    // These two checks are independent rather than else-if. An object that implements both
    // interfaces gets its LDAP attributes and its display name copied in one call.
    if (object instanceof LdapExternalAuth_2) {
      LdapExternalAuth_2 instance = (LdapExternalAuth_2) object;
      Optional<LdapBindUser> bindUserOptional = instance.getBindUser();
      // An absent bindUser on the source leaves whatever bind user this builder already holds; it
      // is not cleared.
      if (bindUserOptional.isPresent()) {
        setBindUserOptional(bindUserOptional);
      }
      setConnectionUrl(instance.getConnectionUrl());
      setUsers(instance.getUsers());
      setRoles(instance.getRoles());
    }
    if (object instanceof ExternalAuth_2) {
      ExternalAuth_2 instance = (ExternalAuth_2) object;
      setDisplayName(instance.getDisplayName());
    }
  }

  /**
   * Initializes the value for the {@link ExternalAuth_2#getDisplayName() displayName} attribute.
   * @param displayName The value for displayName 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("displayName")
  public final LdapExternalAuth_2Builder setDisplayName(String displayName) {
    // The bit is cleared only after the null check passes. A rejected null leaves displayName
    // still marked as unset.
    this.displayName = Objects.requireNonNull(displayName, "displayName");
    initBits &= ~DISPLAY_NAME_BIT;
    return this;
  }

  /**
   * Initializes the value for the {@link LdapExternalAuth_2#getConnectionUrl() connectionUrl} attribute.
   * @param connectionUrl The value for connectionUrl 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("connectionUrl")
  public final LdapExternalAuth_2Builder setConnectionUrl(String connectionUrl) {
    this.connectionUrl = Objects.requireNonNull(connectionUrl, "connectionUrl");
    initBits &= ~CONNECTION_URL_BIT;
    return this;
  }

  /**
   * Initializes the optional value {@link LdapExternalAuth_2#getBindUser() bindUser} to bindUser.
   * @param bindUser The value for bindUser
   * @return {@code this} builder for use in a chained invocation
   */
  public final LdapExternalAuth_2Builder setBindUser(LdapBindUser bindUser) {
    // The value is loaded into a fresh builder, so this builder never holds the caller's object.
    this.bindUser = new LdapBindUserBuilder().mergeFrom(Objects.requireNonNull(bindUser, "bindUser"));
    return this;
  }

  /**
   * Returns the builder for the {@link LdapExternalAuth_2#getBindUser() bindUser} attribute,
   * creating an empty one if none is set.
   * @return The builder for bindUser
   */
  @JsonProperty("bindUser")
  public final LdapBindUserBuilder getBindUserBuilder() {
    if (bindUser == null) {
      bindUser = new LdapBindUserBuilder();
    }
    return bindUser;
  }

  /**
   * Initializes the value for the {@link LdapExternalAuth_2#getBindUser() bindUser} attribute.
   * @param bindUser The value for bindUser
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("bindUser")
  public final LdapExternalAuth_2Builder setBindUserBuilder(LdapBindUserBuilder bindUser) {
    // Stores the caller's builder itself, not a copy, so changes the caller makes to it before
    // build() show up in the result. Null leaves bindUser absent.
    this.bindUser = bindUser;
    return this;
  }

  /**
   * Initializes the optional value {@link LdapExternalAuth_2#getBindUser() bindUser} to bindUser.
   * @param bindUser The value for bindUser
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("bindUser")
  public final LdapExternalAuth_2Builder setBindUserOptional(Optional<? extends LdapBindUser> bindUser) {
    // An empty Optional sets bindUser to null, removing any bind user set earlier.
    this.bindUser = toBuilderBindUser(bindUser.orElse(null));
    return this;
  }

  /**
   * Initializes the value for the {@link LdapExternalAuth_2#getUsers() users} attribute.
   * @param users The value for users 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("users")
  public final LdapExternalAuth_2Builder setUsers(LdapUsers users) {
    // The value is first made into an immutable copy and then loaded into a new builder, so the
    // argument object is not kept by this builder.
    this.users = new LdapUsers_2Builder().copyFrom(toImmutableUsersValue(users));
    initBits &= ~USERS_BIT;
    return this;
  }

  /**
   * Returns the builder for the {@link LdapExternalAuth_2#getUsers() users} attribute,
   * creating an empty one if none is set, and marks the attribute as set.
   * @return The builder for users
   */
  @JsonProperty("users")
  public final LdapUsers_2Builder getUsersBuilder() {
    if (users == null) {
      users = new LdapUsers_2Builder();
    }
    // The bit is cleared even when an empty builder is created here. Checking whether users is
    // complete then moves from this builder's build() to the nested builder's own build().
    initBits &= ~USERS_BIT;
    return users;
  }

  /**
   * Initializes the value for the {@link LdapExternalAuth_2#getUsers() users} attribute.
   * @param users The value for users 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("users")
  public final LdapExternalAuth_2Builder setUsersBuilder(LdapUsers_2Builder users) {
    // The given builder is kept by reference, as in setBindUserBuilder, and its bit is cleared
    // without looking at its content.
    this.users = users;
    initBits &= ~USERS_BIT;
    return this;
  }

  /**
   * Initializes the value for the {@link LdapExternalAuth_2#getRoles() roles} attribute.
   * @param roles The value for roles 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("roles")
  public final LdapExternalAuth_2Builder setRoles(LdapRoles_1 roles) {
    this.roles = new LdapRoles_1.Builder(Objects.requireNonNull(roles, "roles"));
    initBits &= ~ROLES_BIT;
    return this;
  }

  /**
   * Returns the builder for the {@link LdapExternalAuth_2#getRoles() roles} attribute,
   * creating an empty one if none is set, and marks the attribute as set.
   * @return The builder for roles
   */
  @JsonProperty("roles")
  public final LdapRoles_1.Builder getRolesBuilder() {
    if (roles == null) {
      roles = new LdapRoles_1.Builder();
    }
    // As with users, asking for the roles builder counts as setting roles, even if the builder
    // stays empty.
    initBits &= ~ROLES_BIT;
    return roles;
  }

  /**
   * Initializes the value for the {@link LdapExternalAuth_2#getRoles() roles} attribute.
   * @param roles The value for roles 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("roles")
  public final LdapExternalAuth_2Builder setRolesBuilder(LdapRoles_1.Builder roles) {
    this.roles = roles;
    initBits &= ~ROLES_BIT;
    return this;
  }

  /**
   * Resets this builder to its initial state.
   * @return {@code this} builder for use in a chained invocation
   */
  public LdapExternalAuth_2Builder clear() {
    // Must match the initial value of initBits, so a cleared builder again requires all four
    // attributes.
    initBits = 0xfL;
    displayName = null;
    connectionUrl = null;
    bindUser = null;
    users = null;
    roles = null;
    return this;
  }

  /**
   * Builds a new {@link LdapExternalAuth_2Immutable LdapExternalAuth_2}.
   * @return An immutable instance of LdapExternalAuth_2
   * @throws java.lang.IllegalStateException if any required attributes are missing
   */
  public LdapExternalAuth_2Immutable build() {
    // Required attributes are checked before any nested builder runs. For example, with only
    // displayName and users set, initBits is 0xf & ~0x1 & ~0x4 = 0xa, and the message lists
    // [connectionUrl, roles].
    if (initBits != 0) {
      throw new IllegalStateException(missingAttributesMessage());
    }
    // Nested builders are built here. A users or roles builder that is itself incomplete fails at
    // this point, even though its bit in initBits was already cleared. A bindUser builder that was
    // never set becomes null.
    return new LdapExternalAuth_2Immutable(displayName, connectionUrl, toImmutableBindUser(bindUser), toImmutableUsers(users), toImmutableRoles(roles));
  }

  private String missingAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if ((initBits & DISPLAY_NAME_BIT) != 0) attributes.add("displayName");
    if ((initBits & CONNECTION_URL_BIT) != 0) attributes.add("connectionUrl");
    if ((initBits & USERS_BIT) != 0) attributes.add("users");
    if ((initBits & ROLES_BIT) != 0) attributes.add("roles");
    return "Cannot build LdapExternalAuth_2, some of required attributes are not set " + attributes;
  }

  /**
   * An immutable implementation of {@link LdapExternalAuth_2}.
   * <p>
   * Use {@link LdapExternalAuth_2Builder} to create immutable instances.
   */
  @ImmutableStyle
  public static final class LdapExternalAuth_2Immutable implements LdapExternalAuth_2 {

    private final String displayName;
    private final String connectionUrl;
    private final LdapBindUser bindUser;
    private final LdapUsers users;
    private final LdapRoles_1 roles;

    private LdapExternalAuth_2Immutable(
        String displayName,
        String connectionUrl,
        LdapBindUser bindUser,
        LdapUsers users,
        LdapRoles_1 roles) {
      this.displayName = displayName;
      this.connectionUrl = connectionUrl;
      this.bindUser = bindUser;
      this.users = users;
      this.roles = roles;
    }

    /**
     * Used for JSON deserialization.
     */
    @Deprecated
    @JsonDeserialize
    @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class JsonDto implements LdapExternalAuth_2 {
      /**
       * Jackson fills these fields through the setters below. fromJson reads the fields directly,
       * so the interface getters are not used there and throw.
       */
      String displayName;
      String connectionUrl;
      /**
       * Starts empty, so a document without a bindUser property yields no bind user.
       */
      Optional<LdapBindUser> bindUser = Optional.empty();
      LdapUsers users;
      LdapRoles_1 roles;

      @JsonProperty("displayName")
      public void setDisplayName(String displayName) {
        this.displayName = displayName;
      }

      @JsonProperty("connectionUrl")
      public void setConnectionUrl(String connectionUrl) {
        this.connectionUrl = connectionUrl;
      }

      @JsonProperty("bindUser")
      public void setBindUser(Optional<LdapBindUser> bindUser) {
        this.bindUser = bindUser;
      }

      @JsonProperty("users")
      public void setUsers(LdapUsers users) {
        this.users = users;
      }

      @JsonProperty("roles")
      public void setRoles(LdapRoles_1 roles) {
        this.roles = roles;
      }

      @Override
      public String getDisplayName() { throw new UnsupportedOperationException(); }

      @Override
      public String getConnectionUrl() { throw new UnsupportedOperationException(); }

      @Override
      public Optional<LdapBindUser> getBindUser() { throw new UnsupportedOperationException(); }

      @Override
      public LdapUsers getUsers() { throw new UnsupportedOperationException(); }

      @Override
      public LdapRoles_1 getRoles() { throw new UnsupportedOperationException(); }

    }

    /**
     * Creates an instance from its deserialized JSON form.
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static LdapExternalAuth_2Immutable fromJson(JsonDto json) {
      LdapExternalAuth_2Builder builder = new LdapExternalAuth_2Builder();
      // Only non-null values are passed on. A missing or null required property leaves its bit
      // set, and build() names it in an IllegalStateException instead of a setter throwing
      // NullPointerException.
      if (json.displayName != null) {
        builder.setDisplayName(json.displayName);
      }
      if (json.connectionUrl != null) {
        builder.setConnectionUrl(json.connectionUrl);
      }
      // Keeps a null Optional away from setBindUserOptional, which calls orElse on its argument.
      if (json.bindUser != null) {
        builder.setBindUserOptional(json.bindUser);
      }
      if (json.users != null) {
        builder.setUsers(json.users);
      }
      if (json.roles != null) {
        builder.setRoles(json.roles);
      }
      return builder.build();
    }

    /**
     * {@inheritDoc}
     */
    @JsonProperty("displayName")
    @Override
    public String getDisplayName() {
      return displayName;
    }

    /**
     * {@inheritDoc}
     */
    @JsonProperty("connectionUrl")
    @Override
    public String getConnectionUrl() {
      return connectionUrl;
    }

    /**
     * {@inheritDoc}
     */
    @JsonProperty("bindUser")
    @Override
    public Optional<LdapBindUser> getBindUser() {
      // An absent bind user is stored as null and wrapped here.
      return Optional.ofNullable(bindUser);
    }

    /**
     * {@inheritDoc}
     */
    @JsonProperty("users")
    @Override
    public LdapUsers getUsers() {
      return users;
    }

    /**
     * {@inheritDoc}
     */
    @JsonProperty("roles")
    @Override
    public LdapRoles_1 getRoles() {
      return roles;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ExternalAuth_2#getDisplayName() displayName} attribute.
     * A value is assigned to {@code displayName} attribute from {@code value} parameter.
     * <p><em>If the same as the current value, this instance is returned.</em></p>
     * @param value The value for displayName
     * @return A modified copy of the {@code this} object
     */
    public final LdapExternalAuth_2Immutable displayName(String value) {
      String newValue = Objects.requireNonNull(value, "displayName");
      // An equal value returns this instance instead of allocating a copy.
      if (this.displayName.equals(newValue)) return this;
      return new LdapExternalAuth_2Immutable(
          newValue,
          this.connectionUrl,
          this.bindUser,
          this.users,
          this.roles);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LdapExternalAuth_2#getConnectionUrl() connectionUrl} attribute.
     * A value is assigned to {@code connectionUrl} attribute from {@code value} parameter.
     * <p><em>If the same as the current value, this instance is returned.</em></p>
     * @param value The value for connectionUrl
     * @return A modified copy of the {@code this} object
     */
    public final LdapExternalAuth_2Immutable connectionUrl(String value) {
      String newValue = Objects.requireNonNull(value, "connectionUrl");
      if (this.connectionUrl.equals(newValue)) return this;
      return new LdapExternalAuth_2Immutable(
          this.displayName,
          newValue,
          this.bindUser,
          this.users,
          this.roles);
    }

    /**
     * Copy the current immutable object with a value for the {@link LdapExternalAuth_2#getBindUser() bindUser} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for bindUser, not {@code null}
     * @return A modified copy of {@code this} object
     */
    public final LdapExternalAuth_2Immutable bindUser(LdapBindUser value) {
      LdapBindUser newValue = Objects.requireNonNull(value, "bindUser");
      // Only references are compared: an equal but distinct bind user still produces a new
      // instance.
      if (this.bindUser == newValue) return this;
      return new LdapExternalAuth_2Immutable(
          this.displayName,
          this.connectionUrl,
          newValue,
          this.users,
          this.roles);
    }

    /**
     * Copy the current immutable object with an optional value for the {@link LdapExternalAuth_2#getBindUser() bindUser} attribute.
     * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for bindUser
     * @return A modified copy of {@code this} object
     */
    public final LdapExternalAuth_2Immutable bindUser(Optional<? extends LdapBindUser> optional) {
      // An empty Optional removes the bind user from the copy.
      LdapBindUser value = optional.orElse(null);
      if (this.bindUser == value) return this;
      return new LdapExternalAuth_2Immutable(
          this.displayName,
          this.connectionUrl,
          value,
          this.users,
          this.roles);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LdapExternalAuth_2#getUsers() users} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for users
     * @return A modified copy of the {@code this} object
     */
    public final LdapExternalAuth_2Immutable users(LdapUsers value) {
      if (this.users == value) return this;
      // Unlike roles, the new users value is copied into an LdapUsers_2Immutable before it is
      // stored.
      LdapUsers_2Builder.LdapUsers_2Immutable newValue = new LdapUsers_2Builder().copyFrom(value).build();
      return new LdapExternalAuth_2Immutable(
          this.displayName,
          this.connectionUrl,
          this.bindUser,
          newValue,
          this.roles);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LdapExternalAuth_2#getRoles() roles} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for roles
     * @return A modified copy of the {@code this} object
     */
    public final LdapExternalAuth_2Immutable roles(LdapRoles_1 value) {
      // The identity check runs before the null check, so null is rejected only when the current
      // roles are not null.
      if (this.roles == value) return this;
      LdapRoles_1 newValue = Objects.requireNonNull(value, "roles");
      return new LdapExternalAuth_2Immutable(
          this.displayName,
          this.connectionUrl,
          this.bindUser,
          this.users,
          newValue);
    }

    /**
     * This instance is equal to all instances of {@code LdapExternalAuth_2Immutable} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof LdapExternalAuth_2Immutable
          && equalTo((LdapExternalAuth_2Immutable) another);
    }

    private boolean equalTo(LdapExternalAuth_2Immutable another) {
      // bindUser is compared with Objects.equals because an absent bind user is stored as null.
      return displayName.equals(another.displayName)
          && connectionUrl.equals(another.connectionUrl)
          && Objects.equals(bindUser, another.bindUser)
          && users.equals(another.users)
          && roles.equals(another.roles);
    }

    /**
     * Computes a hash code from attributes: {@code displayName}, {@code connectionUrl}, {@code bindUser}, {@code users}, {@code roles}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      // Each step computes h = 33 * h + fieldHash, since h + (h << 5) is 33h; int overflow wraps
      // silently. For example, if displayName hashes to 1, the first step gives 5381 * 33 + 1 =
      // 177574. An absent bindUser adds 0 through Objects.hashCode.
      int h = 5381;
      h += (h << 5) + displayName.hashCode();
      h += (h << 5) + connectionUrl.hashCode();
      h += (h << 5) + Objects.hashCode(bindUser);
      h += (h << 5) + users.hashCode();
      h += (h << 5) + roles.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code LdapExternalAuth_2} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      // omitNullValues leaves an absent bindUser out of the text instead of printing null.
      return MoreObjects.toStringHelper("LdapExternalAuth_2")
          .omitNullValues()
          .add("displayName", displayName)
          .add("connectionUrl", connectionUrl)
          .add("bindUser", bindUser)
          .add("users", users)
          .add("roles", roles)
          .toString();
    }

    /**
     * Returns the instance itself if it already is a {@code LdapExternalAuth_2Immutable},
     * otherwise an immutable copy of it.
     * @param instance The instance to copy
     * @return An immutable instance of {@code LdapExternalAuth_2}
     */
    public static LdapExternalAuth_2Immutable copyOf(LdapExternalAuth_2 instance) {
      // An instance that is already immutable is returned as it is, without copying.
      if (instance instanceof LdapExternalAuth_2Immutable) {
        return (LdapExternalAuth_2Immutable) instance;
      }
      // A source whose required getters return null makes copyFrom throw NullPointerException from
      // the setters. A source that copies cleanly builds, because copyFrom sets all four required
      // attributes.
      return new LdapExternalAuth_2Builder()
          .copyFrom(instance)
          .build();
    }

    private static LdapBindUserBuilder.LdapBindUserImmutable convertToValueTypecom_gradle_enterprise_config_model_model_LdapBindUserBuilder_LdapBindUserImmutable(LdapBindUserBuilder builder) {
      if (builder == null) return null;
      return builder.build();
    }

    private static LdapBindUser convertToValueTypecom_gradle_enterprise_config_model_model_LdapBindUserBuilder_LdapBindUserImmutable(LdapBindUser value) {
      if (value == null) return null;
      return new LdapBindUserBuilder().mergeFrom(value).build();
    }

    private static LdapBindUserBuilder convertToBuilderTypecom_gradle_enterprise_config_model_model_LdapBindUserBuilder_LdapBindUserImmutable(LdapBindUser value) {
      if (value == null) return null;
      return new LdapBindUserBuilder().mergeFrom(value);
    }

    private static LdapUsers_2Builder.LdapUsers_2Immutable convertToValueTypecom_gradle_enterprise_config_model_model_LdapUsers_2Builder_LdapUsers_2Immutable(LdapUsers_2Builder builder) {
      if (builder == null) return null;
      return builder.build();
    }

    private static LdapUsers convertToValueTypecom_gradle_enterprise_config_model_model_LdapUsers_2Builder_LdapUsers_2Immutable(LdapUsers value) {
      if (value == null) return null;
      return new LdapUsers_2Builder().copyFrom(value).build();
    }

    private static LdapUsers_2Builder convertToBuilderTypecom_gradle_enterprise_config_model_model_LdapUsers_2Builder_LdapUsers_2Immutable(LdapUsers value) {
      if (value == null) return null;
      return new LdapUsers_2Builder().copyFrom(value);
    }

    private static LdapRoles_1 convertToValueTypecom_gradle_enterprise_config_model_model_LdapRoles(LdapRoles_1.Builder builder) {
      if (builder == null) return null;
      return builder.getRoles();
    }

    private static LdapRoles_1 convertToValueTypecom_gradle_enterprise_config_model_model_LdapRoles(LdapRoles_1 value) {
      if (value == null) return null;
      return new LdapRoles_1.Builder(value).getRoles();
    }

    private static LdapRoles_1.Builder convertToBuilderTypecom_gradle_enterprise_config_model_model_LdapRoles(LdapRoles_1 value) {
      if (value == null) return null;
      return new LdapRoles_1.Builder(value);
    }
  }

  /**
   * A builder that was never set gives null, which the immutable stores as an absent bind user.
   */
  private static LdapBindUserBuilder.LdapBindUserImmutable toImmutableBindUser(LdapBindUserBuilder builder) {
      if (builder == null) return null;
      return builder.build();
  }

  private static LdapBindUser toImmutableBindUserValue(LdapBindUser value) {
      if (value == null) return null;
      return new LdapBindUserBuilder().mergeFrom(value).build();
  }

  private static LdapBindUserBuilder toBuilderBindUser(LdapBindUser value) {
      if (value == null) return null;
      return new LdapBindUserBuilder().mergeFrom(value);
  }

  /**
   * A null users builder maps to null rather than throwing.
   */
  private static LdapUsers_2Builder.LdapUsers_2Immutable toImmutableUsers(LdapUsers_2Builder builder) {
      if (builder == null) return null;
      return builder.build();
  }

  private static LdapUsers toImmutableUsersValue(LdapUsers value) {
      if (value == null) return null;
      return new LdapUsers_2Builder().copyFrom(value).build();
  }

  private static LdapUsers_2Builder toBuilderUsers(LdapUsers value) {
      if (value == null) return null;
      return new LdapUsers_2Builder().copyFrom(value);
  }

  /**
   * A null roles builder maps to null rather than throwing.
   */
  private static LdapRoles_1 toImmutableRoles(LdapRoles_1.Builder builder) {
      if (builder == null) return null;
      return builder.getRoles();
  }

  private static LdapRoles_1 toImmutableRolesValue(LdapRoles_1 value) {
      if (value == null) return null;
      return new LdapRoles_1.Builder(value).getRoles();
  }

  private static LdapRoles_1.Builder toBuilderRoles(LdapRoles_1 value) {
      if (value == null) return null;
      return new LdapRoles_1.Builder(value);
  }
}
