package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;
import com.torronix.annotation.ValueType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

public final class AuthBuilder {
  /**
   * A set bit records that anonymous roles were given explicitly, even as an empty collection.
   * When it is clear, build() takes the default from Auth_4.getAnonymousRoles().
   */
  private static final long ANONYMOUS_ROLES_BIT = 0x1L;
  private long initBits;
  private ExternalAuth_4.ExternalAuth4Builder externalBuilder;
  private ImmutableSet.Builder<AnonymousAccessControlRole> anonymousRolesBuilder = ImmutableSet.builder();
  private AccessTimeoutsBuilder timeoutsBuilder;

  public final AuthBuilder mergeFrom(Auth_4 instance) {
    Objects.requireNonNull(instance, "instance");
    Optional<ExternalAuth_4> externalOptional = instance.getExternal();
    // An absent external leaves any external already in this builder unchanged. Roles are added
    // to, not replaced, and timeouts are always overwritten.
    if (externalOptional.isPresent()) setExternalOptional(externalOptional);
    addAllAnonymousRoles(instance.getAnonymousRoles());
    setTimeouts(instance.getTimeouts());
    return this;
  }

  public final AuthBuilder setExternal(ExternalAuth_4 external) {
    this.externalBuilder = new ExternalAuth_4.ExternalAuth4Builder(Objects.requireNonNull(external, "external"));
    return this;
  }

  @JsonProperty("external")
  public final ExternalAuth_4.ExternalAuth4Builder getExternalBuilder() {
    if (externalBuilder == null) {
      this.externalBuilder = new ExternalAuth_4.ExternalAuth4Builder();
    }
    return this.externalBuilder;
  }

  @JsonProperty("external")
  public final AuthBuilder setExternalBuilder(ExternalAuth_4.ExternalAuth4Builder external) {
    this.externalBuilder = external;
    return this;
  }

  @JsonProperty("external")
  public final AuthBuilder setExternalOptional(Optional<? extends ExternalAuth_4> external) {
    // An empty Optional clears external, so build() then reports it as absent.
    this.externalBuilder = toExternalBuilder(external.orElse(null));
    return this;
  }

  public final AuthBuilder addAnonymousRole(AnonymousAccessControlRole element) {
    // ImmutableSet.Builder rejects null elements, and duplicate roles collapse into one.
    anonymousRolesBuilder.add(element);
    initBits |= ANONYMOUS_ROLES_BIT;
    return this;
  }

  public final AuthBuilder addAnonymousRoles(AnonymousAccessControlRole... elements) {
    anonymousRolesBuilder.addAll(Arrays.asList(elements));
    initBits |= ANONYMOUS_ROLES_BIT;
    return this;
  }

  @JsonProperty("anonymousRoles")
  public final AuthBuilder setAnonymousRoles(Iterable<AnonymousAccessControlRole> elements) {
    // A fresh builder is needed because ImmutableSet.Builder cannot be emptied. Roles added before
    // this call are dropped.
    this.anonymousRolesBuilder = ImmutableSet.builder();
    return addAllAnonymousRoles(elements);
  }

  public final AuthBuilder addAllAnonymousRoles(Iterable<AnonymousAccessControlRole> elements) {
    anonymousRolesBuilder.addAll(elements);
    initBits |= ANONYMOUS_ROLES_BIT;
    return this;
  }

  @JsonProperty("timeouts")
  public final AuthBuilder setTimeouts(AccessTimeouts timeouts) {
    this.timeoutsBuilder = new AccessTimeoutsBuilder().copyFrom(copyTimeouts(timeouts));
    return this;
  }

  @JsonProperty("timeouts")
  public final AccessTimeoutsBuilder getTimeoutsBuilder() {
    if (timeoutsBuilder == null) {
      this.timeoutsBuilder = new AccessTimeoutsBuilder();
    }
    return this.timeoutsBuilder;
  }

  @JsonProperty("timeouts")
  public final AuthBuilder setTimeoutsBuilder(AccessTimeoutsBuilder timeouts) {
    this.timeoutsBuilder = timeouts;
    return this;
  }

  public AuthBuilder clear() {
    // Returns the builder to its new state, so every attribute falls back to its default again.
    initBits = 0;
    externalBuilder = null;
    anonymousRolesBuilder = ImmutableSet.builder();
    timeoutsBuilder = null;
    return this;
  }

  public AuthImmutable build() {
    return AuthImmutable.validate(new AuthImmutable(this));
  }

  private boolean isAnonymousRolesSet() {
    return (initBits & ANONYMOUS_ROLES_BIT) != 0;
  }

  /**
   * Immutable implementation of {@link Auth_4 Auth_4}.
   */
  @ValueType
  public static final class AuthImmutable implements Auth_4 {
    private final ExternalAuth_4 external;
    private final ImmutableSet<AnonymousAccessControlRole> anonymousRoles;
    private final AccessTimeouts timeouts;

    private AuthImmutable() {
      this.external = null;
      this.anonymousRoles = initShim.initAnonymousRoles();
      this.timeouts = initShim.initTimeouts();
      this.initShim = null;
    }

    private AuthImmutable(ExternalAuth_4 external, ImmutableSet<AnonymousAccessControlRole> anonymousRoles, AccessTimeouts timeouts) {
      this.external = external;
      this.anonymousRoles = anonymousRoles;
      this.timeouts = timeouts;
      this.initShim = null;
    }

    /**
     * Attributes the builder set go straight into the shim; the rest fall back to the Auth_4
     * defaults when initAnonymousRoles and initTimeouts run below. A null externalBuilder leaves
     * external null, which getExternal reports as empty.
     */
    private AuthImmutable(AuthBuilder builder) {
      this.external = toExternalValue(builder.externalBuilder);
      if (builder.isAnonymousRolesSet()) {
        // Only an explicit role call takes this branch. An explicit empty set therefore stays
        // empty instead of getting the default roles.
        initShim.setAnonymousRoles(Sets.immutableEnumSet(builder.anonymousRolesBuilder.build()));
      }
      if (builder.timeoutsBuilder != null) {
        initShim.setTimeouts(toTimeoutsValue(builder.timeoutsBuilder));
      }
      this.anonymousRoles = initShim.initAnonymousRoles();
      this.timeouts = initShim.initTimeouts();
      this.initShim = null;
    }

    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;
    // Resolves default attribute values during construction and detects initializer cycles
    private transient volatile InitShim initShim = new InitShim();

    private final class InitShim {
      private byte anonymousRolesState = STAGE_UNINITIALIZED;
      private ImmutableSet<AnonymousAccessControlRole> anonymousRoles;

      ImmutableSet<AnonymousAccessControlRole> initAnonymousRoles() {
        // Reaching an attribute that is still INITIALIZING means its default reached itself
        // through other getters. Failing with the names of the attributes in progress beats
        // recursing without end.
        if (anonymousRolesState == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (anonymousRolesState == STAGE_UNINITIALIZED) {
          anonymousRolesState = STAGE_INITIALIZING;
          this.anonymousRoles = Sets.immutableEnumSet(getAnonymousRolesInitialize());
          anonymousRolesState = STAGE_INITIALIZED;
        }
        return this.anonymousRoles;
      }

      void setAnonymousRoles(ImmutableSet<AnonymousAccessControlRole> anonymousRoles) {
        this.anonymousRoles = anonymousRoles;
        anonymousRolesState = STAGE_INITIALIZED;
      }

      private byte timeoutsState = STAGE_UNINITIALIZED;
      private AccessTimeouts timeouts;

      AccessTimeouts initTimeouts() {
        if (timeoutsState == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (timeoutsState == STAGE_UNINITIALIZED) {
          timeoutsState = STAGE_INITIALIZING;
          // Default timeouts are also rebuilt, so the stored value is immutable even when the
          // default is not.
          this.timeouts = copyTimeouts(getTimeoutsInitialize());
          timeoutsState = STAGE_INITIALIZED;
        }
        return this.timeouts;
      }

      void setTimeouts(AccessTimeoutsBuilder.AccessTimeoutsImmutable timeouts) {
        this.timeouts = timeouts;
        timeoutsState = STAGE_INITIALIZED;
      }

      private String formatInitCycleMessage() {
        List<String> attributes = new ArrayList<>();
        if (anonymousRolesState == STAGE_INITIALIZING) attributes.add("anonymousRoles");
        if (timeoutsState == STAGE_INITIALIZING) attributes.add("timeouts");
        return "Cannot build Auth_4, attribute initializers form cycle " + attributes;
      }
    }

    private Set<AnonymousAccessControlRole> getAnonymousRolesInitialize() {
      return Auth_4.super.getAnonymousRoles();
    }

    private AccessTimeouts getTimeoutsInitialize() {
      return Auth_4.super.getTimeouts();
    }

    /**
     * @return The value of the {@code external} attribute
     */
    @JsonProperty("external")
    @Override
    public Optional<ExternalAuth_4> getExternal() {
      return Optional.ofNullable(external);
    }

    /**
     * @return The value of the {@code anonymousRoles} attribute
     */
    @JsonProperty("anonymousRoles")
    @Override
    public ImmutableSet<AnonymousAccessControlRole> getAnonymousRoles() {
      // The volatile field is read once into a local, so the null test and the call use the same
      // shim.
      InitShim shim = this.initShim;
      return shim != null
          ? shim.initAnonymousRoles()
          : this.anonymousRoles;
    }

    /**
     * @return The value of the {@code timeouts} attribute
     */
    @JsonProperty("timeouts")
    @Override
    public AccessTimeouts getTimeouts() {
      InitShim shim = this.initShim;
      return shim != null
          ? shim.initTimeouts()
          : this.timeouts;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Auth_4#getExternal() external} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for external
     * @return A modified copy of the {@code this} object
     */
    public final AuthImmutable external(ExternalAuth_4 value) {
      ExternalAuth_4 newValue = Objects.requireNonNull(value, "external");
      // Reference check only. An equal but distinct ExternalAuth_4 still produces a new instance.
      if (this.external == newValue) return this;
      return validate(new AuthImmutable(newValue, this.anonymousRoles, this.timeouts));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link Auth_4#getExternal() external} attribute.
     * A shallow reference equality check on the unboxed optional value is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for external
     * @return A modified copy of {@code this} object
     */
    public final AuthImmutable external(Optional<? extends ExternalAuth_4> optional) {
      ExternalAuth_4 value = optional.orElse(null);
      if (this.external == value) return this;
      return validate(new AuthImmutable(value, this.anonymousRoles, this.timeouts));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link Auth_4#getAnonymousRoles() anonymousRoles}.
     * @param elements The elements to set
     * @return A modified copy of {@code this} object
     */
    public final AuthImmutable anonymousRoles(AnonymousAccessControlRole... elements) {
      // This overload has no identity check and always builds a copy. The copy can still be
      // swapped for INSTANCE by validate.
      ImmutableSet<AnonymousAccessControlRole> newValue = Sets.immutableEnumSet(Arrays.asList(elements));
      return validate(new AuthImmutable(this.external, newValue, this.timeouts));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link Auth_4#getAnonymousRoles() anonymousRoles}.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param elements An iterable of anonymousRoles elements to set
     * @return A modified copy of {@code this} object
     */
    public final AuthImmutable anonymousRoles(Iterable<AnonymousAccessControlRole> elements) {
      // Passing back the set from getAnonymousRoles() returns this unchanged.
      if (this.anonymousRoles == elements) return this;
      ImmutableSet<AnonymousAccessControlRole> newValue = Sets.immutableEnumSet(elements);
      return validate(new AuthImmutable(this.external, newValue, this.timeouts));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Auth_4#getTimeouts() timeouts} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for timeouts
     * @return A modified copy of the {@code this} object
     */
    public final AuthImmutable timeouts(AccessTimeouts value) {
      if (this.timeouts == value) return this;
      // The value is rebuilt through AccessTimeoutsBuilder, so the stored timeouts is always an
      // AccessTimeoutsImmutable.
      AccessTimeoutsBuilder.AccessTimeoutsImmutable newValue = new AccessTimeoutsBuilder().copyFrom(value).build();
      return validate(new AuthImmutable(this.external, this.anonymousRoles, newValue));
    }

    /**
     * This instance is equal to all instances of {@code AuthImmutable} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof AuthImmutable
          && equalTo((AuthImmutable) another);
    }

    private boolean equalTo(AuthImmutable another) {
      return Objects.equals(external, another.external)
          && anonymousRoles.equals(another.anonymousRoles)
          && timeouts.equals(another.timeouts);
    }

    /**
     * Computes a hash code from attributes: {@code external}, {@code anonymousRoles}, {@code timeouts}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      // Each step computes h = 33 * h + hash. With all three hashes 0 this gives 5381, then
      // 177573, then 5859909, then 193376997.
      int h = 5381;
      h += (h << 5) + Objects.hashCode(external);
      h += (h << 5) + anonymousRoles.hashCode();
      h += (h << 5) + timeouts.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code Auth_4} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return MoreObjects.toStringHelper("Auth_4")
          .omitNullValues()
          .add("external", external)
          .add("anonymousRoles", anonymousRoles)
          .add("timeouts", timeouts)
          .toString();
    }

    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class JsonDelegate implements Auth_4 {
      Optional<ExternalAuth_4> externalOptional = Optional.empty();
      Set<AnonymousAccessControlRole> anonymousRolesSet = ImmutableSet.of();
      /**
       * Tells a missing anonymousRoles key apart from an empty list. Only a key that is present
       * overrides the default.
       */
      boolean hasAnonymousRoles;
      AccessTimeouts timeouts;

      @JsonProperty("external")
      public void setExternal(Optional<ExternalAuth_4> external) {
        this.externalOptional = external;
      }

      @JsonProperty("anonymousRoles")
      public void setAnonymousRoles(Set<AnonymousAccessControlRole> anonymousRoles) {
        this.anonymousRolesSet = anonymousRoles;
        this.hasAnonymousRoles = true;
      }

      @JsonProperty("timeouts")
      public void setTimeouts(AccessTimeouts timeouts) {
        this.timeouts = timeouts;
      }

      @Override
      public Optional<ExternalAuth_4> getExternal() { throw new UnsupportedOperationException(); }

      @Override
      public Set<AnonymousAccessControlRole> getAnonymousRoles() { throw new UnsupportedOperationException(); }

      @Override
      public AccessTimeouts getTimeouts() { throw new UnsupportedOperationException(); }
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static AuthImmutable fromJson(JsonDelegate json) {
      AuthBuilder builder = new AuthBuilder();
      // A null external is skipped, leaving external unset.
      if (json.externalOptional != null) {
        builder.setExternalOptional(json.externalOptional);
      }
      if (json.hasAnonymousRoles) {
        builder.addAllAnonymousRoles(json.anonymousRolesSet);
      }
      // Without a timeouts key the Auth_4 default applies.
      if (json.timeouts != null) {
        builder.setTimeouts(json.timeouts);
      }
      return builder.build();
    }

    /**
     * Built with no attributes set, so it holds exactly the Auth_4 defaults.
     */
    private static final AuthImmutable INSTANCE = validate(new AuthImmutable());

    /**
     * Returns the precomputed immutable instance of {@code Auth_4} with default attribute values.
     * @return A default immutable instance.
     */
    public static AuthImmutable of() {
      return INSTANCE;
    }

    private static AuthImmutable validate(AuthImmutable instance) {
      // Any value equal to the default is swapped for the shared INSTANCE. The null check covers
      // the call that creates INSTANCE itself during static initialization.
      return INSTANCE != null && INSTANCE.equalTo(instance) ? INSTANCE : instance;
    }

    /**
     * Creates an immutable copy of a {@link Auth_4 Auth_4} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Auth_4 instance
     */
    public static AuthImmutable copyOf(Auth_4 instance) {
      // An existing AuthImmutable is returned as is, since it cannot change.
      if (instance instanceof AuthImmutable) {
        return (AuthImmutable) instance;
      }
      return new AuthBuilder()
          .mergeFrom(instance)
          .build();
    }

    private static ExternalAuth_4 toExternalValue(ExternalAuth_4.ExternalAuth4Builder builder) {
      if (builder == null) return null;
      return builder.build();
    }

    private static ExternalAuth_4 copyExternal(ExternalAuth_4 value) {
      if (value == null) return null;
      return new ExternalAuth_4.ExternalAuth4Builder(value).build();
    }

    private static ExternalAuth_4.ExternalAuth4Builder toExternalBuilder(ExternalAuth_4 value) {
      if (value == null) return null;
      return new ExternalAuth_4.ExternalAuth4Builder(value);
    }

    private static AccessTimeoutsBuilder.AccessTimeoutsImmutable toTimeoutsValue(AccessTimeoutsBuilder builder) {
      if (builder == null) return null;
      return builder.build();
    }

    private static AccessTimeouts copyTimeouts(AccessTimeouts value) {
      if (value == null) return null;
      return new AccessTimeoutsBuilder().copyFrom(value).build();
    }

    private static AccessTimeoutsBuilder toTimeoutsBuilder(AccessTimeouts value) {
      if (value == null) return null;
      return new AccessTimeoutsBuilder().copyFrom(value);
    }
  }

  private static ExternalAuth_4 toExternalValue(ExternalAuth_4.ExternalAuth4Builder builder) {
    if (builder == null) return null;
    return builder.build();
  }

  private static ExternalAuth_4 copyExternal(ExternalAuth_4 value) {
    if (value == null) return null;
    return new ExternalAuth_4.ExternalAuth4Builder(value).build();
  }

  private static ExternalAuth_4.ExternalAuth4Builder toExternalBuilder(ExternalAuth_4 value) {
    if (value == null) return null;
    return new ExternalAuth_4.ExternalAuth4Builder(value);
  }

  private static AccessTimeoutsBuilder.AccessTimeoutsImmutable toTimeoutsValue(AccessTimeoutsBuilder builder) {
    if (builder == null) return null;
    return builder.build();
  }

  private static AccessTimeouts copyTimeouts(AccessTimeouts value) {
    // A null value passes through as null; any other value is rebuilt as an
    // AccessTimeoutsImmutable.
    if (value == null) return null;
    return new AccessTimeoutsBuilder().copyFrom(value).build();
  }

  private static AccessTimeoutsBuilder toTimeoutsBuilder(AccessTimeouts value) {
    if (value == null) return null;
    return new AccessTimeoutsBuilder().copyFrom(value);
  }
}
