/*
 * Builds immutable LdapUsers_1 values that need both a baseDn and an attributes value. Each setter
 * stores its value and clears that field's bit in missingBits, and build() refuses to run until
 * the mask is zero. Attributes are held as a nested LdapUserAttributesBuilder and turned into an
 * immutable value only when build() runs. Jackson input first fills the LdapUsers_1Json holder,
 * and fromJson replays its non-null fields through a fresh builder, so parsed input passes the
 * same required-field check as code that uses the builder directly.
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

public final class LdapUsers_1Builder {

  /**
   * Each required field owns one bit, and 0x3 is both bits together, which is why the mask starts
   * and resets to 0x3.
   */
  private static final long baseDnBit = 0x1L;
  private static final long attributesBit = 0x2L;

  // Bits of required attributes that have not been set yet
  private long missingBits = 0x3L;

  private String baseDn;
  private LdapUserAttributesBuilder attributes;

  public LdapUsers_1Builder() {}

  /**
   * Copies through the public setters, so a null baseDn from the instance raises
   * NullPointerException and the attributes value is copied rather than shared.
   */
  public final LdapUsers_1Builder copyFrom(LdapUsers_1 instance) {
    Objects.requireNonNull(instance, "instance");
    setBaseDn(instance.getBaseDn());
    setAttributes(instance.getAttributes());
    return this;
  }

  @JsonProperty("baseDn")
  public final LdapUsers_1Builder setBaseDn(String baseDn) {
    // The bit is cleared only after the null check passes, so a rejected value leaves baseDn still
    // reported as missing.
    this.baseDn = Objects.requireNonNull(baseDn, "baseDn");
    missingBits &= ~baseDnBit;
    return this;
  }

  @JsonProperty("attributes")
  public final LdapUsers_1Builder setAttributes(LdapUserAttributes attributes) {
    // The incoming value is first normalized into an immutable copy and then loaded into a fresh
    // nested builder, so this builder never holds the caller's object.
    this.attributes = new LdapUserAttributesBuilder().copyFrom(toImmutableAttributesValue(attributes));
    missingBits &= ~attributesBit;
    return this;
  }

  @JsonProperty("attributes")
  public final LdapUserAttributesBuilder getAttributesBuilder() {
    // Creating the nested builder lazily and clearing the bit means a caller who takes the builder
    // counts as having set attributes, even if they never fill it; completeness is then up to the
    // nested builder's own build().
    if (attributes == null) {
      attributes = new LdapUserAttributesBuilder();
    }
    missingBits &= ~attributesBit;
    return attributes;
  }

  @JsonProperty("attributes")
  public final LdapUsers_1Builder setAttributesBuilder(LdapUserAttributesBuilder attributes) {
    // The caller's builder is stored by reference, so changes the caller makes to it before
    // build() show up in the result.
    this.attributes = attributes;
    missingBits &= ~attributesBit;
    return this;
  }

  public LdapUsers_1Builder clear() {
    // Restoring 0x3 marks both required fields as unset again, which matches the nulled fields
    // below.
    missingBits = 0x3L;
    baseDn = null;
    attributes = null;
    return this;
  }

  public LdapUsers_1Immutable build() {
    // For example, after setBaseDn alone the mask is 0x3 & ~0x1 = 0x2, so build() throws and the
    // message lists only attributes.
    if (missingBits != 0) {
      throw new IllegalStateException(describeMissingAttributes());
    }
    // The nested builder is built here, at the last moment, so the result holds an immutable
    // attributes value.
    return new LdapUsers_1Immutable(baseDn, toImmutableAttributes(attributes));
  }

  private String describeMissingAttributes() {
    List<String> attributes = new ArrayList<>();
    // Checks run in a fixed order, so with nothing set the message ends with [baseDn, attributes].
    if ((missingBits & baseDnBit) != 0) attributes.add("baseDn");
    if ((missingBits & attributesBit) != 0) attributes.add("attributes");
    return "Cannot build LdapUsers_1, some of required attributes are not set " + attributes;
  }

  @ImmutableStyle
  public static final class LdapUsers_1Immutable implements LdapUsers_1 {

    private final String baseDn;
    private final LdapUserAttributes attributes;

    /**
     * No checks here: values arrive only from build(), whose mask guarantees both were set, or
     * from the copy methods below.
     */
    private LdapUsers_1Immutable(String baseDn, LdapUserAttributes attributes) {
      this.baseDn = baseDn;
      this.attributes = attributes;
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

    /**
     * Returns this instance when the new baseDn equals the current one, so unchanged updates
     * allocate nothing.
     */
    public final LdapUsers_1Immutable baseDn(String value) {
      String newValue = Objects.requireNonNull(value, "baseDn");
      if (this.baseDn.equals(newValue)) return this;
      return new LdapUsers_1Immutable(newValue, this.attributes);
    }

    public final LdapUsers_1Immutable attributes(LdapUserAttributes value) {
      // The shortcut uses identity, not equals, so an equal but distinct value still produces a
      // new instance with its own copied attributes.
      if (this.attributes == value) return this;
      LdapUserAttributesBuilder.LdapUserAttributesImmutable newValue = new LdapUserAttributesBuilder().copyFrom(value)
          .build();
      return new LdapUsers_1Immutable(this.baseDn, newValue);
    }

    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof LdapUsers_1Immutable && equalTo((LdapUsers_1Immutable) another);
    }

    private boolean equalTo(LdapUsers_1Immutable another) {
      // Field-by-field equality, matching the fields used in hashCode so equal values hash alike.
      return baseDn.equals(another.baseDn) && attributes.equals(another.attributes);
    }

    @Override
    public int hashCode() {
      // Each step computes h * 33 + field hash, starting at 5381; after baseDn, h is 177573 plus
      // baseDn.hashCode(), with int overflow wrapping silently.
      int h = 0x1505;
      h += (h << 0x5) + baseDn.hashCode();
      h += (h << 0x5) + attributes.hashCode();
      return h;
    }

    @Override
    public String toString() {
      // omitNullValues drops any null field from the text instead of printing it.
      return MoreObjects.toStringHelper("LdapUsers_1")
          .omitNullValues()
          .add("baseDn", baseDn)
          .add("attributes", attributes)
          .toString();
    }

    // Mutable holder filled by Jackson before the immutable value is built
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
    static final class LdapUsers_1Json implements LdapUsers_1 {

      /**
       * Package-private so fromJson can read them directly; a null here means the JSON property
       * was absent or null.
       */
      String baseDn;
      LdapUserAttributes attributes;

      @JsonProperty("baseDn")
      public void setBaseDn(String baseDn) {
        this.baseDn = baseDn;
      }

      @JsonProperty("attributes")
      public void setAttributes(LdapUserAttributes attributes) {
        this.attributes = attributes;
      }

      @Override
      public String getBaseDn() {
        // The holder only carries parsed values into fromJson, so its interface getters throw
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
      }

      @Override
      public LdapUserAttributes getAttributes() {
        throw new UnsupportedOperationException();
      }
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static LdapUsers_1Immutable fromJson(LdapUsers_1Json json) {
      LdapUsers_1Builder builder = new LdapUsers_1Builder();
      // Skipping null fields keeps their bits set, so a missing property ends in build()'s
      // IllegalStateException naming the field rather than a NullPointerException from the setter.
      if (json.baseDn != null) {
        builder.setBaseDn(json.baseDn);
      }
      if (json.attributes != null) {
        builder.setAttributes(json.attributes);
      }
      return builder.build();
    }

    public static LdapUsers_1Immutable copyOf(LdapUsers_1 instance) {
      // Returns an existing immutable value as-is instead of copying it.
      if (instance instanceof LdapUsers_1Immutable) {
        return (LdapUsers_1Immutable) instance;
      }
      return new LdapUsers_1Builder()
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
   * Null passes through as null; any other value is copied into a new immutable attributes value.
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
