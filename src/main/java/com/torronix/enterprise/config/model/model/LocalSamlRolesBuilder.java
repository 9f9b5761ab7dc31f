package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableSet;
import com.torronix.annotations.ImmutableStyle;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

public final class LocalSamlRolesBuilder {
	/**
	 * Accumulates roles until build(). ImmutableSet.Builder drops duplicates and throws on a null
	 * element.
	 */
	private ImmutableSet.Builder<ExternalAuthRoleMapping> defaultsBuilder = ImmutableSet.builder();

	/**
	 * Creates a builder for {@link LocalSamlRoles_2} instances.
	 */
	public LocalSamlRolesBuilder() {}

	/**
	 * Fill a builder with attribute values from the provided {@code LocalSamlRoles_2} instance.
	 * Collection elements will be added to the respective collections in the builder.
	 * @param instance The instance from which to copy values
	 * @return {@code this} builder for use in a chained invocation
	 */
	public final LocalSamlRolesBuilder from(LocalSamlRoles_2 instance) {
		Objects.requireNonNull(instance, "instance");
		// Adds to the roles already in this builder rather than replacing them.
		addAll(instance.getDefaults());
		return this;
	}

	/**
	 * Adds one element to {@link LocalSamlRoles_2#getDefaults() defaults} set.
	 * @param element A defaults element
	 * @return {@code this} builder for use in a chained invocation
	 */
	public final LocalSamlRolesBuilder addDefault(ExternalAuthRoleMapping element) {
		defaultsBuilder.add(element);
		return this;
	}

	/**
	 * Adds elements to {@link LocalSamlRoles_2#getDefaults() defaults} set.
	 * @param elements An array of defaults elements
	 * @return {@code this} builder for use in a chained invocation
	 */
	public final LocalSamlRolesBuilder addAllVarargs(ExternalAuthRoleMapping... elements) {
		defaultsBuilder.addAll(Arrays.asList(elements));
		return this;
	}

	/**
	 * Sets or replaces all elements for {@link LocalSamlRoles_2#getDefaults() defaults} set.
	 * @param elements An iterable of defaults elements
	 * @return {@code this} builder for use in a chained invocation
	 */
	@JsonProperty("defaults")
	public final LocalSamlRolesBuilder setDefaults(Iterable<ExternalAuthRoleMapping> elements) {
		// A fresh builder discards earlier additions, which makes this a replace. addDefault and
		// addAll keep accumulating.
		defaultsBuilder = ImmutableSet.builder();
		return addAll(elements);
	}

	/**
	 * Adds elements to {@link LocalSamlRoles_2#getDefaults() defaults} set.
	 * @param elements An iterable of defaults elements
	 * @return {@code this} builder for use in a chained invocation
	 */
	public final LocalSamlRolesBuilder addAll(Iterable<ExternalAuthRoleMapping> elements) {
		defaultsBuilder.addAll(elements);
		return this;
	}

	/**
	 * Clears the builder if it was previously used to build instances.
	 * @return {@code this} builder for use in a chained invocation
	 */
	public LocalSamlRolesBuilder reset() {
		defaultsBuilder = ImmutableSet.builder();
		return this;
	}

	/**
	 * Builds an instance of {@link LocalSamlRoles_2 LocalSamlRoles_2}.
	 * @return An immutable instance of LocalSamlRoles_2
	 */
	public LocalSamlRolesImmutable build() {
		// immutableEnumSet keeps one copy of each role and iterates in ExternalAuthRoleMapping declaration order,
		// not insertion order. An empty builder yields an empty set.
		return new LocalSamlRolesImmutable(com.google.common.collect.Sets.immutableEnumSet(defaultsBuilder.build()));
	}

	@ImmutableStyle
	public static final class LocalSamlRolesImmutable implements LocalSamlRoles_2 {
		private final ImmutableSet<ExternalAuthRoleMapping> defaults;

		private LocalSamlRolesImmutable(ImmutableSet<ExternalAuthRoleMapping> defaults) {
			this.defaults = defaults;
		}

		/**
		 * @return The defaults
		 */
		@Override
		@JsonProperty("defaults")
		public ImmutableSet<ExternalAuthRoleMapping> getDefaults() {
			return defaults;
		}

		/**
		 * Copy the current immutable object by replacing the {@link LocalSamlRoles_2#getDefaults() defaults} set with the specified elements.
		 * @param elements The elements to set
		 * @return A modified copy of {@code this} object
		 */
		public final LocalSamlRolesImmutable defaults(ExternalAuthRoleMapping... elements) {
			ImmutableSet<ExternalAuthRoleMapping> newValue = com.google.common.collect.Sets.immutableEnumSet(Arrays.asList(elements));
			return new LocalSamlRolesImmutable(newValue);
		}

		/**
		 * Copy the current immutable object by replacing the {@link LocalSamlRoles_2#getDefaults() defaults} set with the specified elements.
		 * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
		 * @param elements An iterable of defaults elements to set
		 * @return A modified copy of {@code this} object
		 */
		public final LocalSamlRolesImmutable defaults(Iterable<ExternalAuthRoleMapping> elements) {
			// Only the exact set this instance already holds returns this. Any other iterable,
			// even one with equal contents, produces a new instance.
			if (this.defaults == elements) return this;
			ImmutableSet<ExternalAuthRoleMapping> newValue = com.google.common.collect.Sets.immutableEnumSet(elements);
			return new LocalSamlRolesImmutable(newValue);
		}

		/**
		 * This instance is equal to all instances of {@code LocalSamlRolesImmutable} that have equal attribute values.
		 * @return {@code true} if {@code this} is equal to {@code another} instance
		 */
		@Override
		public boolean equals(Object another) {
			if (this == another) return true;
			return another instanceof LocalSamlRolesImmutable
				&& equalTo((LocalSamlRolesImmutable) another);
		}

		private boolean equalTo(LocalSamlRolesImmutable another) {
			return defaults.equals(another.defaults);
		}

		/**
		 * Computes a hash code from attributes: {@code defaults}.
		 * @return hashCode value
		 */
		@Override
		public int hashCode() {
			int h = 5381;
			// Computes h = 33 * 5381 + defaults.hashCode(). With empty defaults (a Set hashes to
			// 0) this gives 177573.
			h += (h << 5) + defaults.hashCode();
			return h;
		}

		/**
		 * Prints the immutable value {@code LocalSamlRoles_2} with attribute values.
		 * @return A string representation of the value
		 */
		@Override
		public String toString() {
			return MoreObjects.toStringHelper("LocalSamlRoles_2")
				.omitNullValues()
				.add("defaults", defaults)
				.toString();
		}

		@Deprecated
		@JsonDeserialize
		@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
		@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
		static final class LocalSamlRolesJson implements LocalSamlRoles_2 {
			/**
			 * Starts empty, so a JSON object without a "defaults" key builds with no roles. An
			 * explicit null is skipped in fromJson, with the same result.
			 */
			Set<ExternalAuthRoleMapping> defaults = ImmutableSet.of();

			@JsonProperty("defaults")
			public void setDefaults(Set<ExternalAuthRoleMapping> defaults) {
				this.defaults = defaults;
			}

			/**
			 * This type only carries bound JSON values into fromJson, so its accessor is not meant
			 * to be read.
			 */
			@Override
			public Set<ExternalAuthRoleMapping> getDefaults() { throw new UnsupportedOperationException(); }
		}

		/**
		 * @param json A JSON-bindable data structure
		 * @return An immutable value type
		 */
		@Deprecated
		@JsonCreator(mode = JsonCreator.Mode.DELEGATING)
		static LocalSamlRolesImmutable fromJson(LocalSamlRolesBuilder.LocalSamlRolesImmutable.LocalSamlRolesJson json) {
			LocalSamlRolesBuilder builder = new LocalSamlRolesBuilder();
			if (json.defaults != null) {
				builder.addAll(json.defaults);
			}
			return builder.build();
		}

		/**
		 * Creates an immutable copy of a {@link LocalSamlRoles_2} value.
		 * Uses accessors to get values to initialize the new immutable instance.
		 * If an instance is already immutable, it is returned as is.
		 * @param instance The instance to copy
		 * @return A copied immutable LocalSamlRoles_2 instance
		 */
		public static LocalSamlRolesImmutable copyOf(LocalSamlRoles_2 instance) {
			// An existing immutable instance is returned as is instead of being copied.
			if (instance instanceof LocalSamlRolesImmutable) {
				return (LocalSamlRolesImmutable) instance;
			}
			return new LocalSamlRolesBuilder()
				.from(instance)
				.build();
		}
	}
}
