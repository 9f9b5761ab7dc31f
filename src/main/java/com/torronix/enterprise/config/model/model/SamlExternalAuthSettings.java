package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import com.torronix.enterprise.util.ConfigDefinition;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "SamlExternalAuth_1", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class SamlExternalAuthSettings implements SamlExternalAuth_1 {
  private final String displayName;
  private final BinaryData idpMetadata;
  private final ImmutableSamlExternalAuthOptions options;
  private final ImmutableSamlUserAttributeMappings userAttributes;
  private final SamlRoles_1 roles;

  private static final byte STATE_CYCLE = -1; // Used to detect cyclic initialization
  private static final byte STATE_UNSET = 0; // State for unset computed attribute
  private static final byte STATE_SET = 1; // State for computed attribute that holds its value
  private transient volatile SamlExternalAuthSettings.InitShim initializer = new SamlExternalAuthSettings.InitShim();

  private SamlExternalAuthSettings(SamlExternalAuthSettings.Builder builder) {
    this.displayName = builder.displayName;
    this.idpMetadata = builder.idpMetadata;
    this.roles = buildRoles(builder.rolesBuilder);
    if (builder.optionsBuilder != null) {
      initializer.setOptions(buildOptions(builder.optionsBuilder));
    }
    if (builder.userAttributesBuilder != null) {
      initializer.setUserAttributes(buildUserAttributes(builder.userAttributesBuilder));
    }
    this.options = initializer.getOptions();
    this.userAttributes = initializer.getUserAttributes();
    this.initializer = null;
  }

  private SamlExternalAuthSettings(String displayName, BinaryData idpMetadata, ImmutableSamlExternalAuthOptions options, ImmutableSamlUserAttributeMappings userAttributes, SamlRoles_1 roles) {
    this.displayName = displayName;
    this.idpMetadata = idpMetadata;
    this.options = options;
    this.userAttributes = userAttributes;
    this.roles = roles;
    this.initializer = null;
  }

  private SamlExternalAuthOptions defaultOptions() {
    return SamlExternalAuth_1.super.getOptions();
  }

  private SamlUserAttributeMappings defaultUserAttributes() {
    return SamlExternalAuth_1.super.getUserAttributes();
  }

  /**
   * @return The value of the {@code displayName} attribute
   */
  @Override
  @JsonProperty("displayName")
  public String getDisplayName() {
    return displayName;
  }

  /**
   * @return The value of the {@code idpMetadata} attribute
   */
  @Override
  @JsonProperty("idpMetadata")
  public BinaryData getIdpMetadata() {
    return idpMetadata;
  }

  @JsonProperty("options")
  public ImmutableSamlExternalAuthOptions resolveOptions() {
    SamlExternalAuthSettings.InitShim initializer = this.initializer;
    return initializer != null ? initializer.getOptions() : options;
  }

  @JsonProperty("userAttributes")
  public ImmutableSamlUserAttributeMappings resolveUserAttributes() {
    SamlExternalAuthSettings.InitShim initializer = this.initializer;
    return initializer != null ? initializer.getUserAttributes() : userAttributes;
  }

  /**
   * @return The value of the {@code roles} attribute
   */
  @Override
  @JsonProperty("roles")
  public SamlRoles_1 getRoles() {
    return roles;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SamlExternalAuth_1#getDisplayName() displayName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for displayName
   * @return A modified copy of the {@code this} object
   */
  public final SamlExternalAuthSettings withDisplayName(String value) {
    String newValue = Objects.requireNonNull(value, "displayName");
    if (this.displayName.equals(newValue)) return this;
    return new SamlExternalAuthSettings(newValue, this.idpMetadata, this.options, this.userAttributes, this.roles);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SamlExternalAuth_1#getIdpMetadata() idpMetadata} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for idpMetadata
   * @return A modified copy of the {@code this} object
   */
  public final SamlExternalAuthSettings withIdpMetadata(BinaryData value) {
    if (this.idpMetadata == value) return this;
    BinaryData newValue = Objects.requireNonNull(value, "idpMetadata");
    return new SamlExternalAuthSettings(this.displayName, newValue, this.options, this.userAttributes, this.roles);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SamlExternalAuth_1#getOptions() options} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for options
   * @return A modified copy of the {@code this} object
   */
  public final SamlExternalAuthSettings withOptions(SamlExternalAuthOptions value) {
    if (this.options == value) return this;
    ImmutableSamlExternalAuthOptions newValue = ImmutableSamlExternalAuthOptions.builder().from(value).build();
    return new SamlExternalAuthSettings(this.displayName, this.idpMetadata, newValue, this.userAttributes, this.roles);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SamlExternalAuth_1#getUserAttributes() userAttributes} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for userAttributes
   * @return A modified copy of the {@code this} object
   */
  public final SamlExternalAuthSettings withUserAttributes(SamlUserAttributeMappings value) {
    if (this.userAttributes == value) return this;
    ImmutableSamlUserAttributeMappings newValue = ImmutableSamlUserAttributeMappings.builder().from(value).build();
    return new SamlExternalAuthSettings(this.displayName, this.idpMetadata, this.options, newValue, this.roles);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SamlExternalAuth_1#getRoles() roles} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for roles
   * @return A modified copy of the {@code this} object
   */
  public final SamlExternalAuthSettings withRoles(SamlRoles_1 value) {
    if (this.roles == value) return this;
    SamlRoles_1 newValue = Objects.requireNonNull(value, "roles");
    return new SamlExternalAuthSettings(this.displayName, this.idpMetadata, this.options, this.userAttributes, newValue);
  }

  /**
   * This instance is equal to all instances of {@code SamlExternalAuthSettings} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof SamlExternalAuthSettings
        && equalTo(0, (SamlExternalAuthSettings) another);
  }

  private boolean equalTo(int synthetic, SamlExternalAuthSettings another) {
    return displayName.equals(another.displayName)
        && idpMetadata.equals(another.idpMetadata)
        && options.equals(another.options)
        && userAttributes.equals(another.userAttributes)
        && roles.equals(another.roles);
  }

  /**
   * Computes a hash code from attribute values.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + displayName.hashCode();
    h += (h << 5) + idpMetadata.hashCode();
    h += (h << 5) + options.hashCode();
    h += (h << 5) + userAttributes.hashCode();
    h += (h << 5) + roles.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SamlExternalAuthSettings} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SamlExternalAuth_1")
        .omitNullValues()
        .add("displayName", displayName)
        .add("idpMetadata", idpMetadata)
        .add("options", options)
        .add("userAttributes", userAttributes)
        .add("roles", roles)
        .toString();
  }

  /**
   * Construct a new immutable {@code SamlExternalAuthSettings} instance.
   *
   * @param json A JSON-bindable data structure
   * @return An immutable SamlExternalAuthSettings instance
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static SamlExternalAuthSettings fromJson(JsonValues json) {
    SamlExternalAuthSettings.Builder builder = SamlExternalAuthSettings.builder();
    if (json.displayName != null) {
      builder.setDisplayName(json.displayName);
    }
    if (json.idpMetadata != null) {
      builder.setIdpMetadata(json.idpMetadata);
    }
    if (json.options != null) {
      builder.setOptions(json.options);
    }
    if (json.userAttributes != null) {
      builder.setUserAttributes(json.userAttributes);
    }
    if (json.roles != null) {
      builder.setRoles(json.roles);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link SamlExternalAuth_1} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SamlExternalAuthSettings instance
   */
  public static SamlExternalAuthSettings copyOf(SamlExternalAuth_1 instance) {
    if (instance instanceof SamlExternalAuthSettings) {
      return (SamlExternalAuthSettings) instance;
    }
    return SamlExternalAuthSettings.builder()
        .mergeFrom(instance)
        .build();
  }

  /**
   * Creates a builder for {@link SamlExternalAuthSettings SamlExternalAuthSettings}.
   * @return A new SamlExternalAuthSettings builder
   */
  public static SamlExternalAuthSettings.Builder builder() {
    return new SamlExternalAuthSettings.Builder();
  }

  @Nullable
  private static ImmutableSamlExternalAuthOptions buildOptions(@Nullable ImmutableSamlExternalAuthOptions.Builder builder) {
    return builder == null ? null : builder.build();
  }

  @Nullable
  private static ImmutableSamlExternalAuthOptions optionsOf(@Nullable SamlExternalAuthOptions instance) {
    return instance == null ? null : ImmutableSamlExternalAuthOptions.builder().from(instance).build();
  }

  @Nullable
  private static ImmutableSamlExternalAuthOptions.Builder optionsBuilderOf(@Nullable SamlExternalAuthOptions instance) {
    return instance == null ? null: ImmutableSamlExternalAuthOptions.builder().from(instance);
  }

  @Nullable
  private static ImmutableSamlUserAttributeMappings buildUserAttributes(@Nullable ImmutableSamlUserAttributeMappings.Builder builder) {
    return builder == null ? null : builder.build();
  }

  @Nullable
  private static ImmutableSamlUserAttributeMappings userAttributesOf(@Nullable SamlUserAttributeMappings instance) {
    return instance == null ? null : ImmutableSamlUserAttributeMappings.builder().from(instance).build();
  }

  @Nullable
  private static ImmutableSamlUserAttributeMappings.Builder userAttributesBuilderOf(@Nullable SamlUserAttributeMappings instance) {
    return instance == null ? null: ImmutableSamlUserAttributeMappings.builder().from(instance);
  }

  @Nullable
  private static SamlRoles_1 buildRoles(@Nullable SamlRoles_1.Builder builder) {
    return builder == null ? null : builder.build();
  }

  @Nullable
  private static SamlRoles_1 rolesOf(@Nullable SamlRoles_1 instance) {
    return instance == null ? null : new SamlRoles_1.Builder(instance).build();
  }

  @Nullable
  private static SamlRoles_1.Builder rolesBuilderOf(@Nullable SamlRoles_1 instance) {
    return instance == null ? null: new SamlRoles_1.Builder(instance);
  }

  @Override
  @JsonProperty("userAttributes")
  public SamlUserAttributeMappings getUserAttributes() {
    return resolveUserAttributes();
  }

  @Override
  @JsonProperty("options")
  public SamlExternalAuthOptions getOptions() {
    return resolveOptions();
  }

  /**
   * Computes the defaulted attributes during construction and detects cycles between their initializers.
   */
  @Generated(from = "SamlExternalAuth_1", generator = "Immutables")
  private final class InitShim {
    private byte optionsState = STATE_UNSET;
    private ImmutableSamlExternalAuthOptions options;

    ImmutableSamlExternalAuthOptions getOptions() {
      if (optionsState == STATE_CYCLE) {
        throw new IllegalStateException(formatCycle());
      }
      if (optionsState == STATE_UNSET) {
        optionsState = STATE_CYCLE;
        options = optionsOf(SamlExternalAuthSettings.this.defaultOptions());
        optionsState = STATE_SET;
      }
      return options;
    }

    void setOptions(ImmutableSamlExternalAuthOptions options) {
      this.options = options;
      optionsState = STATE_SET;
    }

    private byte userAttributesState = STATE_UNSET;
    private ImmutableSamlUserAttributeMappings userAttributes;

    ImmutableSamlUserAttributeMappings getUserAttributes() {
      if (userAttributesState == STATE_CYCLE) {
        throw new IllegalStateException(formatCycle());
      }
      if (userAttributesState == STATE_UNSET) {
        userAttributesState = STATE_CYCLE;
        userAttributes = userAttributesOf(SamlExternalAuthSettings.this.defaultUserAttributes());
        userAttributesState = STATE_SET;
      }
      return userAttributes;
    }

    void setUserAttributes(ImmutableSamlUserAttributeMappings userAttributes) {
      this.userAttributes = userAttributes;
      userAttributesState = STATE_SET;
    }

    private String formatCycle() {
      List<String> attributes = new ArrayList<>();
      if (optionsState == STATE_CYCLE) attributes.add("options");
      if (userAttributesState == STATE_CYCLE) attributes.add("userAttributes");
      return "Cannot build SamlExternalAuth_1, attribute initializers form cycle " + attributes;
    }
  }

  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "SamlExternalAuth_1", generator = "Immutables")
  static final class JsonValues implements SamlExternalAuth_1 {
    @Nullable
    String displayName;
    @Nullable
    BinaryData idpMetadata;
    @Nullable
    SamlExternalAuthOptions options;
    @Nullable
    SamlUserAttributeMappings userAttributes;
    @Nullable
    SamlRoles_1 roles;

    @JsonProperty("displayName")
    public void setDisplayName(String displayName) {
      this.displayName = displayName;
    }

    @JsonProperty("idpMetadata")
    public void setIdpMetadata(BinaryData idpMetadata) {
      this.idpMetadata = idpMetadata;
    }

    @JsonProperty("options")
    public void setOptions(SamlExternalAuthOptions options) {
      this.options = options;
    }

    @JsonProperty("userAttributes")
    public void setUserAttributes(SamlUserAttributeMappings userAttributes) {
      this.userAttributes = userAttributes;
    }

    @JsonProperty("roles")
    public void setRoles(SamlRoles_1 roles) {
      this.roles = roles;
    }

    @Override
    public String getDisplayName() { throw new UnsupportedOperationException(); }

    @Override
    public BinaryData getIdpMetadata() { throw new UnsupportedOperationException(); }

    @Override
    public SamlExternalAuthOptions getOptions() { throw new UnsupportedOperationException(); }

    @Override
    public SamlUserAttributeMappings getUserAttributes() { throw new UnsupportedOperationException(); }

    @Override
    public SamlRoles_1 getRoles() { throw new UnsupportedOperationException(); }
  }

  /**
   * Builds instances of type {@link SamlExternalAuthSettings SamlExternalAuthSettings}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "SamlExternalAuth_1", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements SamlExternalAuth_1.Builder {
    private static final long DISPLAY_NAME_UNSET_BIT = 0x1L;
    private static final long IDP_METADATA_UNSET_BIT = 0x2L;
    private static final long ROLES_UNSET_BIT = 0x4L;
    private long _unsetBits = 0x7L;

    @Nullable
    private String displayName;
    @Nullable
    private BinaryData idpMetadata;
    @Nullable
    private ImmutableSamlExternalAuthOptions.Builder optionsBuilder;
    @Nullable
    private ImmutableSamlUserAttributeMappings.Builder userAttributesBuilder;
    @Nullable
    private SamlRoles_1.Builder rolesBuilder;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.torronix.enterprise.config.model.model.ExternalAuth_3} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final SamlExternalAuthSettings.Builder mergeFrom(ExternalAuth_3 instance) {
      Objects.requireNonNull(instance, "instance");
      merge((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.torronix.enterprise.config.model.model.ExternalAuth_1} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final SamlExternalAuthSettings.Builder mergeFrom(ExternalAuth_1 instance) {
      Objects.requireNonNull(instance, "instance");
      merge((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.torronix.enterprise.config.model.model.ExternalAuth_2} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final SamlExternalAuthSettings.Builder mergeFrom(ExternalAuth_2 instance) {
      Objects.requireNonNull(instance, "instance");
      merge((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.torronix.enterprise.config.model.model.SamlExternalAuth_1} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final SamlExternalAuthSettings.Builder mergeFrom(SamlExternalAuth_1 instance) {
      Objects.requireNonNull(instance, "instance");
      merge((Object) instance);
      return this;
    }

    // The display name is shared by all supertypes and is copied only once
    private void merge(Object object) {
      long bits = 0;
      if (object instanceof ExternalAuth_3) {
        ExternalAuth_3 instance = (ExternalAuth_3) object;
        if ((bits & 0x1L) == 0) {
          setDisplayName(instance.getDisplayName());
          bits |= 0x1L;
        }
      }
      if (object instanceof ExternalAuth_1) {
        ExternalAuth_1 instance = (ExternalAuth_1) object;
        if ((bits & 0x1L) == 0) {
          setDisplayName(instance.getDisplayName());
          bits |= 0x1L;
        }
      }
      if (object instanceof ExternalAuth_2) {
        ExternalAuth_2 instance = (ExternalAuth_2) object;
        if ((bits & 0x1L) == 0) {
          setDisplayName(instance.getDisplayName());
          bits |= 0x1L;
        }
      }
      if (object instanceof SamlExternalAuth_1) {
        SamlExternalAuth_1 instance = (SamlExternalAuth_1) object;
        setOptions(instance.getOptions());
        setIdpMetadata(instance.getIdpMetadata());
        setUserAttributes(instance.getUserAttributes());
        if ((bits & 0x1L) == 0) {
          setDisplayName(instance.getDisplayName());
          bits |= 0x1L;
        }
        setRoles(instance.getRoles());
      }
    }

    /**
     * Initializes the value for the {@link SamlExternalAuth_1#getDisplayName() displayName} attribute.
     * @param displayName The value for displayName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("displayName")
    @CanIgnoreReturnValue
    public final SamlExternalAuthSettings.Builder setDisplayName(String displayName) {
      this.displayName = Objects.requireNonNull(displayName, "displayName");
      _unsetBits &= ~DISPLAY_NAME_UNSET_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link SamlExternalAuth_1#getIdpMetadata() idpMetadata} attribute.
     * @param idpMetadata The value for idpMetadata 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("idpMetadata")
    @CanIgnoreReturnValue
    public final SamlExternalAuthSettings.Builder setIdpMetadata(BinaryData idpMetadata) {
      this.idpMetadata = Objects.requireNonNull(idpMetadata, "idpMetadata");
      _unsetBits &= ~IDP_METADATA_UNSET_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link SamlExternalAuth_1#getOptions() options} attribute.
     * @param options The value for options 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("options")
    @CanIgnoreReturnValue
    public final SamlExternalAuthSettings.Builder setOptions(SamlExternalAuthOptions options) {
      this.optionsBuilder = ImmutableSamlExternalAuthOptions.builder().from(optionsOf(options));
      return this;
    }

    @JsonProperty("options")
    public final ImmutableSamlExternalAuthOptions.Builder getOptionsBuilder() {
      if (optionsBuilder == null) {
        optionsBuilder = ImmutableSamlExternalAuthOptions.builder();
      }
      return optionsBuilder;
    }

    @JsonProperty("options")
    @CanIgnoreReturnValue
    public final SamlExternalAuthSettings.Builder setOptions(ImmutableSamlExternalAuthOptions.Builder optionsBuilder) {
      this.optionsBuilder = optionsBuilder;
      return this;
    }

    /**
     * Initializes the value for the {@link SamlExternalAuth_1#getUserAttributes() userAttributes} attribute.
     * @param userAttributes The value for userAttributes 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("userAttributes")
    @CanIgnoreReturnValue
    public final SamlExternalAuthSettings.Builder setUserAttributes(SamlUserAttributeMappings userAttributes) {
      this.userAttributesBuilder = ImmutableSamlUserAttributeMappings.builder().from(userAttributesOf(userAttributes));
      return this;
    }

    @JsonProperty("userAttributes")
    public final ImmutableSamlUserAttributeMappings.Builder getUserAttributesBuilder() {
      if (userAttributesBuilder == null) {
        userAttributesBuilder = ImmutableSamlUserAttributeMappings.builder();
      }
      return userAttributesBuilder;
    }

    @JsonProperty("userAttributes")
    @CanIgnoreReturnValue
    public final SamlExternalAuthSettings.Builder setUserAttributes(ImmutableSamlUserAttributeMappings.Builder userAttributesBuilder) {
      this.userAttributesBuilder = userAttributesBuilder;
      return this;
    }

    /**
     * Initializes the value for the {@link SamlExternalAuth_1#getRoles() roles} attribute.
     * @param roles The value for roles 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("roles")
    @CanIgnoreReturnValue
    public final SamlExternalAuthSettings.Builder setRoles(SamlRoles_1 roles) {
      this.rolesBuilder = new SamlRoles_1.Builder(Objects.requireNonNull(roles, "roles"));
      _unsetBits &= ~ROLES_UNSET_BIT;
      return this;
    }

    @JsonProperty("roles")
    public final SamlRoles_1.Builder getRolesBuilder() {
      if (rolesBuilder == null) {
        rolesBuilder = new SamlRoles_1.Builder();
      }
      _unsetBits &= ~ROLES_UNSET_BIT;
      return rolesBuilder;
    }

    @JsonProperty("roles")
    @CanIgnoreReturnValue
    public final SamlExternalAuthSettings.Builder setRoles(SamlRoles_1.Builder rolesBuilder) {
      this.rolesBuilder = rolesBuilder;
      _unsetBits &= ~ROLES_UNSET_BIT;
      return this;
    }

    /**
     * Clears the value of the {@link Builder} object.
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public SamlExternalAuthSettings.Builder clear() {
      _unsetBits = 0x7L;
      displayName = null;
      idpMetadata = null;
      optionsBuilder = null;
      userAttributesBuilder = null;
      rolesBuilder = null;
      return this;
    }

    /**
     * Builds a new {@link SamlExternalAuthSettings SamlExternalAuthSettings}.
     * @return An immutable instance of SamlExternalAuthSettings
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public SamlExternalAuthSettings build() {
      if (_unsetBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new SamlExternalAuthSettings(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((_unsetBits & DISPLAY_NAME_UNSET_BIT) != 0) attributes.add("displayName");
      if ((_unsetBits & IDP_METADATA_UNSET_BIT) != 0) attributes.add("idpMetadata");
      if ((_unsetBits & ROLES_UNSET_BIT) != 0) attributes.add("roles");
      return "Cannot build SamlExternalAuth_1, some of required attributes are not set " + attributes;
    }

    @Nullable
    private static ImmutableSamlExternalAuthOptions buildOptions(@Nullable ImmutableSamlExternalAuthOptions.Builder builder) {
      return builder == null ? null : builder.build();
    }

    @Nullable
    private static ImmutableSamlExternalAuthOptions optionsOf(@Nullable SamlExternalAuthOptions instance) {
      return instance == null ? null : ImmutableSamlExternalAuthOptions.builder().from(instance).build();
    }

    @Nullable
    private static ImmutableSamlExternalAuthOptions.Builder optionsBuilderOf(@Nullable SamlExternalAuthOptions instance) {
      return instance == null ? null : ImmutableSamlExternalAuthOptions.builder().from(instance);
    }

    @Nullable
    private static ImmutableSamlUserAttributeMappings buildUserAttributes(@Nullable ImmutableSamlUserAttributeMappings.Builder builder) {
      return builder == null ? null : builder.build();
    }

    @Nullable
    private static ImmutableSamlUserAttributeMappings userAttributesOf(@Nullable SamlUserAttributeMappings instance) {
      return instance == null ? null : ImmutableSamlUserAttributeMappings.builder().from(instance).build();
    }

    @Nullable
    private static ImmutableSamlUserAttributeMappings.Builder userAttributesBuilderOf(@Nullable SamlUserAttributeMappings instance) {
      return instance == null ? null : ImmutableSamlUserAttributeMappings.builder().from(instance);
    }

    @Nullable
    private static SamlRoles_1 buildRoles(@Nullable SamlRoles_1.Builder builder) {
      return builder == null ? null : builder.build();
    }

    @Nullable
    private static SamlRoles_1 rolesOf(@Nullable SamlRoles_1 instance) {
      return instance == null ? null : new SamlRoles_1.Builder(instance).build();
    }

    @Nullable
    private static SamlRoles_1.Builder rolesBuilderOf(@Nullable SamlRoles_1 instance) {
      return instance == null ? null : new SamlRoles_1.Builder(instance);
    }

    @Override
    public ConfigDefinition buildDefinition() {
      return build();
    }
  }
}
