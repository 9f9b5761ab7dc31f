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

public final class SamlExternalAuthBuilder {
	private static final long DISPLAY_NAME_BIT = 0x1L;
	private static final long IDP_METADATA_BIT = 0x2L;
	private static final long ROLES_BIT = 0x4L;
	/**
	 * Holds one bit per required attribute; 0x7 means displayName, idpMetadata and roles are all
	 * still missing. Each required setter clears its bit and build() requires 0. After only
	 * setDisplayName the value is 0x6, and build() reports [idpMetadata, roles].
	 */
	private long initBits = 0x7L;

	private String displayName;
	private IdpMetadata idpMetadata;
	private SamlExternalAuthOptionsBuilder options;
	private SamlUserAttributeMappingsBuilder userAttributes;
	private SamlRoles.Builder roles;

	/**
	 * Creates a builder for {@link SamlExternalAuth} instances.
	 */
	public SamlExternalAuthBuilder() {}

	/**
	 * Fill a builder with attribute values from the provided {@code ExternalAuth} instance.
	 * Regular attribute values will be replaced with those from the given instance.
	 * @param instance The instance from which to copy values
	 * @return {@code this} builder for use in a chained invocation
	 */
	public final SamlExternalAuthBuilder from(ExternalAuth instance) {
		Objects.requireNonNull(instance, "instance");
		copyInstance(instance);
		return this;
	}

	/**
	 * Fill a builder with attribute values from the provided {@code ExternalAuthProvider} instance.
	 * Regular attribute values will be replaced with those from the given instance.
	 * @param instance The instance from which to copy values
	 * @return {@code this} builder for use in a chained invocation
	 */
	public final SamlExternalAuthBuilder from(ExternalAuthProvider instance) {
		Objects.requireNonNull(instance, "instance");
		copyInstance(instance);
		return this;
	}

	/**
	 * Fill a builder with attribute values from the provided {@code SamlExternalAuth} instance.
	 * Regular attribute values will be replaced with those from the given instance.
	 * @param instance The instance from which to copy values
	 * @return {@code this} builder for use in a chained invocation
	 */
	public final SamlExternalAuthBuilder from(SamlExternalAuth instance) {
		Objects.requireNonNull(instance, "instance");
		copyInstance(instance);
		return this;
	}

	/**
	 * Copies from every interface the object implements. _bits ensures displayName is taken only
	 * once when the object is both an ExternalAuth and an ExternalAuthProvider.
	 */
	private void copyInstance(Object object) {
		long _bits = 0;
		if (object instanceof ExternalAuth) {
			ExternalAuth instance = (ExternalAuth) object;
			if ((_bits & DISPLAY_NAME_BIT) == 0) {
				setDisplayName(instance.getDisplayName());
				_bits |= DISPLAY_NAME_BIT;
			}
		}
		if (object instanceof ExternalAuthProvider) {
			ExternalAuthProvider instance = (ExternalAuthProvider) object;
			if ((_bits & DISPLAY_NAME_BIT) == 0) {
				setDisplayName(instance.getDisplayName());
				_bits |= DISPLAY_NAME_BIT;
			}
		}
		if (object instanceof SamlExternalAuth) {
			SamlExternalAuth instance = (SamlExternalAuth) object;
			// setIdpMetadata and setRoles reject null, so an instance returning null for either
			// makes the copy throw.
			setOptions(instance.getOptions());
			setIdpMetadata(instance.getIdpMetadata());
			setUserAttributes(instance.getUserAttributes());
			setRoles(instance.getRoles());
		}
	}

	/**
	 * Sets the required attribute 'displayName', must be provided in serialized or built value.
	 * @param displayName The required value for displayName
	 * @return {@code this} builder for use in a chained invocation
	 */
	@JsonProperty("displayName")
	public final SamlExternalAuthBuilder setDisplayName(String displayName) {
		this.displayName = Objects.requireNonNull(displayName, "displayName");
		initBits &= ~DISPLAY_NAME_BIT;
		return this;
	}

	/**
	 * Sets the required attribute 'idpMetadata', must be provided in serialized or built value.
	 * @param idpMetadata The required value for idpMetadata
	 * @return {@code this} builder for use in a chained invocation
	 */
	@JsonProperty("idpMetadata")
	public final SamlExternalAuthBuilder setIdpMetadata(IdpMetadata idpMetadata) {
		this.idpMetadata = Objects.requireNonNull(idpMetadata, "idpMetadata");
		initBits &= ~IDP_METADATA_BIT;
		return this;
	}

	/**
	 * Sets the optional attribute 'options'.
	 * @param options The value for options
	 * @return {@code this} builder for use in a chained invocation
	 */
	@JsonProperty("options")
	public final SamlExternalAuthBuilder setOptions(SamlExternalAuthOptions options) {
		// Replaces any earlier options builder, including one handed out by getOptionsBuilder.
		// Edits made through that earlier builder no longer reach build().
		this.options = new SamlExternalAuthOptionsBuilder().mergeFrom(copyOptions(options));
		return this;
	}

	/**
	 * Returns the mutable builder for the optional attribute options, creating it if absent.
	 * @return the associated mutable builder for an attribute of immutable value type
	 */
	@JsonProperty("options")
	public final SamlExternalAuthOptionsBuilder getOptionsBuilder() {
		if (options == null) options = new SamlExternalAuthOptionsBuilder();
		return options;
	}

	@JsonProperty("options")
	public final SamlExternalAuthBuilder setOptions(SamlExternalAuthOptionsBuilder options) {
		// Stores the caller's builder itself, so changes made to it before build() are included.
		// Null leaves options to the SamlExternalAuth default.
		this.options = options;
		return this;
	}

	/**
	 * Sets the optional attribute 'userAttributes'.
	 * @param userAttributes The value for userAttributes
	 * @return {@code this} builder for use in a chained invocation
	 */
	@JsonProperty("userAttributes")
	public final SamlExternalAuthBuilder setUserAttributes(SamlUserAttributeMappings userAttributes) {
		this.userAttributes = new SamlUserAttributeMappingsBuilder().mergeFrom(copyUserAttributes(userAttributes));
		return this;
	}

	/**
	 * Returns the mutable builder for the optional attribute userAttributes, creating it if absent.
	 * @return the associated mutable builder for an attribute of immutable value type
	 */
	@JsonProperty("userAttributes")
	public final SamlUserAttributeMappingsBuilder getUserAttributesBuilder() {
		if (userAttributes == null) userAttributes = new SamlUserAttributeMappingsBuilder();
		return userAttributes;
	}

	@JsonProperty("userAttributes")
	public final SamlExternalAuthBuilder setUserAttributes(SamlUserAttributeMappingsBuilder userAttributes) {
		// Stores the caller's builder itself, so changes made to it before build() are included.
		// Null leaves userAttributes to the SamlExternalAuth default.
		this.userAttributes = userAttributes;
		return this;
	}

	/**
	 * Sets the required attribute 'roles', must be provided in serialized or built value.
	 * @param roles The required value for roles
	 * @return {@code this} builder for use in a chained invocation
	 */
	@JsonProperty("roles")
	public final SamlExternalAuthBuilder setRoles(SamlRoles roles) {
		this.roles = new SamlRoles.Builder(Objects.requireNonNull(roles, "roles"));
		initBits &= ~ROLES_BIT;
		return this;
	}

	/**
	 * Returns the mutable builder for the required attribute roles, creating it if absent; this marks roles as set.
	 * @return the associated mutable builder for an attribute of immutable value type
	 */
	@JsonProperty("roles")
	public final SamlRoles.Builder getRolesBuilder() {
		// Clears ROLES_BIT even if nothing is ever set on the returned builder, so build() accepts
		// roles built from an empty SamlRoles.Builder.
		if (roles == null) roles = new SamlRoles.Builder();
		initBits &= ~ROLES_BIT;
		return roles;
	}

	@JsonProperty("roles")
	public final SamlExternalAuthBuilder setRoles(SamlRoles.Builder roles) {
		// Stores the given builder itself, so later changes to it before build() are included.
		this.roles = roles;
		initBits &= ~ROLES_BIT;
		return this;
	}

	/**
	 * Clears the builder if it was previously used to build instances.
	 * @return {@code this} builder for use in a chained invocation
	 */
	public SamlExternalAuthBuilder clear() {
		// Restores all three required bits, so a cleared builder fails build() until they are set
		// again.
		initBits = 0x7L;
		displayName = null;
		idpMetadata = null;
		options = null;
		userAttributes = null;
		roles = null;
		return this;
	}

	/**
	 * Builds an instance of {@link SamlExternalAuth SamlExternalAuth}.
	 * @throws IllegalStateException if any required attributes are missing
	 * @return An immutable instance of SamlExternalAuth
	 */
	public SamlExternalAuthImmutable build() {
		// Any remaining bit means a required attribute was never set; the message names each
		// missing one, in the order displayName, idpMetadata, roles.
		if (initBits != 0) {
			throw new IllegalStateException(missingAttributesMessage());
		}
		return new SamlExternalAuthImmutable(this);
	}

	private String missingAttributesMessage() {
		List<String> attributes = new ArrayList<>();
		if ((initBits & DISPLAY_NAME_BIT) != 0) attributes.add("displayName");
		if ((initBits & IDP_METADATA_BIT) != 0) attributes.add("idpMetadata");
		if ((initBits & ROLES_BIT) != 0) attributes.add("roles");
		return "Cannot build SamlExternalAuth, some of required attributes are not set " + attributes;
	}

	@ImmutableStyle
	public static final class SamlExternalAuthImmutable implements SamlExternalAuth {
		private final String displayName;
		private final IdpMetadata idpMetadata;
		private final SamlExternalAuthOptions options;
		private final SamlUserAttributeMappings userAttributes;
		private final SamlRoles roles;

		/**
		 * Required fields are assigned before options and userAttributes are resolved. A default
		 * initializer in SamlExternalAuth that reads them through the getters therefore sees their
		 * final values.
		 */
		private SamlExternalAuthImmutable(SamlExternalAuthBuilder builder) {
			this.displayName = builder.displayName;
			this.idpMetadata = builder.idpMetadata;
			this.roles = rolesValue(builder.roles);
			// An explicitly set value marks the attribute as initialized. Otherwise resolveOptions
			// below falls back to the default from SamlExternalAuth.
			if (builder.options != null) {
				initShim.setOptions(optionsValue(builder.options));
			}
			if (builder.userAttributes != null) {
				initShim.setUserAttributes(userAttributesValue(builder.userAttributes));
			}
			this.options = initShim.resolveOptions();
			this.userAttributes = initShim.resolveUserAttributes();
			// Dropping the shim switches getOptions and getUserAttributes to return the fields
			// directly.
			this.initShim = null;
		}

		private SamlExternalAuthImmutable(
				String displayName,
				IdpMetadata idpMetadata,
				SamlExternalAuthOptions options,
				SamlUserAttributeMappings userAttributes,
				SamlRoles roles) {
			this.displayName = displayName;
			this.idpMetadata = idpMetadata;
			this.options = options;
			this.userAttributes = userAttributes;
			this.roles = roles;
			// The values come from an already constructed instance and need no default resolution,
			// so there is no shim.
			this.initShim = null;
		}

		/**
		 * Field initializers run before constructor bodies, so the shim exists throughout
		 * construction even though it is declared after the constructors.
		 */
		private transient volatile InitShim initShim = new InitShim();

		// Resolves attributes with default initializers during construction and detects initializer cycles.
		private final class InitShim {
			private byte optionsState = STAGE_UNINITIALIZED;
			private SamlExternalAuthOptions options;

			SamlExternalAuthOptions resolveOptions() {
				// Reaching this while still INITIALIZING means a default initializer came back to
				// options through another getter. For example, the options default reads
				// getUserAttributes, whose default reads getOptions. This throws instead of
				// recursing forever.
				if (optionsState == STAGE_INITIALIZING) throw new IllegalStateException(initCycleMessage());
				if (optionsState == STAGE_UNINITIALIZED) {
					optionsState = STAGE_INITIALIZING;
					// Resolves at most once; later calls return the cached value.
					this.options = optionsValue(getOptionsInitialize());
					optionsState = STAGE_INITIALIZED;
				}
				return this.options;
			}

			void setOptions(SamlExternalAuthOptionsBuilder.SamlExternalAuthOptionsImmutable options) {
				this.options = options;
				optionsState = STAGE_INITIALIZED;
			}

			private byte userAttributesState = STAGE_UNINITIALIZED;
			private SamlUserAttributeMappings userAttributes;

			SamlUserAttributeMappings resolveUserAttributes() {
				if (userAttributesState == STAGE_INITIALIZING) throw new IllegalStateException(initCycleMessage());
				if (userAttributesState == STAGE_UNINITIALIZED) {
					userAttributesState = STAGE_INITIALIZING;
					this.userAttributes = userAttributesValue(getUserAttributesInitialize());
					userAttributesState = STAGE_INITIALIZED;
				}
				return this.userAttributes;
			}

			void setUserAttributes(SamlUserAttributeMappingsBuilder.SamlUserAttributeMappingsImmutable userAttributes) {
				this.userAttributes = userAttributes;
				userAttributesState = STAGE_INITIALIZED;
			}

			private String initCycleMessage() {
				List<String> attributes = new ArrayList<>();
				if (optionsState == STAGE_INITIALIZING) attributes.add("options");
				if (userAttributesState == STAGE_INITIALIZING) attributes.add("userAttributes");
				return "Cannot build SamlExternalAuth, attribute initializers form cycle " + attributes;
			}
		}

		private SamlExternalAuthOptions getOptionsInitialize() {
			// Calls the interface default directly, bypassing this class's override, which would
			// route back through the shim.
			return SamlExternalAuth.super.getOptions();
		}

		private SamlUserAttributeMappings getUserAttributesInitialize() {
			return SamlExternalAuth.super.getUserAttributes();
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
		public IdpMetadata getIdpMetadata() {
			return idpMetadata;
		}

		/**
		 * @return The value of the {@code options} attribute
		 */
		@Override
		@JsonProperty("options")
		public SamlExternalAuthOptions getOptions() {
			// The field is read once into a local. During construction the shim supplies the
			// value; afterwards the shim is null and the stored field is returned.
			SamlExternalAuthImmutable.InitShim shim = this.initShim;
			return shim != null
				? shim.resolveOptions()
				: this.options;
		}

		/**
		 * @return The value of the {@code userAttributes} attribute
		 */
		@Override
		@JsonProperty("userAttributes")
		public SamlUserAttributeMappings getUserAttributes() {
			SamlExternalAuthImmutable.InitShim shim = this.initShim;
			return shim != null
				? shim.resolveUserAttributes()
				: this.userAttributes;
		}

		/**
		 * @return The value of the {@code roles} attribute
		 */
		@Override
		@JsonProperty("roles")
		public SamlRoles getRoles() {
			return roles;
		}

		/**
		 * Copy the current immutable object by setting a value for the {@link SamlExternalAuth#getDisplayName() displayName} attribute.
		 * A value equality check is used to prevent copying of the same value by returning {@code this}.
		 * @param value A new value for displayName
		 * @return A modified copy of the {@code this} object
		 */
		public final SamlExternalAuthImmutable displayName(String value) {
			String newValue = Objects.requireNonNull(value, "displayName");
			// Uses value equality, unlike the reference checks in the other copy methods.
			// requireNonNull runs first, so null throws instead of being compared.
			if (this.displayName.equals(newValue)) return this;
			return new SamlExternalAuthImmutable(newValue, this.idpMetadata, this.options, this.userAttributes, this.roles);
		}

		/**
		 * Copy the current immutable object by setting a value for the {@link SamlExternalAuth#getIdpMetadata() idpMetadata} attribute.
		 * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
		 * @param value A new value for idpMetadata
		 * @return A modified copy of the {@code this} object
		 */
		public final SamlExternalAuthImmutable idpMetadata(IdpMetadata value) {
			// The reference check runs before the null check, but the held value is never null, so
			// passing null still reaches requireNonNull and throws.
			if (this.idpMetadata == value) return this;
			IdpMetadata newValue = Objects.requireNonNull(value, "idpMetadata");
			return new SamlExternalAuthImmutable(this.displayName, newValue, this.options, this.userAttributes, this.roles);
		}

		/**
		 * Copy the current immutable object by setting a value for the {@link SamlExternalAuth#getOptions() options} attribute.
		 * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
		 * @param value A new value for options
		 * @return A modified copy of the {@code this} object
		 */
		public final SamlExternalAuthImmutable options(SamlExternalAuthOptions value) {
			if (this.options == value) return this;
			// Rebuilt through a fresh builder, so the copy holds a built options instance even
			// when value is another implementation.
			SamlExternalAuthOptionsBuilder.SamlExternalAuthOptionsImmutable newValue = new SamlExternalAuthOptionsBuilder().mergeFrom(value).build();
			return new SamlExternalAuthImmutable(this.displayName, this.idpMetadata, newValue, this.userAttributes, this.roles);
		}

		/**
		 * Copy the current immutable object by setting a value for the {@link SamlExternalAuth#getUserAttributes() userAttributes} attribute.
		 * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
		 * @param value A new value for userAttributes
		 * @return A modified copy of the {@code this} object
		 */
		public final SamlExternalAuthImmutable userAttributes(SamlUserAttributeMappings value) {
			if (this.userAttributes == value) return this;
			SamlUserAttributeMappingsBuilder.SamlUserAttributeMappingsImmutable newValue = new SamlUserAttributeMappingsBuilder().mergeFrom(value).build();
			return new SamlExternalAuthImmutable(this.displayName, this.idpMetadata, this.options, newValue, this.roles);
		}

		/**
		 * Copy the current immutable object by setting a value for the {@link SamlExternalAuth#getRoles() roles} attribute.
		 * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
		 * @param value A new value for roles
		 * @return A modified copy of the {@code this} object
		 */
		public final SamlExternalAuthImmutable roles(SamlRoles value) {
			if (this.roles == value) return this;
			SamlRoles newValue = Objects.requireNonNull(value, "roles");
			return new SamlExternalAuthImmutable(this.displayName, this.idpMetadata, this.options, this.userAttributes, newValue);
		}

		/**
		 * This instance is equal to all instances of {@code SamlExternalAuthImmutable} that have equal attribute values.
		 * @return {@code true} if {@code this} is equal to {@code another} instance
		 */
		@Override
		public boolean equals(Object another) {
			if (this == another) return true;
			return another instanceof SamlExternalAuthImmutable
				&& equalTo((SamlExternalAuthImmutable) another);
		}

		private boolean equalTo(SamlExternalAuthImmutable another) {
			// All five attributes take part. options and userAttributes hold resolved values here,
			// not builders.
			return displayName.equals(another.displayName)
				&& idpMetadata.equals(another.idpMetadata)
				&& options.equals(another.options)
				&& userAttributes.equals(another.userAttributes)
				&& roles.equals(another.roles);
		}

		/**
		 * Computes a hash code from attributes: {@code displayName}, {@code idpMetadata}, {@code options}, {@code userAttributes}, {@code roles}.
		 * @return hashCode value
		 */
		@Override
		public int hashCode() {
			// Each step computes h = 33 * h + attribute hash, starting from 5381; int overflow
			// simply wraps.
			int h = 5381;
			h += (h << 5) + displayName.hashCode();
			h += (h << 5) + idpMetadata.hashCode();
			h += (h << 5) + options.hashCode();
			h += (h << 5) + userAttributes.hashCode();
			h += (h << 5) + roles.hashCode();
			return h;
		}

		/**
		 * Prints the immutable value {@code SamlExternalAuth} with attribute values.
		 * @return A string representation of the value
		 */
		@Override
		public String toString() {
			return MoreObjects.toStringHelper("SamlExternalAuth")
				.omitNullValues()
				.add("displayName", displayName)
				.add("idpMetadata", idpMetadata)
				.add("options", options)
				.add("userAttributes", userAttributes)
				.add("roles", roles)
				.toString();
		}

		/**
		 * Serves only as a binding target: Jackson fills it through the setters and fromJson
		 * converts it, so its getters are not meant to be called.
		 */
		@Deprecated
		@JsonDeserialize
		@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
		@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
		static final class SamlExternalAuthJson implements SamlExternalAuth {
			String displayName;
			IdpMetadata idpMetadata;
			SamlExternalAuthOptions options;
			SamlUserAttributeMappings userAttributes;
			SamlRoles roles;

			@JsonProperty("displayName")
			public void setDisplayName(String displayName) {
				this.displayName = displayName;
			}

			@JsonProperty("idpMetadata")
			public void setIdpMetadata(IdpMetadata idpMetadata) {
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
			public void setRoles(SamlRoles roles) {
				this.roles = roles;
			}

			@Override
			public String getDisplayName() { throw new UnsupportedOperationException(); }

			@Override
			public IdpMetadata getIdpMetadata() { throw new UnsupportedOperationException(); }

			@Override
			public SamlExternalAuthOptions getOptions() { throw new UnsupportedOperationException(); }

			@Override
			public SamlUserAttributeMappings getUserAttributes() { throw new UnsupportedOperationException(); }

			@Override
			public SamlRoles getRoles() { throw new UnsupportedOperationException(); }
		}

		/**
		 * @param json A JSON-bindable data structure
		 * @return An immutable value type
		 */
		@Deprecated
		@JsonCreator(mode = JsonCreator.Mode.DELEGATING)
		static SamlExternalAuthImmutable fromJson(SamlExternalAuthBuilder.SamlExternalAuthImmutable.SamlExternalAuthJson json) {
			// Null fields are skipped, so a missing required key leaves its bit set and build()
			// throws naming it. A missing optional key falls back to the interface default.
			SamlExternalAuthBuilder builder = new SamlExternalAuthBuilder();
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
		 * Creates an immutable copy of a {@link SamlExternalAuth} value.
		 * Uses accessors to get values to initialize the new immutable instance.
		 * If an instance is already immutable, it is returned as is.
		 * @param instance The instance to copy
		 * @return A copied immutable SamlExternalAuth instance
		 */
		public static SamlExternalAuthImmutable copyOf(SamlExternalAuth instance) {
			// An existing immutable instance is returned as is instead of being copied.
			if (instance instanceof SamlExternalAuthImmutable) {
				return (SamlExternalAuthImmutable) instance;
			}
			return new SamlExternalAuthBuilder()
				.from(instance)
				.build();
		}

		private static SamlExternalAuthOptionsBuilder.SamlExternalAuthOptionsImmutable optionsValue(SamlExternalAuthOptionsBuilder builder) {
			if (builder == null) return null;
			return builder.build();
		}

		private static SamlExternalAuthOptions optionsValue(SamlExternalAuthOptions value) {
			if (value == null) return null;
			return new SamlExternalAuthOptionsBuilder().mergeFrom(value).build();
		}

		private static SamlExternalAuthOptionsBuilder optionsBuilder(SamlExternalAuthOptions value) {
			if (value == null) return null;
			return new SamlExternalAuthOptionsBuilder().mergeFrom(value);
		}

		private static SamlUserAttributeMappingsBuilder.SamlUserAttributeMappingsImmutable userAttributesValue(SamlUserAttributeMappingsBuilder builder) {
			if (builder == null) return null;
			return builder.build();
		}

		private static SamlUserAttributeMappings userAttributesValue(SamlUserAttributeMappings value) {
			if (value == null) return null;
			return new SamlUserAttributeMappingsBuilder().mergeFrom(value).build();
		}

		private static SamlUserAttributeMappingsBuilder userAttributesBuilder(SamlUserAttributeMappings value) {
			if (value == null) return null;
			return new SamlUserAttributeMappingsBuilder().mergeFrom(value);
		}

		private static SamlRoles rolesValue(SamlRoles.Builder builder) {
			if (builder == null) return null;
			return builder.build();
		}

		private static SamlRoles rolesValue(SamlRoles value) {
			if (value == null) return null;
			return new SamlRoles.Builder(value).build();
		}

		private static SamlRoles.Builder rolesBuilder(SamlRoles value) {
			if (value == null) return null;
			return new SamlRoles.Builder(value);
		}
	}

	private static SamlExternalAuthOptionsBuilder.SamlExternalAuthOptionsImmutable toOptionsValue(SamlExternalAuthOptionsBuilder builder) {
		if (builder == null) return null;
		return builder.build();
	}

	private static SamlExternalAuthOptions copyOptions(SamlExternalAuthOptions value) {
		if (value == null) return null;
		return new SamlExternalAuthOptionsBuilder().mergeFrom(value).build();
	}

	private static SamlExternalAuthOptionsBuilder toOptionsBuilder(SamlExternalAuthOptions value) {
		if (value == null) return null;
		return new SamlExternalAuthOptionsBuilder().mergeFrom(value);
	}

	private static SamlUserAttributeMappingsBuilder.SamlUserAttributeMappingsImmutable toUserAttributesValue(SamlUserAttributeMappingsBuilder builder) {
		if (builder == null) return null;
		return builder.build();
	}

	private static SamlUserAttributeMappings copyUserAttributes(SamlUserAttributeMappings value) {
		if (value == null) return null;
		return new SamlUserAttributeMappingsBuilder().mergeFrom(value).build();
	}

	private static SamlUserAttributeMappingsBuilder toUserAttributesBuilder(SamlUserAttributeMappings value) {
		if (value == null) return null;
		return new SamlUserAttributeMappingsBuilder().mergeFrom(value);
	}

	private static SamlRoles toRolesValue(SamlRoles.Builder builder) {
		if (builder == null) return null;
		return builder.build();
	}

	private static SamlRoles copyRoles(SamlRoles value) {
		if (value == null) return null;
		return new SamlRoles.Builder(value).build();
	}

	private static SamlRoles.Builder toRolesBuilder(SamlRoles value) {
		if (value == null) return null;
		return new SamlRoles.Builder(value);
	}
	/**
	 * These are the stages InitShim tracks per attribute. UNINITIALIZED is 0, the default value of
	 * a byte field.
	 */
	private static final byte STAGE_INITIALIZING = -1;
	private static final byte STAGE_UNINITIALIZED = 0;
	private static final byte STAGE_INITIALIZED = 1;
}
