/*
 * Collects a required string attribute and a role-mappings value, then turns them into an
 * immutable value that can also be read from JSON. The builder tracks the missing attribute in
 * `initBits`, and `build()` refuses to run until that bit is cleared. It then passes itself to the
 * immutable's private constructor, which reads the builder's fields directly. Mappings are held as
 * a nested `ExternalAuthRoleMappingsBuilder`, so callers can edit them in place; that builder is
 * built when the immutable is made, or the interface's default mappings are used if none was
 * given. JSON input is bound to a holder first, and `fromJson` then feeds the fields that are
 * present into a fresh builder.
 */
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

/**
 * Provides builder class for generated immutables.
 */
public final class ExternalSamlRolesBuilder {
    private static final long INIT_BIT_ATTRIBUTE = 1L;
    // Bit stays set while the required attribute has not been given
    private long initBits = 0x1;

    /**
     * Stays null until `setAttribute` runs; `build()` rejects a builder in that state through
     * `initBits`, not by checking this field.
     */
    private String attribute;
    /**
     * Null means no mappings were given, which makes the immutable fall back to the interface's
     * default `getMappings()`.
     */
    private com.torronix.enterprise.config.model.model.ExternalAuthRoleMappingsBuilder mappingsBuilder;

    /**
     * Throws `NullPointerException` if the source returns a null attribute, because `setAttribute`
     * rejects null; mappings are copied through `setMappings`, so this builder does not hold the
     * source's mappings object.
     */
    public final ExternalSamlRolesBuilder copyFrom(ExternalSamlRoles_1 instance) {
        Objects.requireNonNull(instance, "instance");
        setAttribute(instance.getAttribute());

        setMappings(instance.getMappings());
        return this;
    }

    /**
     * Initializes the value for the {@link ExternalSamlRoles_1#getAttribute() attribute} attribute.
     */
    @JsonProperty("attribute")
    public final ExternalSamlRolesBuilder setAttribute(String attribute) {
        this.attribute = Objects.requireNonNull(attribute, "attribute");
        // The mask clears only bit 0 and keeps the other bits, so starting from `0x1` the result
        // is 0 and `build()` may proceed.
        initBits &= 0xfffffffffffffffeL;
        return this;
    }

    /**
     * Initializes the value for the {@link ExternalSamlRoles_1#getMappings() mappings} attribute.
     */
    @JsonProperty("mappings")
    public final ExternalSamlRolesBuilder setMappings(ExternalAuthRoleMappings_1 mappings) {
        // The value is first built into an immutable copy and then loaded into a new nested
        // builder, so later edits through `getMappingsBuilder()` never touch the caller's object.
        mappingsBuilder = new com.torronix.enterprise.config.model.model.ExternalAuthRoleMappingsBuilder().from(copyMappings(mappings));
        return this;
    }

    /**
     * Returns reference to {@code ExternalAuthRoleMappingsBuilder} builder associated with the value for the {@link ExternalSamlRoles_1#getMappings() mappings} attribute.
     */
    @JsonProperty("mappings")
    public final com.torronix.enterprise.config.model.model.ExternalAuthRoleMappingsBuilder getMappingsBuilder() {
        // Created lazily so callers can fill mappings in place; once this has run, `build()` uses
        // this builder's contents instead of the interface default, even if nothing was put into
        // it.
        if (mappingsBuilder == null) {
            mappingsBuilder = new com.torronix.enterprise.config.model.model.ExternalAuthRoleMappingsBuilder();
        }
        return mappingsBuilder;
    }

    /**
     * Initializes the value for the {@link ExternalSamlRoles_1#getMappings() mappings} attribute.
     * For more info, see {@link #getMappingsBuilder()}.
     */
    @JsonProperty("mappings")
    public final ExternalSamlRolesBuilder setMappings(com.torronix.enterprise.config.model.model.ExternalAuthRoleMappingsBuilder mappings) {
        // Keeps the caller's builder by reference, so changes made to it before `build()` show up
        // in the result; passing null brings back the default fallback.
        mappingsBuilder = mappings;
        return this;
    }

    /**
     * Resets the builder state.
     */
    public ExternalSamlRolesBuilder reset() {
        // Putting bit 0 back makes the attribute required again, exactly as for a new builder.
        initBits = 0x1;
        attribute = null;
        mappingsBuilder = null;
        return this;
    }

    /**
     * Builds a new immutable based on the configured attributes.
     */
    public ExternalSamlRolesImmutable build() {
        // Any set bit means a required attribute is still missing; with one attribute the only
        // possible non-zero value here is `0x1`.
        if (initBits != 0) {
            throw new IllegalStateException(missingAttributesMessage());
        }
        return new ExternalSamlRolesImmutable(this);
    }

    private String missingAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        // The message lists each missing name, for example "... are not set [attribute]".
        if ((initBits & 0x1) != 0) { attributes.add("attribute"); }
        return "Cannot build ExternalSamlRoles_1, some of required attributes are not set " + attributes;
    }

    private static com.torronix.enterprise.config.model.model.ExternalAuthRoleMappingsBuilder.ExternalAuthRoleMappingsImmutable toImmutableMappings(com.torronix.enterprise.config.model.model.ExternalAuthRoleMappingsBuilder builder) {
        if (builder == null) return null;
        return builder.build();
    }

    private static com.torronix.enterprise.config.model.model.ExternalAuthRoleMappings_1 copyMappings(ExternalAuthRoleMappings_1 value) {
        if (value == null) return null;
        return new com.torronix.enterprise.config.model.model.ExternalAuthRoleMappingsBuilder().from(value).build();
    }

    private static com.torronix.enterprise.config.model.model.ExternalAuthRoleMappingsBuilder toMappingsBuilder(ExternalAuthRoleMappings_1 value) {
        if (value == null) return null;
        return new com.torronix.enterprise.config.model.model.ExternalAuthRoleMappingsBuilder().from(value);
    }

    /**
     * Provides immutable value class based on corresponding abstract value type.
     */
    @ImmutableStyle
    public static final class ExternalSamlRolesImmutable implements ExternalSamlRoles_1 {
        private final String attribute;
        private final com.torronix.enterprise.config.model.model.ExternalAuthRoleMappings_1 mappings;

        private ExternalSamlRolesImmutable(ExternalSamlRolesBuilder builder) {
            this.attribute = builder.attribute;
            // Which helper runs is picked by the argument's static type: a builder is built now,
            // while the interface default is copied through a fresh builder, and a null default
            // stays null.
            this.mappings = builder.mappingsBuilder != null
                ? convertToValueTypecom_gradle_enterprise_config_model_model_ExternalAuthRoleMappingsBuilder_ExternalAuthRoleMappingsImmutable(builder.mappingsBuilder)
                : convertToValueTypecom_gradle_enterprise_config_model_model_ExternalAuthRoleMappingsBuilder_ExternalAuthRoleMappingsImmutable(ExternalSamlRoles_1.super.getMappings());
        }

        /**
         * Used by the copy-with methods, which already have final values and need no builder or
         * required-attribute check.
         */
        private ExternalSamlRolesImmutable(String attribute, com.torronix.enterprise.config.model.model.ExternalAuthRoleMappings_1 mappings) {
            this.attribute = attribute;
            this.mappings = mappings;
        }

        @Override
        @JsonProperty("attribute")
        public String getAttribute() {
            return attribute;
        }

        @Override
        @JsonProperty("mappings")
        public com.torronix.enterprise.config.model.model.ExternalAuthRoleMappings_1 getMappings() {
            return mappings;
        }

        /**
         * Copy current immutable and set {@link ExternalSamlRoles_1#getAttribute() attribute} attribute to a new value.
         */
        public final ExternalSamlRolesImmutable attribute(String value) {
            String newValue = Objects.requireNonNull(value, "attribute");
            // Returning the same instance when the strings are equal avoids a needless copy;
            // `this.attribute` is non-null because `build()` required it.
            if (this.attribute.equals(newValue)) return this;
            return new ExternalSamlRolesImmutable(newValue, this.mappings);
        }

        /**
         * Copy current immutable and set {@link ExternalSamlRoles_1#getMappings() mappings} attribute to a new value.
         */
        public final ExternalSamlRolesImmutable mappings(com.torronix.enterprise.config.model.model.ExternalAuthRoleMappings_1 value) {
            // Only an identical reference short-circuits; an equal but distinct value is still
            // copied through a new builder so the field holds an
            // `ExternalAuthRoleMappingsImmutable`.
            if (this.mappings == value) return this;
            com.torronix.enterprise.config.model.model.ExternalAuthRoleMappingsBuilder.ExternalAuthRoleMappingsImmutable newValue = new com.torronix.enterprise.config.model.model.ExternalAuthRoleMappingsBuilder().from(value).build();
            return new ExternalSamlRolesImmutable(this.attribute, newValue);
        }

        /**
         * This instance is equal to {@code ExternalSamlRolesImmutable} if and only if all the fields have equal values.
         */
        @Override
        public boolean equals(Object another) {
            if (this == another) return true;
            return another instanceof ExternalSamlRolesImmutable
                && equalTo((ExternalSamlRolesImmutable) another);
        }

        private boolean equalTo(ExternalSamlRolesImmutable another) {
            return attribute.equals(another.attribute)
                && mappings.equals(another.mappings);
        }

        /**
         * Computes a hash code from attributes: {@code attribute}, {@code mappings}.
         */
        @Override
        public int hashCode() {
            // Each step computes h = h * 33 + field hash, since `h += h << 5` adds 32h to h, and
            // int overflow simply wraps. For example, with both field hashes 0: 5381 becomes
            // 177573 and then 5859909.
            int h = 5381;
            h += (h << 5) + attribute.hashCode();
            h += (h << 5) + mappings.hashCode();
            return h;
        }

        /**
         * Prints the immutable value {@code ExternalSamlRoles_1} with attribute values.
         */
        @Override
        public String toString() {
            // `omitNullValues` drops a null `mappings` from the text instead of printing "null".
            return MoreObjects.toStringHelper("ExternalSamlRoles_1")
                .omitNullValues()
                .add("attribute", attribute)
                .add("mappings", mappings)
                .toString();
        }

        /**
         * Holder used to read the value from its JSON form.
         */
        @Deprecated
        @JsonDeserialize
        @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
        @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
        static final class ExternalSamlRolesJson implements ExternalSamlRoles_1 {
            /**
             * These fields are package-visible so `fromJson` can read them directly; field
             * auto-detection is off, so Jackson fills them only through the annotated setters.
             */
            String attribute;
            com.torronix.enterprise.config.model.model.ExternalAuthRoleMappings_1 mappings;

            @JsonProperty("attribute")
            public void setAttribute(String attribute) {
                this.attribute = attribute;
            }

            @JsonProperty("mappings")
            public void setMappings(com.torronix.enterprise.config.model.model.ExternalAuthRoleMappings_1 mappings) {
                this.mappings = mappings;
            }

            /**
             * The holder only carries parsed input into `fromJson`; its interface getters are
             * never meant to be called.
             */
            @Override
            public String getAttribute() { throw new UnsupportedOperationException(); }

            @Override
            public com.torronix.enterprise.config.model.model.ExternalAuthRoleMappings_1 getMappings() { throw new UnsupportedOperationException(); }
        }

        @Deprecated
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        static ExternalSamlRolesImmutable fromJson(ExternalSamlRolesJson json) {
            ExternalSamlRolesBuilder builder = new ExternalSamlRolesBuilder();
            if (json.attribute != null) {
                builder.setAttribute(json.attribute);
            }
            if (json.mappings != null) {
                builder.setMappings(json.mappings);
            }
            return builder.build();
        }

        /**
         * Creates an immutable copy of a {@link ExternalSamlRoles_1} value.
         * Uses accessors to get values to initialize the new immutable instance.
         * If an instance is already immutable, it is returned as is.
         */
        public static ExternalSamlRolesImmutable copyOf(ExternalSamlRoles_1 instance) {
            // An existing immutable is returned unchanged; any other implementation is read
            // through its accessors into a new builder.
            if (instance instanceof ExternalSamlRolesImmutable) {
                return (ExternalSamlRolesImmutable) instance;
            }
            return new ExternalSamlRolesBuilder()
                .copyFrom(instance)
                .build();
        }

        private static com.torronix.enterprise.config.model.model.ExternalAuthRoleMappingsBuilder.ExternalAuthRoleMappingsImmutable convertToValueTypecom_gradle_enterprise_config_model_model_ExternalAuthRoleMappingsBuilder_ExternalAuthRoleMappingsImmutable(com.torronix.enterprise.config.model.model.ExternalAuthRoleMappingsBuilder builder) {
            if (builder == null) return null;
            return builder.build();
        }

        /**
         * Null stays null; any other value is rebuilt into an immutable mappings value through a
         * fresh builder.
         */
        private static com.torronix.enterprise.config.model.model.ExternalAuthRoleMappings_1 convertToValueTypecom_gradle_enterprise_config_model_model_ExternalAuthRoleMappingsBuilder_ExternalAuthRoleMappingsImmutable(com.torronix.enterprise.config.model.model.ExternalAuthRoleMappings_1 value) {
            if (value == null) return null;
            return new com.torronix.enterprise.config.model.model.ExternalAuthRoleMappingsBuilder().from(value).build();
        }

        private static com.torronix.enterprise.config.model.model.ExternalAuthRoleMappingsBuilder convertToBuilderTypecom_gradle_enterprise_config_model_model_ExternalAuthRoleMappingsBuilder_ExternalAuthRoleMappingsImmutable(com.torronix.enterprise.config.model.model.ExternalAuthRoleMappings_1 value) {
            if (value == null) return null;
            return new com.torronix.enterprise.config.model.model.ExternalAuthRoleMappingsBuilder().from(value);
        }
    }
}
