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
import java.util.Optional;

/**
 * Mutable builder for LdapExternalAuth_1. displayName, connectionUrl, users and roles are required
 * and each owns a bit in initBits. bindUser is optional and has no bit.
 */
public final class LdapExternalAuth_1Builder {
  private static final long DISPLAY_NAME_BIT = 0x1L;
  private static final long CONNECTION_URL_BIT = 0x2L;
  private static final long USERS_BIT = 0x4L;
  private static final long ROLES_BIT = 0x8L;
  /**
   * 0xf covers all four required bits, so a new builder starts with everything required unset.
   */
  private long initBits = 0xfL;

  private String displayName;
  private String connectionUrl;
  /**
   * Nested attributes are held as builders so Jackson can fill them in place through the
   * getXBuilder methods. build() turns them into values.
   */
  private LdapBindUserBuilder bindUser;
  private LdapUsers_1Builder users;
  private LdapRoles_1.Builder roles;

  public final LdapExternalAuth_1Builder mergeFrom(ExternalAuth_1 instance) {
    Objects.requireNonNull(instance, "instance");
    mergeFields(instance);
    return this;
  }

  public final LdapExternalAuth_1Builder mergeFrom(LdapExternalAuth_1 instance) {
    Objects.requireNonNull(instance, "instance");
    mergeFields(instance);
    return this;
  }

  /**
   * Takes Object so both mergeFrom overloads share one path. The two instanceof checks are
   * independent, so an object matching both types has both parts copied.
   */
  private void mergeFields(Object object) {
    if (object instanceof ExternalAuth_1) {
      ExternalAuth_1 instance = (ExternalAuth_1) object;
      setDisplayName(instance.getDisplayName());
    }
    if (object instanceof LdapExternalAuth_1) {
      LdapExternalAuth_1 instance = (LdapExternalAuth_1) object;
      Optional<LdapBindUser> bindUserOptional = instance.getBindUser();
      // An empty bindUser is skipped, so merging keeps any bindUser already set on this builder.
      if (bindUserOptional.isPresent()) {
        setBindUser(bindUserOptional);
      }
      // Each value goes through its setter. displayName, connectionUrl and roles are checked
      // non-null there.
      setConnectionUrl(instance.getConnectionUrl());
      setUsers(instance.getUsers());
      setRoles(instance.getRoles());
    }
  }

  /**
   * Initializes the value for the {@link LdapExternalAuth_1#getDisplayName() displayName} attribute.
   * @param displayName The value for displayName 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("displayName")
  public final LdapExternalAuth_1Builder setDisplayName(String displayName) {
    this.displayName = Objects.requireNonNull(displayName, "displayName");
    initBits &= ~DISPLAY_NAME_BIT;
    return this;
  }

  /**
   * Initializes the value for the {@link LdapExternalAuth_1#getConnectionUrl() connectionUrl} attribute.
   * <pre>
   * The URL to connect to the LDAP server.
   * </pre>
   * @param connectionUrl The value for connectionUrl 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("connectionUrl")
  public final LdapExternalAuth_1Builder setConnectionUrl(String connectionUrl) {
    this.connectionUrl = Objects.requireNonNull(connectionUrl, "connectionUrl");
    initBits &= ~CONNECTION_URL_BIT;
    return this;
  }

  /**
   * Initializes the optional value {@link LdapExternalAuth_1#getBindUser() bindUser} to bindUser.
   * @param bindUser The value for bindUser 
   * @return {@code this} builder for use in a chained invocation
   */
  public final LdapExternalAuth_1Builder setBindUser(LdapBindUser bindUser) {
    // Stores a fresh LdapBindUserBuilder merged from the argument rather than the argument itself.
    // initBits is untouched because bindUser is optional.
    this.bindUser = new LdapBindUserBuilder()
      .mergeFrom(Objects.requireNonNull(bindUser, "bindUser"));
    return this;
  }

  /** {@code JsonProperty}-copy style getter */
  @JsonProperty("bindUser")
  public final LdapBindUserBuilder getBindUserBuilder() {
    // Creates an empty nested builder on first access so Jackson can populate it. Once it exists,
    // build() builds it, and that throws if dn or password was never set.
    if (bindUser == null) {
      bindUser = new LdapBindUserBuilder();
    }
    return bindUser;
  }

  /** {@code JsonProperty}-copy style setter */
  @JsonProperty("bindUser")
  public final LdapExternalAuth_1Builder setBindUser(LdapBindUserBuilder bindUser) {
    // A null argument is stored as is and leaves bindUser absent.
    this.bindUser = bindUser;
    return this;
  }

  /** {@code JsonProperty}-set style setter with {@code Jackson}-copy rules */
  @JsonProperty("bindUser")
  public final LdapExternalAuth_1Builder setBindUser(Optional<? extends LdapBindUser> bindUser) {
    // An empty Optional sets bindUser to null and discards any earlier value.
    this.bindUser = toBindUserBuilder(bindUser.orElse(null));
    return this;
  }

  /**
   * Initializes the value for the {@link LdapExternalAuth_1#getUsers() users} attribute.
   * @param users The value for users 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("users")
  public final LdapExternalAuth_1Builder setUsers(LdapUsers_1 users) {
    // The argument is first rebuilt into value form by toUsersValue and then copied into a new
    // nested builder.
    this.users = new LdapUsers_1Builder()
        .copyFrom(toUsersValue(users));
    initBits &= ~USERS_BIT;
    return this;
  }

  /** {@code JsonProperty}-copy style getter */
  @JsonProperty("users")
  public final LdapUsers_1Builder getUsersBuilder() {
    if (users == null) {
      users = new LdapUsers_1Builder();
    }
    // Fetching the builder counts users as set even if nothing is filled in. The nested builder's
    // own build() decides whether its content is complete.
    initBits &= ~USERS_BIT;
    return users;
  }

  /** {@code JsonProperty}-copy style setter */
  @JsonProperty("users")
  public final LdapExternalAuth_1Builder setUsers(LdapUsers_1Builder users) {
    // Accepts null without a check and still clears the bit. build() then passes null through
    // toUsersImmutable.
    this.users = users;
    initBits &= ~USERS_BIT;
    return this;
  }

  /**
   * Initializes the value for the {@link LdapExternalAuth_1#getRoles() roles} attribute.
   * @param roles The value for roles 
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("roles")
  public final LdapExternalAuth_1Builder setRoles(LdapRoles_1 roles) {
    // The nested builder is seeded from the given roles, which must be non-null.
    this.roles = new LdapRoles_1.Builder(Objects.requireNonNull(roles, "roles"));
    initBits &= ~ROLES_BIT;
    return this;
  }

  /** {@code JsonProperty}-copy style getter */
  @JsonProperty("roles")
  public final LdapRoles_1.Builder getRolesBuilder() {
    if (roles == null) {
      roles = new LdapRoles_1.Builder();
    }
    initBits &= ~ROLES_BIT;
    return roles;
  }

  /** {@code JsonProperty}-copy style setter */
  @JsonProperty("roles")
  public final LdapExternalAuth_1Builder setRoles(LdapRoles_1.Builder roles) {
    // Like the users builder setter, this accepts null and still clears the bit.
    this.roles = roles;
    initBits &= ~ROLES_BIT;
    return this;
  }

  /**
   * Resets the LdapExternalAuth_1Builder.
   * @return {@code this} builder for use in a chained invocation, to forward a subset of method invocations
   */
  public LdapExternalAuth_1Builder clear() {
    // 0xf makes all four required attributes missing again. bindUser is dropped as well.
    initBits = 0xfL;
    displayName = null;
    connectionUrl = null;
    bindUser = null;
    users = null;
    roles = null;
    return this;
  }

  /**
   * Builds a new {@link LdapExternalAuth_1Immutable}.
   * @return An immutable instance of LdapExternalAuth_1
   * @throws java.lang.IllegalStateException if any required attributes are missing
   */
  public LdapExternalAuth_1Immutable build() {
    // For example, initBits 0x5 means displayName and users were never set.
    if (initBits != 0) {
      throw new IllegalStateException(missingAttributesMessage());
    }
    // Nested builders are built here. A nested builder missing its own required attributes makes
    // this call throw that builder's IllegalStateException.
    return new LdapExternalAuth_1Immutable(
        displayName,
        connectionUrl,
        toBindUserImmutable(bindUser),
        toUsersImmutable(users),
        toRolesValue(roles));
  }

  private String missingAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if ((initBits & DISPLAY_NAME_BIT) != 0) attributes.add("displayName");
    if ((initBits & CONNECTION_URL_BIT) != 0) attributes.add("connectionUrl");
    if ((initBits & USERS_BIT) != 0) attributes.add("users");
    if ((initBits & ROLES_BIT) != 0) attributes.add("roles");
    return "Cannot build LdapExternalAuth_1, some of required attributes are not set " + attributes;
  }

  @ImmutableStyle
  public static final class LdapExternalAuth_1Immutable implements LdapExternalAuth_1 {
    private final String displayName;
    private final String connectionUrl;
    private final LdapBindUser bindUser;
    private final LdapUsers_1 users;
    private final LdapRoles_1 roles;

    private LdapExternalAuth_1Immutable(
        String displayName,
        String connectionUrl,
        LdapBindUser bindUser,
        LdapUsers_1 users,
        LdapRoles_1 roles) {
      this.displayName = displayName;
      this.connectionUrl = connectionUrl;
      this.bindUser = bindUser;
      this.users = users;
      this.roles = roles;
    }

    /**
     * @return the value for displayName
     */
    @JsonProperty("displayName")
    @Override
    public String getDisplayName() {
      return displayName;
    }

    /**
     * The URL to connect to the LDAP server.
     * @return the value for connectionUrl
     */
    @JsonProperty("connectionUrl")
    @Override
    public String getConnectionUrl() {
      return connectionUrl;
    }

    /**
     * @return the value for bindUser
     */
    @JsonProperty("bindUser")
    @Override
    public Optional<LdapBindUser> getBindUser() {
      // bindUser is stored nullable, and a null is exposed as an empty Optional.
      return Optional.ofNullable(bindUser);
    }

    /**
     * @return the value for users
     */
    @JsonProperty("users")
    @Override
    public LdapUsers_1 getUsers() {
      return users;
    }

    /**
     * @return the value for roles
     */
    @JsonProperty("roles")
    @Override
    public LdapRoles_1 getRoles() {
      return roles;
    }

    /**
     * @param value A new value for displayName, valid non-null value
     * @return A modified copy of the {@code this} object
     */
    public final LdapExternalAuth_1Immutable displayName(String value) {
      String newValue = Objects.requireNonNull(value, "displayName");
      if (this.displayName.equals(newValue)) return this;
      return new LdapExternalAuth_1Immutable(
          newValue,
          this.connectionUrl,
          this.bindUser,
          this.users,
          this.roles);
    }

    /**
     * @param value A new value for connectionUrl, valid non-null value
     * @return A modified copy of the {@code this} object
     */
    public final LdapExternalAuth_1Immutable connectionUrl(String value) {
      String newValue = Objects.requireNonNull(value, "connectionUrl");
      if (this.connectionUrl.equals(newValue)) return this;
      return new LdapExternalAuth_1Immutable(
          this.displayName,
          newValue,
          this.bindUser,
          this.users,
          this.roles);
    }

    /**
     * @param value A new value for bindUser, valid non-null value
     * @return A modified copy of the {@code this} object
     */
    public final LdapExternalAuth_1Immutable bindUser(LdapBindUser value) {
      LdapBindUser newValue = Objects.requireNonNull(value, "bindUser");
      // Compared by identity, so an equal but distinct bindUser still yields a new instance.
      if (this.bindUser == newValue) return this;
      return new LdapExternalAuth_1Immutable(
          this.displayName,
          this.connectionUrl,
          newValue,
          this.users,
          this.roles);
    }

    /**
     * @param optional A value for bindUser
     * @return A modified copy of {@code this} object
     */
    public final LdapExternalAuth_1Immutable bindUser(Optional<? extends LdapBindUser> optional) {
      // An empty Optional gives null, which clears bindUser in the copy.
      LdapBindUser value = optional.orElse(null);
      if (this.bindUser == value) return this;
      return new LdapExternalAuth_1Immutable(
          this.displayName,
          this.connectionUrl,
          value,
          this.users,
          this.roles);
    }

    /**
     * @param value A new value for users, non-null value
     * @return A modified copy of the {@code this} object
     */
    public final LdapExternalAuth_1Immutable users(LdapUsers_1 value) {
      // Compared by identity. A different value is copied through a fresh LdapUsers_1Builder
      // instead of being stored as given.
      if (this.users == value) return this;
      LdapUsers_1Builder.LdapUsers_1Immutable newValue = new LdapUsers_1Builder()
        .copyFrom(value)
        .build();
      return new LdapExternalAuth_1Immutable(
          this.displayName,
          this.connectionUrl,
          this.bindUser,
          newValue,
          this.roles);
    }

    /**
     * @param value A new value for roles, valid non-null value
     * @return A modified copy of the {@code this} object
     */
    public final LdapExternalAuth_1Immutable roles(LdapRoles_1 value) {
      // Unlike users, roles is stored as given without being rebuilt.
      if (this.roles == value) return this;
      LdapRoles_1 newValue = Objects.requireNonNull(value, "roles");
      return new LdapExternalAuth_1Immutable(
          this.displayName,
          this.connectionUrl,
          this.bindUser,
          this.users,
          newValue);
    }

    /**
     * This instance is equal to all instances of {@code LdapExternalAuth_1Immutable} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof LdapExternalAuth_1Immutable
          && equalTo((LdapExternalAuth_1Immutable) another);
    }

    private boolean equalTo(LdapExternalAuth_1Immutable another) {
      // bindUser is the only attribute that may be null, so it alone uses Objects.equals.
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
      // Same 33-multiplier fold as LdapBindUserImmutable. Objects.hashCode gives 0 for an absent
      // bindUser.
      int h = 5381;
      h += (h << 5) + displayName.hashCode();
      h += (h << 5) + connectionUrl.hashCode();
      h += (h << 5) + Objects.hashCode(bindUser);
      h += (h << 5) + users.hashCode();
      h += (h << 5) + roles.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code LdapExternalAuth_1} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      // omitNullValues leaves an absent bindUser out of the output.
      return MoreObjects.toStringHelper("LdapExternalAuth_1")
          .omitNullValues()
          .add("displayName", displayName)
          .add("connectionUrl", connectionUrl)
          .add("bindUser", bindUser)
          .add("users", users)
          .add("roles", roles)
          .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>
     */
    @Deprecated
    @JsonDeserialize
    @JsonTypeInfo(use=JsonTypeInfo.Id.NONE)
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class LdapExternalAuth_1Json implements LdapExternalAuth_1 {
      String displayName;
      String connectionUrl;
      /**
       * Starts as Optional.empty(), so a missing bindUser property reaches the builder as empty
       * rather than null.
       */
      Optional<LdapBindUser> bindUser = Optional.empty();
      LdapUsers_1 users;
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
      public void setUsers(LdapUsers_1 users) {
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
      public LdapUsers_1 getUsers() { throw new UnsupportedOperationException(); }
      @Override
      public LdapRoles_1 getRoles() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static LdapExternalAuth_1Immutable fromJson(LdapExternalAuth_1Json json) {
      LdapExternalAuth_1Builder builder = new LdapExternalAuth_1Builder();
      // Null fields are skipped, so their bits stay set and build() reports them by name.
      if (json.displayName != null) {
        builder.setDisplayName(json.displayName);
      }
      if (json.connectionUrl != null) {
        builder.setConnectionUrl(json.connectionUrl);
      }
      if (json.bindUser != null) {
        builder.setBindUser(json.bindUser);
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
     * Creates an immutable copy of a {@link LdapExternalAuth_1} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable LdapExternalAuth_1 instance
     */
    public static LdapExternalAuth_1Immutable copyOf(LdapExternalAuth_1 instance) {
      // An instance that is already LdapExternalAuth_1Immutable is returned as is, without
      // copying.
      if (instance instanceof LdapExternalAuth_1Immutable) {
        return (LdapExternalAuth_1Immutable) instance;
      }
      return new LdapExternalAuth_1Builder()
          .mergeFrom(instance)
          .build();
    }

    /*
     * This method exists only as an adapter capable to return
     * immutable instance from builder instance.
     * @param builder A LdapBindUserBuilder builder instance
     */
    private static LdapBindUserBuilder.LdapBindUserImmutable convertToValueTypecom_gradle_enterprise_config_model_model_LdapBindUserBuilder_LdapBindUserImmutable(LdapBindUserBuilder builder) {
      // A null builder stands for an absent attribute and yields null. Otherwise the builder is
      // built and may throw.
      if (builder == null) return null;
      return builder.build();
    }

    /*
     * @param value A LdapBindUser value type
     */
    private static LdapBindUser convertToValueTypecom_gradle_enterprise_config_model_model_LdapBindUserBuilder_LdapBindUserImmutable(LdapBindUser value) {
      if (value == null) return null;
      return new LdapBindUserBuilder().mergeFrom(value).build();
    }

    /*
     * @param value A LdapBindUser value type
     */
    private static LdapBindUserBuilder convertToBuilderTypecom_gradle_enterprise_config_model_model_LdapBindUserBuilder_LdapBindUserImmutable(LdapBindUser value) {
      if (value == null) return null;
      return new LdapBindUserBuilder().mergeFrom(value);
    }

    /*
     * This method exists only as an adapter capable to return
     * immutable instance from builder instance.
     * @param builder A LdapUsers_1Builder builder instance
     */
    private static LdapUsers_1Builder.LdapUsers_1Immutable convertToValueTypecom_gradle_enterprise_config_model_model_LdapUsers_1Builder_LdapUsers_1Immutable(LdapUsers_1Builder builder) {
      if (builder == null) return null;
      return builder.build();
    }

    /*
     * @param value A LdapUsers_1 value type
     */
    private static LdapUsers_1 convertToValueTypecom_gradle_enterprise_config_model_model_LdapUsers_1Builder_LdapUsers_1Immutable(LdapUsers_1 value) {
      if (value == null) return null;
      return new LdapUsers_1Builder().copyFrom(value).build();
    }

    /*
     * @param value A LdapUsers_1 value type
     */
    private static LdapUsers_1Builder convertToBuilderTypecom_gradle_enterprise_config_model_model_LdapUsers_1Builder_LdapUsers_1Immutable(LdapUsers_1 value) {
      if (value == null) return null;
      return new LdapUsers_1Builder().copyFrom(value);
    }

    /*
     * This method exists only as an adapter capable to return
     * immutable instance from builder instance.
     * @param builder A LdapRoles_1.Builder builder instance
     */
    private static LdapRoles_1 convertToValueTypecom_gradle_enterprise_config_model_model_LdapRoles(LdapRoles_1.Builder builder) {
      if (builder == null) return null;
      return builder.getRoles();
    }

    /*
     * @param value A LdapRoles_1 value type
     */
    private static LdapRoles_1 convertToValueTypecom_gradle_enterprise_config_model_model_LdapRoles(LdapRoles_1 value) {
      if (value == null) return null;
      return new LdapRoles_1.Builder(value).getRoles();
    }

    /*
     * @param value A LdapRoles_1 value type
     */
    private static LdapRoles_1.Builder convertToBuilderTypecom_gradle_enterprise_config_model_model_LdapRoles(LdapRoles_1 value) {
      if (value == null) return null;
      return new LdapRoles_1.Builder(value);
    }
  }

  /*
   * This method exists only as an adapter capable to return
   * immutable instance from builder instance.
   * @param builder A LdapBindUserBuilder builder instance
   */
  private static LdapBindUserBuilder.LdapBindUserImmutable toBindUserImmutable(LdapBindUserBuilder builder) {
    // A null builder means bindUser was never set, so the result is null. Otherwise the nested
    // build() may throw for missing dn or password.
    if (builder == null) return null;
    return builder.build();
  }

  /*
   * @param value A LdapBindUser value type
   */
  private static LdapBindUser toBindUserValue(LdapBindUser value) {
    if (value == null) return null;
    return new LdapBindUserBuilder().mergeFrom(value).build();
  }

  /*
   * @param value A LdapBindUser value type
   */
  private static LdapBindUserBuilder toBindUserBuilder(LdapBindUser value) {
    if (value == null) return null;
    return new LdapBindUserBuilder().mergeFrom(value);
  }

  /*
   * This method exists only as an adapter capable to return
   * immutable instance from builder instance.
   * @param builder A LdapUsers_1Builder builder instance
   */
  private static LdapUsers_1Builder.LdapUsers_1Immutable toUsersImmutable(LdapUsers_1Builder builder) {
    if (builder == null) return null;
    return builder.build();
  }

  /*
   * @param value A LdapUsers_1 value type
   */
  private static LdapUsers_1 toUsersValue(LdapUsers_1 value) {
    // Rebuilds the value through a new builder, so the result is an LdapUsers_1Immutable. Null
    // passes through.
    if (value == null) return null;
    return new LdapUsers_1Builder().copyFrom(value).build();
  }

  /*
   * @param value A LdapUsers_1 value type
   */
  private static LdapUsers_1Builder toUsersBuilder(LdapUsers_1 value) {
    if (value == null) return null;
    return new LdapUsers_1Builder().copyFrom(value);
  }

  /*
   * This method exists only as an adapter capable to return
   * immutable instance from builder instance.
   * @param builder A LdapRoles_1.Builder builder instance
   */
  private static LdapRoles_1 toRolesValue(LdapRoles_1.Builder builder) {
    // A null roles builder passes through as null. build() only reaches this when the bit was
    // cleared by a setter that accepted null.
    if (builder == null) return null;
    return builder.getRoles();
  }

  /*
   * @param value A LdapRoles_1 value type
   */
  private static LdapRoles_1 toRolesValue(LdapRoles_1 value) {
    if (value == null) return null;
    return new LdapRoles_1.Builder(value).getRoles();
  }

  /*
   * @param value A LdapRoles_1 value type
   */
  private static LdapRoles_1.Builder toRolesBuilder(LdapRoles_1 value) {
    if (value == null) return null;
    return new LdapRoles_1.Builder(value);
  }
}
