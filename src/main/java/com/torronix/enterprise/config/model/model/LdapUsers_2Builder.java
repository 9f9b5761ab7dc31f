/*
 * Builds immutable LdapUsers values from a required baseDn and attributes plus an optional filter.
 * The two required fields share the missingBits mask that build() checks, while filter is stored
 * as a nullable field outside the mask. Either an LdapUsers_1 or an LdapUsers can seed the builder
 * through copyFromAny, which reads whichever interfaces the object implements. Jackson input lands
 * in the LdapUsers_2Json holder and fromJson replays its non-null fields through a builder, so
 * parsed and hand-built values meet the same checks. The immutable type offers per-field copy
 * methods that return the same instance when nothing changes.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torronix.annotations.ImmutableStyle;
import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Builder for LdapUsers. baseDn and attributes are required and tracked in missingBits. filter
 * is optional and never blocks build().
 */
public final class LdapUsers_2Builder {

  /**
   * One bit per required field; 0x3 covers both, while filter has no bit and so can never block
   * build().
   */
  private static final long baseDnBit = 0x1L;
  private static final long attributesBit = 0x2L;

  // Bits of required attributes that have not been set yet
  private long missingBits = 0x3L;

  private String baseDn;
  private LdapUserAttributesBuilder attributes;
  private LdapFilter filter;

  public LdapUsers_2Builder() {}

  /**
   * Both overloads delegate to copyFromAny, so an LdapUsers_1 contributes only baseDn and
   * attributes and leaves any filter already in the builder untouched.
   */
  public final LdapUsers_2Builder copyFrom(LdapUsers_1 instance) {
    Objects.requireNonNull(instance, "instance");
    copyFromAny(instance);
    return this;
  }

  public final LdapUsers_2Builder copyFrom(LdapUsers instance) {
    Objects.requireNonNull(instance, "instance");
    copyFromAny(instance);
    return this;
  }

  /**
   * The two instanceof checks are independent: an object implementing both interfaces runs the
   * setters twice, and the values read through LdapUsers win because they are applied second.
   */
  private void copyFromAny(Object object) {
    if (object instanceof LdapUsers_1) {
      LdapUsers_1 instance = (LdapUsers_1) object;
      setBaseDn(instance.getBaseDn());
      setAttributes(instance.getAttributes());
    }
    if (object instanceof LdapUsers) {
      LdapUsers instance = (LdapUsers) object;
      setBaseDn(instance.getBaseDn());
      setAttributes(instance.getAttributes());
      Optional<LdapFilter> filterOptional = instance.getFilter();
      // Only a present filter is copied; an empty one leaves the builder's current filter in place
      // instead of clearing it.
      if (filterOptional.isPresent()) {
        setFilterOptional(filterOptional);
      }
    }
  }

  @JsonProperty("baseDn")
  public final LdapUsers_2Builder setBaseDn(String baseDn) {
    // The bit is cleared only after the null check succeeds, so a rejected value still counts as
    // missing.
    this.baseDn = Objects.requireNonNull(baseDn, "baseDn");
    missingBits &= ~baseDnBit;
    return this;
  }

  @JsonProperty("attributes")
  public final LdapUsers_2Builder setAttributes(LdapUserAttributes attributes) {
    // The incoming value is turned into an immutable copy, then loaded into a fresh nested
    // builder, so the caller's object is not held.
    this.attributes = new LdapUserAttributesBuilder().copyFrom(toImmutableAttributesValue(attributes));
    missingBits &= ~attributesBit;
    return this;
  }

  @JsonProperty("attributes")
  public final LdapUserAttributesBuilder getAttributesBuilder() {
    // Asking for the nested builder marks attributes as set, even if the caller never fills it.
    if (attributes == null) {
      attributes = new LdapUserAttributesBuilder();
    }
    missingBits &= ~attributesBit;
    return attributes;
  }

  @JsonProperty("attributes")
  public final LdapUsers_2Builder setAttributesBuilder(LdapUserAttributesBuilder attributes) {
    // Stored by reference, so the caller's later edits to this builder are seen by build().
    this.attributes = attributes;
    missingBits &= ~attributesBit;
    return this;
  }

  /**
   * Rejects null with NullPointerException; use setFilterOptional with an empty Optional to remove
   * a filter.
   */
  public final LdapUsers_2Builder setFilter(LdapFilter filter) {
    this.filter = Objects.requireNonNull(filter, "filter");
    return this;
  }

  @JsonProperty("filter")
  public final LdapUsers_2Builder setFilterOptional(Optional<? extends LdapFilter> filter) {
    // An empty Optional stores null, which clears any earlier filter; neither filter setter
    // touches missingBits.
    this.filter = filter.orElse(null);
    return this;
  }

  public LdapUsers_2Builder clear() {
    // Resets the mask to both required bits and drops the optional filter as well.
    missingBits = 0x3L;
    baseDn = null;
    attributes = null;
    filter = null;
    return this;
  }

  public LdapUsers_2Immutable build() {
    // For example, with only attributes set the mask is 0x3 & ~0x2 = 0x1, so this throws and names
    // baseDn.
    if (missingBits != 0) {
      throw new IllegalStateException(describeMissingAttributes());
    }
    // filter is passed through as-is and may be null; the getter wraps it in an Optional.
    return new LdapUsers_2Immutable(
        baseDn,
        toImmutableAttributes(attributes),
        filter);
  }

  private String describeMissingAttributes() {
    List<String> attributes = new ArrayList<>();
    // Fixed check order, so with nothing set the message ends with [baseDn, attributes].
    if ((missingBits & baseDnBit) != 0) attributes.add("baseDn");
    if ((missingBits & attributesBit) != 0) attributes.add("attributes");
    return "Cannot build LdapUsers, some of required attributes are not set " + attributes;
  }

  @ImmutableStyle
  public static final class LdapUsers_2Immutable implements LdapUsers {

    private final String baseDn;
    private final LdapUserAttributes attributes;
    private final LdapFilter filter;

    private LdapUsers_2Immutable(
        String baseDn,
        LdapUserAttributes attributes,
        LdapFilter filter) {
      this.baseDn = baseDn;
      this.attributes = attributes;
      this.filter = filter;
    }

    @Override
    @JsonProperty("baseDn")
    public String getBaseDn() {
      return baseDn;
    }

    @Override
    @JsonProperty("attributes")
    public LdapUserAttributes getAttributes() {
      return attributes;
    }

    @Override
    @JsonProperty("filter")
    public Optional<LdapFilter> getFilter() {
      // Null is stored internally and exposed as Optional.empty().
      return Optional.ofNullable(filter);
    }

    public final LdapUsers_2Immutable baseDn(String value) {
      String newValue = Objects.requireNonNull(value, "baseDn");
      // Returns this when the new baseDn equals the current one.
      if (this.baseDn.equals(newValue)) return this;
      return new LdapUsers_2Immutable(newValue, this.attributes, this.filter);
    }

    public final LdapUsers_2Immutable attributes(LdapUserAttributes value) {
      // Identity check only, so an equal but distinct value still yields a new instance with a
      // freshly copied attributes value.
      if (this.attributes == value) return this;
      LdapUserAttributesBuilder.LdapUserAttributesImmutable newValue = new LdapUserAttributesBuilder().copyFrom(value)
          .build();
      return new LdapUsers_2Immutable(this.baseDn, newValue, this.filter);
    }

    public final LdapUsers_2Immutable filter(LdapFilter value) {
      LdapFilter newValue = Objects.requireNonNull(value, "filter");
      // Identity comparison; an equal but different filter object still creates a new instance.
      if (this.filter == newValue) return this;
      return new LdapUsers_2Immutable(this.baseDn, this.attributes, newValue);
    }

    public final LdapUsers_2Immutable filter(Optional<? extends LdapFilter> optional) {
      // An empty Optional removes the filter; when there is already no filter, both sides are null
      // and this instance is returned.
      LdapFilter value = optional.orElse(null);
      if (this.filter == value) return this;
      return new LdapUsers_2Immutable(this.baseDn, this.attributes, value);
    }

    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof LdapUsers_2Immutable && equalTo((LdapUsers_2Immutable) another);
    }

    private boolean equalTo(LdapUsers_2Immutable another) {
      // Objects.equals lets two values with no filter compare equal.
      return baseDn.equals(another.baseDn)
          && attributes.equals(another.attributes)
          && Objects.equals(filter, another.filter);
    }

    @Override
    public int hashCode() {
      int h = 0x1505;
      // Computes h * 33 + field hash for each field starting from 5381; Objects.hashCode gives 0
      // for a missing filter, so that step is just h * 33.
      h += (h << 0x5) + baseDn.hashCode();
      h += (h << 0x5) + attributes.hashCode();
      h += (h << 0x5) + Objects.hashCode(filter);
      return h;
    }

    @Override
    public String toString() {
      // omitNullValues leaves filter out of the text when none is set.
      return MoreObjects.toStringHelper("LdapUsers")
          .omitNullValues()
          .add("baseDn", baseDn)
          .add("attributes", attributes)
          .add("filter", filter)
          .toString();
    }

    // Mutable holder filled by Jackson before the immutable value is built
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
    static final class LdapUsers_2Json implements LdapUsers {

      String baseDn;
      LdapUserAttributes attributes;
      /**
       * Starts as Optional.empty(), so a JSON document without a filter property reaches fromJson
       * with an empty Optional.
       */
      Optional<LdapFilter> filter = Optional.empty();

      @JsonProperty("baseDn")
      public void setBaseDn(String baseDn) {
        this.baseDn = baseDn;
      }

      @JsonProperty("attributes")
      public void setAttributes(LdapUserAttributes attributes) {
        this.attributes = attributes;
      }

      @JsonProperty("filter")
      public void setFilter(Optional<LdapFilter> filter) {
        this.filter = filter;
      }

      @Override
      public String getBaseDn() {
        // The holder only carries parsed values to fromJson, so each interface getter throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
      }

      @Override
      public LdapUserAttributes getAttributes() {
        throw new UnsupportedOperationException();
      }

      @Override
      public Optional<LdapFilter> getFilter() {
        throw new UnsupportedOperationException();
      }
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static LdapUsers_2Immutable fromJson(LdapUsers_2Json json) {
      LdapUsers_2Builder builder = new LdapUsers_2Builder();
      // Null fields are skipped so their bits stay set and build() reports them by name.
      if (json.baseDn != null) {
        builder.setBaseDn(json.baseDn);
      }
      if (json.attributes != null) {
        builder.setAttributes(json.attributes);
      }
      // Guards against the setter having been called with null; a non-null empty Optional still
      // passes through and stores no filter.
      if (json.filter != null) {
        builder.setFilterOptional(json.filter);
      }
      return builder.build();
    }

    public static LdapUsers_2Immutable copyOf(LdapUsers instance) {
      // An existing immutable value is returned without copying.
      if (instance instanceof LdapUsers_2Immutable) {
        return (LdapUsers_2Immutable) instance;
      }
      return new LdapUsers_2Builder()
          .copyFrom(instance)
          .build();
    }

    /**
     * Null builder maps to null; otherwise the nested builder produces the immutable attributes
     * value.
     */
    private static LdapUserAttributesBuilder.LdapUserAttributesImmutable toImmutableAttributes(LdapUserAttributesBuilder builder) {
      if (builder == null) return null;
      return builder.build();
    }

    private static LdapUserAttributes toImmutableAttributesValue(LdapUserAttributes value) {
      if (value == null) return null;
      return new LdapUserAttributesBuilder().copyFrom(value).build();
    }

    private static LdapUserAttributesBuilder toBuilderAttributes(LdapUserAttributes value) {
      if (value == null) return null;
      return new LdapUserAttributesBuilder().copyFrom(value);
    }
  }

  private static LdapUserAttributesBuilder.LdapUserAttributesImmutable toImmutableAttributes(LdapUserAttributesBuilder builder) {
    if (builder == null) return null;
    return builder.build();
  }

  /**
   * Null stays null; any other value is copied into a new immutable attributes value.
   */
  private static LdapUserAttributes toImmutableAttributesValue(LdapUserAttributes value) {
    if (value == null) return null;
    return new LdapUserAttributesBuilder().copyFrom(value).build();
  }

  private static LdapUserAttributesBuilder toBuilderAttributes(LdapUserAttributes value) {
    if (value == null) return null;
    return new LdapUserAttributesBuilder().copyFrom(value);
  }
}
