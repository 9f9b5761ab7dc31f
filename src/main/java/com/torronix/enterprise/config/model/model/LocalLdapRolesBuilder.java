/*
 * Collects ExternalAuthRoleMapping values into a set and produces immutable LocalLdapRoles_2
 * values from it. Additions go into an ImmutableSet.Builder, which drops duplicates, and build()
 * turns the result into an enum set. The immutable type's defaults methods create new instances
 * from fresh element lists. Jackson input fills the LocalLdapRolesJson holder, whose defaults
 * start as an empty set, and fromJson adds them to a new builder, so a document without defaults
 * yields an empty set.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torronix.annotations.ImmutableStyle;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

/**
 * Builder for LocalLdapRoles_2. defaults is optional, and an empty builder yields an empty set.
 */
public final class LocalLdapRolesBuilder {

  /**
   * ImmutableSet.Builder has no clear operation, so replacing and clearing both swap in a new
   * builder object.
   */
  private ImmutableSet.Builder<ExternalAuthRoleMapping> defaultsBuilder = ImmutableSet.builder();

  public LocalLdapRolesBuilder() {}

  public final LocalLdapRolesBuilder copyFrom(LocalLdapRoles_2 instance) {
    Objects.requireNonNull(instance, "instance");
    // Adds to whatever the builder already holds rather than replacing it, so calling this on a
    // non-empty builder merges the two sets.
    addAllDefaults(instance.getDefaults());
    return this;
  }

  public final LocalLdapRolesBuilder addDefault(ExternalAuthRoleMapping element) {
    // Adding a value already present changes nothing; Guava's set builder rejects null elements
    // with NullPointerException.
    this.defaultsBuilder.add(element);
    return this;
  }

  public final LocalLdapRolesBuilder addDefaults(ExternalAuthRoleMapping... elements) {
    this.defaultsBuilder.addAll(Arrays.asList(elements));
    return this;
  }

  @JsonProperty("defaults")
  public final LocalLdapRolesBuilder setDefaults(Iterable<ExternalAuthRoleMapping> elements) {
    // Starting a fresh builder before adding makes this a replace, unlike addAllDefaults which
    // merges.
    this.defaultsBuilder = ImmutableSet.builder();
    return addAllDefaults(elements);
  }

  public final LocalLdapRolesBuilder addAllDefaults(Iterable<ExternalAuthRoleMapping> elements) {
    this.defaultsBuilder.addAll(elements);
    return this;
  }

  public LocalLdapRolesBuilder clearDefaults() {
    this.defaultsBuilder = ImmutableSet.builder();
    return this;
  }

  public LocalLdapRolesImmutable build() {
    // Sets.immutableEnumSet requires ExternalAuthRoleMapping to be an enum. Iteration follows the enum's
    // declaration order, not the order in which roles were added.
    return new LocalLdapRolesImmutable(Sets.immutableEnumSet(defaultsBuilder.build()));
  }

  @ImmutableStyle
  public static final class LocalLdapRolesImmutable implements LocalLdapRoles_2 {

    private final ImmutableSet<ExternalAuthRoleMapping> defaults;

    private LocalLdapRolesImmutable(ImmutableSet<ExternalAuthRoleMapping> defaults) {
      this.defaults = defaults;
    }

    @Override
    @JsonProperty("defaults")
    public ImmutableSet<ExternalAuthRoleMapping> getDefaults() {
      return defaults;
    }

    public final LocalLdapRolesImmutable defaults(ExternalAuthRoleMapping... elements) {
      // Always creates a new instance; no elements gives an empty set.
      ImmutableSet<ExternalAuthRoleMapping> newValue = Sets.immutableEnumSet(Arrays.asList(elements));
      return new LocalLdapRolesImmutable(newValue);
    }

    public final LocalLdapRolesImmutable defaults(Iterable<ExternalAuthRoleMapping> elements) {
      // The shortcut applies only when the very same set object is passed back; any other iterable
      // is converted again.
      if (this.defaults == elements) return this;
      ImmutableSet<ExternalAuthRoleMapping> newValue = Sets.immutableEnumSet(elements);
      return new LocalLdapRolesImmutable(newValue);
    }

    @Override
    public boolean equals(Object another) {
      if (this == another) return true;
      return another instanceof LocalLdapRolesImmutable && equalTo((LocalLdapRolesImmutable) another);
    }

    private boolean equalTo(LocalLdapRolesImmutable another) {
      // Set equality ignores order, so two values holding the same roles are equal however they
      // were added.
      return defaults.equals(another.defaults);
    }

    @Override
    public int hashCode() {
      int h = 0x1505;
      // One step of h * 33 + set hash starting from 5381, so the result depends only on which
      // roles are present.
      h += (h << 0x5) + defaults.hashCode();
      return h;
    }

    @Override
    public String toString() {
      return MoreObjects.toStringHelper("LocalLdapRoles_2")
          .omitNullValues()
          .add("defaults", defaults)
          .toString();
    }

    // Mutable holder filled by Jackson before the immutable value is built
    @Deprecated
    @JsonDeserialize
    @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
    @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
    static final class LocalLdapRolesJson implements LocalLdapRoles_2 {

      /**
       * Defaults to an empty set so an absent JSON property still gives fromJson something to add.
       */
      Set<ExternalAuthRoleMapping> defaults = ImmutableSet.of();

      @JsonProperty("defaults")
      public void setDefaults(Set<ExternalAuthRoleMapping> defaults) {
        this.defaults = defaults;
      }

      @Override
      public Set<ExternalAuthRoleMapping> getDefaults() {
        // The holder only carries parsed values to fromJson, so its getter throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
      }
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static LocalLdapRolesImmutable fromJson(LocalLdapRolesJson json) {
      LocalLdapRolesBuilder builder = new LocalLdapRolesBuilder();
      // A null set, as when the setter receives null, is skipped and the result has no defaults.
      if (json.defaults != null) {
        builder.addAllDefaults(json.defaults);
      }
      return builder.build();
    }

    public static LocalLdapRolesImmutable copyOf(LocalLdapRoles_2 instance) {
      // An existing immutable value is returned as-is; anything else is copied through a new
      // builder.
      if (instance instanceof LocalLdapRolesImmutable) {
        return (LocalLdapRolesImmutable) instance;
      }
      return new LocalLdapRolesBuilder()
          .copyFrom(instance)
          .build();
    }
  }
}
