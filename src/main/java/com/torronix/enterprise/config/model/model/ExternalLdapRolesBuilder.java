package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torronix.annotations.ImmutableStyle;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Builder for {@link ExternalLdapRoles} instances.
 */
public final class ExternalLdapRolesBuilder {
  private static final long REQUIRED_BASE_DN = 0x1L;
  private static final long REQUIRED_OBJECT_CLASS = 0x2L;
  private static final long REQUIRED_NAME_ATTRIBUTE = 0x4L;
  private static final long REQUIRED_MEMBERSHIP_ATTRIBUTE = 0x8L;
  private static final long REQUIRED_MEMBERSHIP_ATTRIBUTE_TYPE = 0x10L;
  /**
   * Lives in optionalBits, a separate word, so sharing 0x1 with REQUIRED_BASE_DN does not clash.
   */
  private static final long OPTIONAL_RECURSIVE = 0x1L;
  /**
   * 0x1f has one bit per required attribute (0x1 through 0x10, five bits). Each setter clears its
   * bit and build() demands zero, so a new required attribute needs a new bit here and in clear().
   */
  private long initBits = 0x1fL;
  /**
   * Records whether recursive was set explicitly, because the boolean field cannot tell unset from
   * false; when unset, the immutable takes the interface default.
   */
  private long optionalBits;

  private String baseDn;
  private String objectClass;
  private String nameAttribute;
  private String membershipAttribute;
  private ExternalLdapRoles.MembershipAttributeType membershipAttributeType;
  private boolean recursive;
  private ExternalAuthRoleMappingsBuilder mappings;

  /**
   * Fills this builder with the values of the given instance.
   * @param instance The instance from which to copy values
   * @return this builder
   */
  public final ExternalLdapRolesBuilder from(ExternalLdapRoles instance) {
    Objects.requireNonNull(instance, "instance");
    setBaseDn(instance.getBaseDn());
    setObjectClass(instance.getObjectClass());
    setNameAttribute(instance.getNameAttribute());
    setMembershipAttribute(instance.getMembershipAttribute());
    setMembershipAttributeType(instance.getMembershipAttributeType());
    // from() always sets recursive, so the copy keeps the source's current value even when that
    // value came from a default.
    setRecursive(instance.getRecursive());
    setMappings(instance.getMappings());
    return this;
  }

  /**
   * Initializes the value for the {@link ExternalLdapRoles#getBaseDn() baseDn} attribute.
   * @param baseDn The value for baseDn 
   */
  @JsonProperty("baseDn")
  public final ExternalLdapRolesBuilder setBaseDn(String baseDn) {
    this.baseDn = Objects.requireNonNull(baseDn, "baseDn");
    initBits &= ~REQUIRED_BASE_DN;
    return this;
  }

  /**
   * Initializes the value for the {@link ExternalLdapRoles#getObjectClass() objectClass} attribute.
   * @param objectClass The value for objectClass 
   */
  @JsonProperty("objectClass")
  public final ExternalLdapRolesBuilder setObjectClass(String objectClass) {
    this.objectClass = Objects.requireNonNull(objectClass, "objectClass");
    initBits &= ~REQUIRED_OBJECT_CLASS;
    return this;
  }

  /**
   * Initializes the value for the {@link ExternalLdapRoles#getNameAttribute() nameAttribute} attribute.
   * @param nameAttribute The value for nameAttribute 
   */
  @JsonProperty("nameAttribute")
  public final ExternalLdapRolesBuilder setNameAttribute(String nameAttribute) {
    this.nameAttribute = Objects.requireNonNull(nameAttribute, "nameAttribute");
    initBits &= ~REQUIRED_NAME_ATTRIBUTE;
    return this;
  }

  /**
   * Initializes the value for the {@link ExternalLdapRoles#getMembershipAttribute() membershipAttribute} attribute.
   * @param membershipAttribute The value for membershipAttribute 
   */
  @JsonProperty("membershipAttribute")
  public final ExternalLdapRolesBuilder setMembershipAttribute(String membershipAttribute) {
    this.membershipAttribute = Objects.requireNonNull(membershipAttribute, "membershipAttribute");
    initBits &= ~REQUIRED_MEMBERSHIP_ATTRIBUTE;
    return this;
  }

  /**
   * Initializes the value for the {@link ExternalLdapRoles#getMembershipAttributeType() membershipAttributeType} attribute.
   * @param membershipAttributeType The value for membershipAttributeType 
   */
  @JsonProperty("membershipAttributeType")
  public final ExternalLdapRolesBuilder setMembershipAttributeType(ExternalLdapRoles.MembershipAttributeType membershipAttributeType) {
    this.membershipAttributeType = Objects.requireNonNull(membershipAttributeType, "membershipAttributeType");
    initBits &= ~REQUIRED_MEMBERSHIP_ATTRIBUTE_TYPE;
    return this;
  }

  /**
   * Initializes the value for the {@link ExternalLdapRoles#getRecursive() recursive} attribute.
   * @param recursive The value for recursive 
   */
  @JsonProperty("recursive")
  public final ExternalLdapRolesBuilder setRecursive(boolean recursive) {
    this.recursive = recursive;
    // Without this bit, build() would ignore the stored value and use the interface default, even
    // for true.
    optionalBits |= OPTIONAL_RECURSIVE;
    return this;
  }

  /**
   * Initializes the value for the {@link ExternalLdapRoles#getMappings() mappings} attribute.
   * @param mappings The value for mappings 
   */
  @JsonProperty("mappings")
  public final ExternalLdapRolesBuilder setMappings(ExternalAuthRoleMappings mappings) {
    // Holds a new builder seeded from a rebuilt copy, not the argument itself.
    this.mappings = new ExternalAuthRoleMappingsBuilder().from(copyMappings(mappings));
    return this;
  }

  /**
   * Returns builder for {@link ExternalLdapRoles#getMappings() mappings} attribute.
   * Use it only to modify state of the builder.
   * If nothing was set before, returns newly created builder, otherwise
   * the builder set before.
   * 
   * @return builder to modify state
   */
  @JsonProperty("mappings")
  public final ExternalAuthRoleMappingsBuilder getMappingsBuilder() {
    // Creating a builder here makes mappings non-null, so build() then uses this builder's result,
    // even if empty, instead of the interface default.
    if (mappings == null) {
      mappings = new ExternalAuthRoleMappingsBuilder();
    }
    return mappings;
  }

  /**
   * Sets the builder for {@link ExternalLdapRoles#getMappings() mappings} attribute.
   * @see #getMappingsBuilder()
   * @param mappings builder to use
   */
  @JsonProperty("mappings")
  public final ExternalLdapRolesBuilder setMappings(ExternalAuthRoleMappingsBuilder mappings) {
    // Stores the given builder by reference, so edits made to it later show up in the next
    // build(). Passing null restores the interface default for mappings.
    this.mappings = mappings;
    return this;
  }

  /**
   * Clears as unset and sets to default all builder's attributes
   */
  public ExternalLdapRolesBuilder clear() {
    // Same value as the field initializer: all five required attributes are unset again.
    initBits = 0x1fL;
    optionalBits = 0;
    baseDn = null;
    objectClass = null;
    nameAttribute = null;
    membershipAttribute = null;
    membershipAttributeType = null;
    recursive = false;
    mappings = null;
    return this;
  }

  /**
   * Builds new instance of {@link ExternalLdapRoles ExternalLdapRoles} from collected data.
   * @return immutable instance
   * @throws java.lang.IllegalStateException if any required attributes are missing
   */
  public ExternalLdapRolesImmutable build() {
    // Any remaining bit names a required attribute never set. recursive and mappings have no bit
    // because they have defaults.
    if (initBits != 0) {
      throw new IllegalStateException(missingAttributesMessage());
    }
    // The builder stays usable after build(); mappings are built from the current mappings builder
    // each time.
    return new ExternalLdapRolesImmutable(this);
  }

  private boolean isRecursiveSet() {
    return (optionalBits & OPTIONAL_RECURSIVE) != 0;
  }

  /**
   * Example: with only baseDn and objectClass set, initBits is 0x1c and the message ends with
   * [nameAttribute, membershipAttribute, membershipAttributeType].
   */
  private String missingAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if ((initBits & REQUIRED_BASE_DN) != 0) attributes.add("baseDn");
    if ((initBits & REQUIRED_OBJECT_CLASS) != 0) attributes.add("objectClass");
    if ((initBits & REQUIRED_NAME_ATTRIBUTE) != 0) attributes.add("nameAttribute");
    if ((initBits & REQUIRED_MEMBERSHIP_ATTRIBUTE) != 0) attributes.add("membershipAttribute");
    if ((initBits & REQUIRED_MEMBERSHIP_ATTRIBUTE_TYPE) != 0) attributes.add("membershipAttributeType");
    return "Cannot build ExternalLdapRoles, some of required attributes are not set " + attributes;
  }

  /**
   * Immutable implementation of {@link ExternalLdapRoles}.
   */
  @ImmutableStyle
  public static final class ExternalLdapRolesImmutable implements ExternalLdapRoles {
    private final String baseDn;
    private final String objectClass;
    private final String nameAttribute;
    private final String membershipAttribute;
    private final MembershipAttributeType membershipAttributeType;
    private final boolean recursive;
    private final ExternalAuthRoleMappings mappings;
    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;

    private ExternalLdapRolesImmutable(ExternalLdapRolesBuilder builder) {
      this.baseDn = builder.baseDn;
      this.objectClass = builder.objectClass;
      this.nameAttribute = builder.nameAttribute;
      this.membershipAttribute = builder.membershipAttribute;
      this.membershipAttributeType = builder.membershipAttributeType;
      // Explicitly set values go into the shim before any resolve call, so resolveRecursive and
      // resolveMappings return them instead of calling the interface defaults.
      if (builder.isRecursiveSet()) {
        initShim.setRecursive(builder.recursive);
      }
      if (builder.mappings != null) {
        initShim.setMappings(convertToValueTypecom_gradle_enterprise_config_model_model_ExternalAuthRoleMappingsBuilder_ExternalAuthRoleMappingsImmutable(builder.mappings));
      }
      // An unset attribute falls back to the ExternalLdapRoles default method, which may itself
      // call getRecursive or getMappings and so reach the shim again.
      this.recursive = initShim.resolveRecursive();
      this.mappings = initShim.resolveMappings();
      // From here on getRecursive and getMappings read the final fields directly.
      this.initShim = null;
    }

    private ExternalLdapRolesImmutable(
        String baseDn,
        String objectClass,
        String nameAttribute,
        String membershipAttribute,
        MembershipAttributeType membershipAttributeType,
        boolean recursive,
        ExternalAuthRoleMappings mappings) {
      this.baseDn = baseDn;
      this.objectClass = objectClass;
      this.nameAttribute = nameAttribute;
      this.membershipAttribute = membershipAttribute;
      this.membershipAttributeType = membershipAttributeType;
      this.recursive = recursive;
      this.mappings = mappings;
      // Copies receive already-resolved values, so no shim is needed and defaults are not run
      // again.
      this.initShim = null;
    }

    /**
     * Non-null only while the constructor runs. Until then the getters route through it, so a
     * default initializer that reads another attribute gets a resolved value. It is set to null at
     * the end so later reads use the final fields, and it is volatile so other threads see that
     * null.
     */
    private transient volatile InitShim initShim = new InitShim();

    /**
     * Resolves attributes with default values during construction, detecting initializer cycles.
     */
    private final class InitShim {
      private byte recursiveStage;
      private boolean recursiveValue;

      boolean resolveRecursive() {
        // Seeing INITIALIZING here means this attribute's default initializer has asked for its
        // own value, directly or through the other attribute; failing fast avoids endless
        // recursion.
        if (recursiveStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (recursiveStage == STAGE_UNINITIALIZED) {
          // The stage is -1 while the default runs and 1 afterwards, so a later call returns the
          // cached value without running the default again.
          recursiveStage = STAGE_INITIALIZING;
          this.recursiveValue = ExternalLdapRolesImmutable.this.getRecursiveInitialize();
          recursiveStage = STAGE_INITIALIZED;
        }
        return this.recursiveValue;
      }

      /**
       * An explicit value marks the stage INITIALIZED so the default is never consulted.
       */
      void setRecursive(boolean value) {
        this.recursiveValue = value;
        recursiveStage = STAGE_INITIALIZED;
      }

      private byte mappingsStage;
      private ExternalAuthRoleMappings mappingsValue;

      ExternalAuthRoleMappings resolveMappings() {
        if (mappingsStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (mappingsStage == STAGE_UNINITIALIZED) {
          mappingsStage = STAGE_INITIALIZING;
          // The default is rebuilt into an immutable copy; a null default stays null.
          this.mappingsValue = convertToValueTypecom_gradle_enterprise_config_model_model_ExternalAuthRoleMappingsBuilder_ExternalAuthRoleMappingsImmutable(ExternalLdapRolesImmutable.this.getMappingsInitialize());
          mappingsStage = STAGE_INITIALIZED;
        }
        return this.mappingsValue;
      }

      void setMappings(ExternalAuthRoleMappingsBuilder.ExternalAuthRoleMappingsImmutable value) {
        this.mappingsValue = value;
        mappingsStage = STAGE_INITIALIZED;
      }

      /**
       * Lists every attribute currently mid-initialization, i.e. the members of the cycle.
       */
      private String formatInitCycleMessage() {
        List<String> attributes = new ArrayList<>();
        if (recursiveStage == STAGE_INITIALIZING) attributes.add("recursive");
        if (mappingsStage == STAGE_INITIALIZING) attributes.add("mappings");
        return "Cannot build ExternalLdapRoles, attribute initializers form cycle " + attributes;
      }
    }

    private boolean getRecursiveInitialize() {
      // Calls the interface's own default, bypassing this class's override, which would route back
      // through the shim.
      return ExternalLdapRoles.super.getRecursive();
    }

    private ExternalAuthRoleMappings getMappingsInitialize() {
      return ExternalLdapRoles.super.getMappings();
    }

    /**
     * @return The value of the {@code baseDn} attribute
     */
    @Override
    @JsonProperty("baseDn")
    public String getBaseDn() {
      return baseDn;
    }

    /**
     * @return The value of the {@code objectClass} attribute
     */
    @Override
    @JsonProperty("objectClass")
    public String getObjectClass() {
      return objectClass;
    }

    /**
     * @return The value of the {@code nameAttribute} attribute
     */
    @Override
    @JsonProperty("nameAttribute")
    public String getNameAttribute() {
      return nameAttribute;
    }

    /**
     * @return The value of the {@code membershipAttribute} attribute
     */
    @Override
    @JsonProperty("membershipAttribute")
    public String getMembershipAttribute() {
      return membershipAttribute;
    }

    /**
     * @return The value of the {@code membershipAttributeType} attribute
     */
    @Override
    @JsonProperty("membershipAttributeType")
    public MembershipAttributeType getMembershipAttributeType() {
      return membershipAttributeType;
    }

    /**
     * @return The value of the {@code recursive} attribute
     */
    @Override
    @JsonProperty("recursive")
    public boolean getRecursive() {
      InitShim shim = this.initShim;
      return shim != null
          ? shim.resolveRecursive()
          : this.recursive;
    }

    /**
     * @return The value of the {@code mappings} attribute
     */
    @Override
    @JsonProperty("mappings")
    public ExternalAuthRoleMappings getMappings() {
      InitShim shim = this.initShim;
      return shim != null
          ? shim.resolveMappings()
          : this.mappings;
    }

    /**
     * Copy the current immutable object by setting a new value for the {@link ExternalLdapRoles#getBaseDn() baseDn} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for baseDn
     * @return A modified copy of the {@code this} object
     */
    public final ExternalLdapRolesImmutable baseDn(String value) {
      String newValue = Objects.requireNonNull(value, "baseDn");
      // An unchanged value returns this and allocates nothing.
      if (this.baseDn.equals(newValue)) return this;
      return new ExternalLdapRolesImmutable(
          newValue,
          this.objectClass,
          this.nameAttribute,
          this.membershipAttribute,
          this.membershipAttributeType,
          this.recursive,
          this.mappings);
    }

    /**
     * Copy the current immutable object by setting a new value for the {@link ExternalLdapRoles#getObjectClass() objectClass} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for objectClass
     * @return A modified copy of the {@code this} object
     */
    public final ExternalLdapRolesImmutable objectClass(String value) {
      String newValue = Objects.requireNonNull(value, "objectClass");
      if (this.objectClass.equals(newValue)) return this;
      return new ExternalLdapRolesImmutable(
          this.baseDn,
          newValue,
          this.nameAttribute,
          this.membershipAttribute,
          this.membershipAttributeType,
          this.recursive,
          this.mappings);
    }

    /**
     * Copy the current immutable object by setting a new value for the {@link ExternalLdapRoles#getNameAttribute() nameAttribute} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for nameAttribute
     * @return A modified copy of the {@code this} object
     */
    public final ExternalLdapRolesImmutable nameAttribute(String value) {
      String newValue = Objects.requireNonNull(value, "nameAttribute");
      if (this.nameAttribute.equals(newValue)) return this;
      return new ExternalLdapRolesImmutable(
          this.baseDn,
          this.objectClass,
          newValue,
          this.membershipAttribute,
          this.membershipAttributeType,
          this.recursive,
          this.mappings);
    }

    /**
     * Copy the current immutable object by setting a new value for the {@link ExternalLdapRoles#getMembershipAttribute() membershipAttribute} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for membershipAttribute
     * @return A modified copy of the {@code this} object
     */
    public final ExternalLdapRolesImmutable membershipAttribute(String value) {
      String newValue = Objects.requireNonNull(value, "membershipAttribute");
      if (this.membershipAttribute.equals(newValue)) return this;
      return new ExternalLdapRolesImmutable(
          this.baseDn,
          this.objectClass,
          this.nameAttribute,
          newValue,
          this.membershipAttributeType,
          this.recursive,
          this.mappings);
    }

    /**
     * Copy the current immutable object by setting a new value for the {@link ExternalLdapRoles#getMembershipAttributeType() membershipAttributeType} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for membershipAttributeType
     * @return A modified copy of the {@code this} object
     */
    public final ExternalLdapRolesImmutable membershipAttributeType(MembershipAttributeType value) {
      // The reference check comes first so passing the current value returns this; a null then
      // fails in requireNonNull with the attribute name.
      if (this.membershipAttributeType == value) return this;
      MembershipAttributeType newValue = Objects.requireNonNull(value, "membershipAttributeType");
      if (this.membershipAttributeType.equals(newValue)) return this;
      return new ExternalLdapRolesImmutable(
          this.baseDn,
          this.objectClass,
          this.nameAttribute,
          this.membershipAttribute,
          newValue,
          this.recursive,
          this.mappings);
    }

    /**
     * Copy the current immutable object by setting a new value for the {@link ExternalLdapRoles#getRecursive() recursive} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for recursive
     * @return A modified copy of the {@code this} object
     */
    public final ExternalLdapRolesImmutable recursive(boolean value) {
      if (this.recursive == value) return this;
      return new ExternalLdapRolesImmutable(
          this.baseDn,
          this.objectClass,
          this.nameAttribute,
          this.membershipAttribute,
          this.membershipAttributeType,
          value,
          this.mappings);
    }

    /**
     * Copy the current immutable object by setting a new value for the {@link ExternalLdapRoles#getMappings() mappings} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for mappings
     * @return A modified copy of the {@code this} object
     */
    public final ExternalLdapRolesImmutable mappings(ExternalAuthRoleMappings value) {
      // Only a reference check, so an equal but distinct mappings value still yields a new
      // instance, rebuilt into an immutable copy.
      if (this.mappings == value) return this;
      ExternalAuthRoleMappingsBuilder.ExternalAuthRoleMappingsImmutable newValue = new ExternalAuthRoleMappingsBuilder().from(value).build();
      return new ExternalLdapRolesImmutable(
          this.baseDn,
          this.objectClass,
          this.nameAttribute,
          this.membershipAttribute,
          this.membershipAttributeType,
          this.recursive,
          newValue);
    }

    /**
     * This instance is equal to all instances of {@code ExternalLdapRolesImmutable} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      // The instanceof test also rejects null.
      if (this == another) return true;
      return another instanceof ExternalLdapRolesImmutable
          && equalTo((ExternalLdapRolesImmutable) another);
    }

    private boolean equalTo(ExternalLdapRolesImmutable another) {
      // Compares all seven attributes, including the resolved values of recursive and mappings.
      return baseDn.equals(another.baseDn)
          && objectClass.equals(another.objectClass)
          && nameAttribute.equals(another.nameAttribute)
          && membershipAttribute.equals(another.membershipAttribute)
          && membershipAttributeType.equals(another.membershipAttributeType)
          && recursive == another.recursive
          && mappings.equals(another.mappings);
    }

    /**
     * Computes a hash code from attributes: {@code baseDn}, {@code objectClass}, {@code nameAttribute}, {@code membershipAttribute}, {@code membershipAttributeType}, {@code recursive}, {@code mappings}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      // Each step computes h = h*33 + x, starting at 5381. After baseDn, h = 5381*33 +
      // baseDn.hashCode() = 177573 + baseDn.hashCode(), and overflow simply wraps. The attribute
      // order is part of the result, so reordering changes every hash.
      int h = 5381;
      h += (h << 5) + baseDn.hashCode();
      h += (h << 5) + objectClass.hashCode();
      h += (h << 5) + nameAttribute.hashCode();
      h += (h << 5) + membershipAttribute.hashCode();
      h += (h << 5) + membershipAttributeType.hashCode();
      // Booleans.hashCode gives 1231 for true and 1237 for false.
      h += (h << 5) + Booleans.hashCode(recursive);
      h += (h << 5) + mappings.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code ExternalLdapRoles} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      // omitNullValues drops any null attribute from the text; the rest print in declaration
      // order.
      return MoreObjects.toStringHelper("ExternalLdapRoles")
          .omitNullValues()
          .add("baseDn", baseDn)
          .add("objectClass", objectClass)
          .add("nameAttribute", nameAttribute)
          .add("membershipAttribute", membershipAttribute)
          .add("membershipAttributeType", membershipAttributeType)
          .add("recursive", recursive)
          .add("mappings", mappings)
          .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     */
    @Deprecated
    @JsonDeserialize
    @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class JsonDelegate implements ExternalLdapRoles {
      
      /**
       * JsonDelegate is a plain holder Jackson fills through the annotated setters. Its getters
       * throw because fromJson reads only these fields.
       */
      String jsonBaseDn;
      
      String jsonObjectClass;
      
      String jsonNameAttribute;
      
      String jsonMembershipAttribute;
      
      MembershipAttributeType jsonMembershipAttributeType;
      
      boolean jsonRecursive;
      /**
       * Tells an absent recursive key apart from an explicit false, as optionalBits does in the
       * builder.
       */
      boolean jsonRecursiveSet;
      
      ExternalAuthRoleMappings jsonMappings;

      @JsonProperty("baseDn")
      public void setBaseDn(String baseDn) {
        this.jsonBaseDn = baseDn;
      }

      @JsonProperty("objectClass")
      public void setObjectClass(String objectClass) {
        this.jsonObjectClass = objectClass;
      }

      @JsonProperty("nameAttribute")
      public void setNameAttribute(String nameAttribute) {
        this.jsonNameAttribute = nameAttribute;
      }

      @JsonProperty("membershipAttribute")
      public void setMembershipAttribute(String membershipAttribute) {
        this.jsonMembershipAttribute = membershipAttribute;
      }

      @JsonProperty("membershipAttributeType")
      public void setMembershipAttributeType(MembershipAttributeType membershipAttributeType) {
        this.jsonMembershipAttributeType = membershipAttributeType;
      }

      @JsonProperty("recursive")
      public void setRecursive(boolean recursive) {
        this.jsonRecursive = recursive;
        this.jsonRecursiveSet = true;
      }

      @JsonProperty("mappings")
      public void setMappings(ExternalAuthRoleMappings mappings) {
        this.jsonMappings = mappings;
      }

      @Override
      public String getBaseDn() { throw new UnsupportedOperationException(); }

      @Override
      public String getObjectClass() { throw new UnsupportedOperationException(); }

      @Override
      public String getNameAttribute() { throw new UnsupportedOperationException(); }

      @Override
      public String getMembershipAttribute() { throw new UnsupportedOperationException(); }

      @Override
      public MembershipAttributeType getMembershipAttributeType() { throw new UnsupportedOperationException(); }

      @Override
      public boolean getRecursive() { throw new UnsupportedOperationException(); }

      @Override
      public ExternalAuthRoleMappings getMappings() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ExternalLdapRolesImmutable fromJson(JsonDelegate json) {
      ExternalLdapRolesBuilder builder = new ExternalLdapRolesBuilder();
      // Only non-null values reach the builder, so a missing or null required key leaves its bit
      // set. build() then throws IllegalStateException naming it rather than NullPointerException.
      if (json.jsonBaseDn != null) {
        builder.setBaseDn(json.jsonBaseDn);
      }
      if (json.jsonObjectClass != null) {
        builder.setObjectClass(json.jsonObjectClass);
      }
      if (json.jsonNameAttribute != null) {
        builder.setNameAttribute(json.jsonNameAttribute);
      }
      if (json.jsonMembershipAttribute != null) {
        builder.setMembershipAttribute(json.jsonMembershipAttribute);
      }
      if (json.jsonMembershipAttributeType != null) {
        builder.setMembershipAttributeType(json.jsonMembershipAttributeType);
      }
      // recursive is passed on only when the key was present; otherwise the interface default
      // applies.
      if (json.jsonRecursiveSet) {
        builder.setRecursive(json.jsonRecursive);
      }
      if (json.jsonMappings != null) {
        builder.setMappings(json.jsonMappings);
      }
      return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link ExternalLdapRoles} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable ExternalLdapRoles instance
     */
    public static ExternalLdapRolesImmutable copyOf(ExternalLdapRoles instance) {
      // Already-immutable instances are returned as is, not copied.
      if (instance instanceof ExternalLdapRolesImmutable) {
        return (ExternalLdapRolesImmutable) instance;
      }
      // Goes through from(), so a null from any required getter throws NullPointerException naming
      // that attribute.
      return new ExternalLdapRolesBuilder()
          .from(instance)
          .build();
    }
    
    private static ExternalAuthRoleMappingsBuilder.ExternalAuthRoleMappingsImmutable convertToValueTypecom_gradle_enterprise_config_model_model_ExternalAuthRoleMappingsBuilder_ExternalAuthRoleMappingsImmutable(ExternalAuthRoleMappingsBuilder builder) {
      if (builder == null) return null;
      return builder.build();
    }
    
    private static ExternalAuthRoleMappings convertToValueTypecom_gradle_enterprise_config_model_model_ExternalAuthRoleMappingsBuilder_ExternalAuthRoleMappingsImmutable(ExternalAuthRoleMappings value) {
      if (value == null) return null;
      return new ExternalAuthRoleMappingsBuilder().from(value).build();
    }
    
    private static ExternalAuthRoleMappingsBuilder convertToBuilderTypecom_gradle_enterprise_config_model_model_ExternalAuthRoleMappingsBuilder_ExternalAuthRoleMappingsImmutable(ExternalAuthRoleMappings value) {
      if (value == null) return null;
      return new ExternalAuthRoleMappingsBuilder().from(value);
    }
  }
  
  private static ExternalAuthRoleMappingsBuilder.ExternalAuthRoleMappingsImmutable toImmutableMappings(ExternalAuthRoleMappingsBuilder builder) {
    if (builder == null) return null;
    return builder.build();
  }
  
  private static ExternalAuthRoleMappings copyMappings(ExternalAuthRoleMappings value) {
    if (value == null) return null;
    return new ExternalAuthRoleMappingsBuilder().from(value).build();
  }

  private static ExternalAuthRoleMappingsBuilder toMappingsBuilder(ExternalAuthRoleMappings value) {
    if (value == null) return null;
    return new ExternalAuthRoleMappingsBuilder().from(value);
  }
}
