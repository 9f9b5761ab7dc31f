package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;
import com.torronix.annotation.ImmutableStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

/**
 * Builder for Auth_2Immutable. Every attribute is optional. External stays absent when unset, and
 * anonymousRoles and timeouts fall back to the Auth_2 defaults at build time.
 */
public final class Auth_2Builder {
  /**
   * Records that anonymous roles were touched, even with an empty collection, so an explicitly
   * empty set replaces the default.
   */
  private static final long OPT_BIT_ANONYMOUS_ROLES = 0x1L;
  private long optBits;

  private ExternalAuth_2.ExternalAuth2Builder externalBuilder;
  /**
   * Guava's builder drops duplicate elements and throws NullPointerException on a null element.
   */
  private ImmutableSet.Builder<AnonymousAccessControlRole_1> anonymousRolesBuilder = ImmutableSet.builder();
  private AccessTimeoutsBuilder timeoutsBuilder;

  /**
   * Fill a builder with attribute values from the provided {@code Auth_2} instance.
   * @param instance The instance from which to copy values
   * @return A reference to this Builder
   */
  public final Auth_2Builder copyFrom(Auth_2 instance) {
    Objects.requireNonNull(instance, "instance");
    // An absent external leaves any external already in this builder in place rather than clearing
    // it.
    Optional<ExternalAuth_2> externalOptional = instance.getExternal();
    if (externalOptional.isPresent()) {
      setExternal(externalOptional);
    }
    addAllAnonymousRoles(instance.getAnonymousRoles());
    setTimeouts(instance.getTimeouts());
    return this;
  }

  /**
   * Initializes the value for the {@link Auth_2#getExternal() external} attribute.
   * @param external The value for external 
   * @return A reference to this Builder
   */
  public final Auth_2Builder setExternal(ExternalAuth_2 external) {
    this.externalBuilder = new ExternalAuth_2.ExternalAuth2Builder(Objects.requireNonNull(external, "external"));
    return this;
  }

  /**
   * Builder of {@link Auth_2#getExternal() external} attribute to build instance of {@code ExternalAuth_2}.
   * @return builder to set fields within the attribute
   */
  @JsonProperty("external")
  public final ExternalAuth_2.ExternalAuth2Builder getExternalBuilder() {
    // Calling this getter has a side effect: build() will then produce a present external even if
    // nothing is set on the returned builder.
    if (this.externalBuilder == null) {
      this.externalBuilder =  new ExternalAuth_2.ExternalAuth2Builder();
    }
    return this.externalBuilder;
  }

  /**
   * Sets the value for the {@link Auth_2#getExternal() external} attribute.
   * @param external The value for external 
   * @return A reference to this Builder
   */
  @JsonProperty("external")
  public final Auth_2Builder setExternal(ExternalAuth_2.ExternalAuth2Builder external) {
    this.externalBuilder = external;
    return this;
  }

  /**
   * Sets or replaces the value for the {@link Auth_2#getExternal() external} attribute.
   * @param external The value for external 
   * @return A reference to this Builder
   */
  @JsonProperty("external")
  public final Auth_2Builder setExternal(Optional<? extends ExternalAuth_2> external) {
    // An empty Optional clears the external back to absent.
    this.externalBuilder = toBuilderExternal(external.orElse(null));
    return this;
  }

  /**
   * Adds one element to {@link Auth_2#getAnonymousRoles() anonymousRoles} set.
   * @param element A anonymousRoles element
   * @return A reference to this Builder
   */
  public final Auth_2Builder addAnonymousRole(AnonymousAccessControlRole_1 element) {
    this.anonymousRolesBuilder.add(element);
    // Marked even when the role was already present, because the bit tracks that the set was
    // touched, not its size.
    optBits |= OPT_BIT_ANONYMOUS_ROLES;
    return this;
  }

  /**
   * Adds elements to {@link Auth_2#getAnonymousRoles() anonymousRoles} set.
   * @param elements An array of anonymousRoles elements
   * @return A reference to this Builder
   */
  public final Auth_2Builder addAnonymousRoles(AnonymousAccessControlRole_1... elements) {
    this.anonymousRolesBuilder.addAll(Arrays.asList(elements));
    optBits |= OPT_BIT_ANONYMOUS_ROLES;
    return this;
  }


  /**
   * Sets or replaces all elements for {@link Auth_2#getAnonymousRoles() anonymousRoles} set.
   * @param elements An iterable of anonymousRoles elements
   * @return A reference to this Builder
   */
  @JsonProperty("anonymousRoles")
  public final Auth_2Builder setAnonymousRoles(Iterable<AnonymousAccessControlRole_1> elements) {
    // Replaces the collected roles. The set bit is raised by the add call, so passing an empty
    // iterable yields an empty set, not the default.
    this.anonymousRolesBuilder = ImmutableSet.builder();
    return addAllAnonymousRoles(elements);
  }

  /**
   * Adds elements to {@link Auth_2#getAnonymousRoles() anonymousRoles} set.
   * @param elements An iterable of anonymousRoles elements
   * @return A reference to this Builder
   */
  public final Auth_2Builder addAllAnonymousRoles(Iterable<AnonymousAccessControlRole_1> elements) {
    this.anonymousRolesBuilder.addAll(elements);
    optBits |= OPT_BIT_ANONYMOUS_ROLES;
    return this;
  }

  /**
   * Initializes the value for the {@link Auth_2#getTimeouts() timeouts} attribute.
   * @param timeouts The value for timeouts 
   * @return A reference to this Builder
   */
  @JsonProperty("timeouts")
  public final Auth_2Builder setTimeouts(AccessTimeouts timeouts) {
    // The value is copied, so later changes through the returned nested builder never reach the
    // caller's object.
    this.timeoutsBuilder = new AccessTimeoutsBuilder().copyFrom(toImmutableTimeouts(timeouts));
    return this;
  }

  /**
   * Builder of {@link Auth_2#getTimeouts() timeouts} attribute to build instance of {@code AccessTimeouts}.
   * @return builder to set fields within the attribute
   */
  @JsonProperty("timeouts")
  public final AccessTimeoutsBuilder getTimeoutsBuilder() {
    if (this.timeoutsBuilder == null) {
      this.timeoutsBuilder =  new AccessTimeoutsBuilder();
    }
    return this.timeoutsBuilder;
  }

  /**
   * Sets the value for the {@link Auth_2#getTimeouts() timeouts} attribute.
   * @param timeouts The value for timeouts 
   * @return A reference to this Builder
   */
  @JsonProperty("timeouts")
  public final Auth_2Builder setTimeouts(AccessTimeoutsBuilder timeouts) {
    this.timeoutsBuilder = timeouts;
    return this;
  }

  /**
   * Clears the value of each attribute in the builder, putting it back into the pristine initialized state.
   * After clearing, the builder is exactly as it was just after construction.
   * {@code Auth_2} instances constructed after clearing are not impacted by prior builder state.
   * @return A reference to this Builder
   */
  public Auth_2Builder clear() {
    // Resetting optBits makes the next build use the default roles again.
    optBits = 0;
    externalBuilder = null;
    anonymousRolesBuilder = ImmutableSet.builder();
    timeoutsBuilder = null;
    return this;
  }

  /**
   * Builds a new {@link Auth_2Immutable Auth_2Immutable}.
   * @return An immutable instance of Auth_2
   */
  public Auth_2Immutable build() {
    // validate may return the shared default instance instead of the one just built.
    return Auth_2Immutable.validate(new Auth_2Immutable(this));
  }

  private boolean isAnonymousRolesSet() {
    return (optBits & OPT_BIT_ANONYMOUS_ROLES) != 0;
  }

  /**
   * Immutable implementation of {@link Auth_2}.
   * <p>
   * Use the builder to create immutable instances:
   * {@code new Auth_2Builder()}.
   */
  @ImmutableStyle
  public static final class Auth_2Immutable
  implements Auth_2 {
    private final ExternalAuth_2 external;
    private final ImmutableSet<AnonymousAccessControlRole_1> anonymousRoles;
    private final AccessTimeouts timeouts;

    /**
     * Used only for the default constant. The initShim field initializer runs before this body
     * even though it is declared below, so the shim is ready here.
     */
    private Auth_2Immutable() {
      this.external = null;
      this.anonymousRoles = initShim.getAnonymousRoles();
      this.timeouts = initShim.getTimeouts();
      this.initShim = null;
    }

    private Auth_2Immutable(Auth_2Builder builder) {
      // External has no default, so it bypasses the shim.
      this.external = buildExternal(builder.externalBuilder);
      if (builder.isAnonymousRolesSet()) {
        // The enum set iterates in enum declaration order, whatever the insertion order.
        initShim.setAnonymousRoles(Sets.immutableEnumSet(builder.anonymousRolesBuilder.build()));
      }
      if (builder.timeoutsBuilder != null) {
        initShim.setTimeouts(buildTimeouts(builder.timeoutsBuilder));
      }
      this.anonymousRoles = initShim.getAnonymousRoles();
      this.timeouts = initShim.getTimeouts();
      // Nulling the shim switches the getters to plain field reads. Until then, default methods
      // that call getters are routed through the shim.
      this.initShim = null;
    }

    private Auth_2Immutable(
        ExternalAuth_2 external,
        ImmutableSet<AnonymousAccessControlRole_1> anonymousRoles,
        AccessTimeouts timeouts) {
      this.external = external;
      this.anonymousRoles = anonymousRoles;
      this.timeouts = timeouts;
      this.initShim = null;
    }

    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;
    /**
     * Each getter reads this once into a local, so the null check and the later use see the same
     * reference.
     */
    private transient volatile InitShim initShim = new InitShim();

    /**
     * Per-attribute state machine for computing defaults. A state of -1 marks an initializer in
     * progress, so reaching it again means the defaults depend on each other in a cycle.
     */
    private final class InitShim {
      private byte anonymousRolesState = STAGE_UNINITIALIZED;
      private ImmutableSet<AnonymousAccessControlRole_1> anonymousRoles;

      ImmutableSet<AnonymousAccessControlRole_1> getAnonymousRoles() {
        // Re-entry while initializing means a default depends on itself through other getters. The
        // message lists every attribute caught in the cycle.
        if (anonymousRolesState == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (anonymousRolesState == STAGE_UNINITIALIZED) {
          anonymousRolesState = STAGE_INITIALIZING;
          // The default is wrapped in an immutable enum set, so a default returning a mutable set
          // is still copied.
          this.anonymousRoles = Sets.immutableEnumSet(getAnonymousRolesInitialize());
          anonymousRolesState = STAGE_INITIALIZED;
        }
        return this.anonymousRoles;
      }

      /**
       * An explicit value marks the attribute initialized, so its default is never evaluated.
       */
      void setAnonymousRoles(ImmutableSet<AnonymousAccessControlRole_1> anonymousRoles) {
        this.anonymousRoles = anonymousRoles;
        anonymousRolesState = STAGE_INITIALIZED;
      }
      private byte timeoutsState = STAGE_UNINITIALIZED;
      private AccessTimeouts timeouts;

      AccessTimeouts getTimeouts() {
        if (timeoutsState == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (timeoutsState == STAGE_UNINITIALIZED) {
          timeoutsState = STAGE_INITIALIZING;
          this.timeouts = toImmutableTimeouts(getTimeoutsInitialize());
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
        return "Cannot build Auth_2, attribute initializers form cycle " + attributes;
      }
    }

    private Set<AnonymousAccessControlRole_1> getAnonymousRolesInitialize() {
      // Interface super call reaches the default body. Calling this.getAnonymousRoles() would
      // recurse into the shim.
      return Auth_2.super.getAnonymousRoles();
    }

    private AccessTimeouts getTimeoutsInitialize() {
      return Auth_2.super.getTimeouts();
    }

    /**
     * @return The value of the {@code external} attribute
     */
    @JsonProperty("external")
    @Override
    public Optional<ExternalAuth_2> getExternal() {
      // A null field is exposed as Optional.empty().
      return Optional.ofNullable(external);
    }

    /**
     * @return The value of the {@code anonymousRoles} attribute
     */
    @JsonProperty("anonymousRoles")
    @Override
    public ImmutableSet<AnonymousAccessControlRole_1> getAnonymousRoles() {
      InitShim shim = this.initShim;
      return shim != null
          ? shim.getAnonymousRoles()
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
          ? shim.getTimeouts()
          : this.timeouts;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Auth_2#getExternal() external} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for external
     * @return A modified copy of the {@code this} object
     */
    public final Auth_2Immutable external(ExternalAuth_2 value) {
      ExternalAuth_2 newValue = Objects.requireNonNull(value, "external");
      // Reference equality only. An equal but distinct value still produces a new instance.
      if (this.external == newValue) return this;
      return validate(new Auth_2Immutable(newValue, this.anonymousRoles, this.timeouts));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link Auth_2#getExternal() external} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for external
     * @return A modified copy of {@code this} object
     */
    public final Auth_2Immutable external(Optional<? extends ExternalAuth_2> optional) {
      ExternalAuth_2 value = optional.orElse(null);
      if (this.external == value) return this;
      // An empty Optional yields a copy with external absent.
      return validate(new Auth_2Immutable(value, this.anonymousRoles, this.timeouts));
    }

    /**
     * Copy the current immutable object by replacing the {@link Auth_2#getAnonymousRoles() anonymousRoles} set with the specified elements.
     * @param elements The elements to set
     * @return A modified copy of {@code this} object
     */
    public final Auth_2Immutable anonymousRoles(AnonymousAccessControlRole_1... elements) {
      // Duplicates collapse. There is no identity shortcut, so a new instance (or the shared
      // default) is always returned.
      ImmutableSet<AnonymousAccessControlRole_1> newValue = Sets.immutableEnumSet(Arrays.asList(elements));
      return validate(new Auth_2Immutable(this.external, newValue, this.timeouts));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Auth_2#getAnonymousRoles() anonymousRoles} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param elements An iterable of anonymousRoles elements to set
     * @return A modified copy of {@code this} object
     */
    public final Auth_2Immutable anonymousRoles(Iterable<AnonymousAccessControlRole_1> elements) {
      // Only the exact same set object short-circuits. An equal set is copied.
      if (this.anonymousRoles == elements) return this;
      ImmutableSet<AnonymousAccessControlRole_1> newValue = Sets.immutableEnumSet(elements);
      return validate(new Auth_2Immutable(this.external, newValue, this.timeouts));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Auth_2#getTimeouts() timeouts} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for timeouts
     * @return A modified copy of {@code this} object
     */
    public final Auth_2Immutable timeouts(AccessTimeouts value) {
      if (this.timeouts == value) return this;
      // The value is copied into an AccessTimeoutsImmutable before being stored.
      AccessTimeoutsBuilder.AccessTimeoutsImmutable newValue = new AccessTimeoutsBuilder().copyFrom(value).build();
      return validate(new Auth_2Immutable(this.external, this.anonymousRoles, newValue));
    }

    /**
     * This instance is equal to all instances of {@code Auth_2Immutable} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof Auth_2Immutable
          && equalTo((Auth_2Immutable) another);
    }

    private boolean equalTo(Auth_2Immutable another) {
      // External may be null, hence Objects.equals.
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
      // Computes h = h * 33 + x starting from 5381, with silent int wraparound. If every attribute
      // hash is 0: 5381 → 177573 → 5859909 → 193376997.
      int h = 5381;
      h += (h << 5) + Objects.hashCode(external);
      h += (h << 5) + anonymousRoles.hashCode();
      h += (h << 5) + timeouts.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code Auth_2} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      // An absent external is left out of the text.
      return MoreObjects.toStringHelper("Auth_2")
          .omitNullValues()
          .add("external", external)
          .add("anonymousRoles", anonymousRoles)
          .add("timeouts", timeouts)
          .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class JsonDelegate implements Auth_2 {
      /**
       * Starts empty so a JSON document without the key reaches fromJson as empty rather than
       * null.
       */
      Optional<ExternalAuth_2> external = Optional.empty();
      Set<AnonymousAccessControlRole_1> anonymousRoles = ImmutableSet.of();
      /**
       * Distinguishes a missing key, which gives the default roles, from an explicit empty array,
       * which gives an empty set.
       */
      boolean anonymousRolesSet;
      AccessTimeouts timeouts;

      @JsonProperty("external")
      public void setExternal(Optional<ExternalAuth_2> external) {
        this.external = external;
      }

      @JsonProperty("anonymousRoles")
      public void setAnonymousRoles(Set<AnonymousAccessControlRole_1> anonymousRoles) {
        this.anonymousRoles = anonymousRoles;
        this.anonymousRolesSet = true;
      }

      @JsonProperty("timeouts")
      public void setTimeouts(AccessTimeouts timeouts) {
        this.timeouts = timeouts;
      }

      /**
       * These accessors always throw. The type only carries parsed fields to fromJson.
       */
      @Override
      public Optional<ExternalAuth_2> getExternal() { throw new UnsupportedOperationException(); }

      @Override
      public Set<AnonymousAccessControlRole_1> getAnonymousRoles() { throw new UnsupportedOperationException(); }

      @Override
      public AccessTimeouts getTimeouts() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static Auth_2Immutable fromJson(JsonDelegate json) {
      Auth_2Builder builder = new Auth_2Builder();
      if (json.external != null) {
        // setExternal(Optional) calls orElse, so a null Optional must not reach it.
        builder.setExternal(json.external);
      }
      if (json.anonymousRolesSet) {
        // Only explicitly present roles are passed, so a missing key keeps the interface default.
        builder.addAllAnonymousRoles(json.anonymousRoles);
      }
      if (json.timeouts != null) {
        builder.setTimeouts(json.timeouts);
      }
      return builder.build();
    }

    /**
     * Built from defaults alone. While this runs INSTANCE is still null, so validate returns the
     * new object itself.
     */
    private static final Auth_2Immutable INSTANCE = validate(new Auth_2Immutable());

    /**
     * Returns a constant with all attributes set to their defaults, if any.
     * @return A constant with default attribute values
     */
    public static Auth_2Immutable of() {
      return INSTANCE;
    }

    private static Auth_2Immutable validate(Auth_2Immutable instance) {
      // Any instance equal to the defaults is replaced by the shared constant, so such results are
      // identical to of().
      return INSTANCE != null && INSTANCE.equalTo(instance) ? INSTANCE : instance;
    }

    /**
     * Creates an immutable copy of a {@link Auth_2} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Auth_2 instance
     */
    public static Auth_2Immutable copyOf(Auth_2 instance) {
      if (instance instanceof Auth_2Immutable) {
        // Already immutable, so it is returned without copying.
        return (Auth_2Immutable) instance;
      }
      return new Auth_2Builder()
          .copyFrom(instance)
          .build();
    }
  }

  /**
   * A null builder means external was never set and yields a null field.
   */
  private static ExternalAuth_2 buildExternal(ExternalAuth_2.ExternalAuth2Builder builder) {
    if (builder == null) {
      return null;
    }
    return builder.build();
  }

  private static ExternalAuth_2 toImmutableExternal(ExternalAuth_2 value) {
    if (value == null) {
      return null;
    }
    return new ExternalAuth_2.ExternalAuth2Builder(value).build();
  }

  private static ExternalAuth_2.ExternalAuth2Builder toBuilderExternal(ExternalAuth_2 value) {
    if (value == null) {
      return null;
    }
    return new ExternalAuth_2.ExternalAuth2Builder(value);
  }

  private static AccessTimeoutsBuilder.AccessTimeoutsImmutable buildTimeouts(AccessTimeoutsBuilder builder) {
    if (builder == null) {
      return null;
    }
    return builder.build();
  }

  /**
   * Null passes through. Otherwise the value is rebuilt into an immutable timeouts object.
   */
  private static AccessTimeouts toImmutableTimeouts(AccessTimeouts value) {
    if (value == null) {
      return null;
    }
    return new AccessTimeoutsBuilder().copyFrom(value).build();
  }

  private static AccessTimeoutsBuilder toBuilderTimeouts(AccessTimeouts value) {
    if (value == null) {
      return null;
    }
    return new AccessTimeoutsBuilder().copyFrom(value);
  }
}
