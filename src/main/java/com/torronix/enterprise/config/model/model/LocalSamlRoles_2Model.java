/*
 * Static factories for LocalSamlRoles_2 values. builder() gives Models the builder type, the
 * interface and a function that loads a value v into a new LocalSamlRolesBuilder with from and
 * builds it. defaults, create and defaultValue build with no setter called, and toBuilder seeds a
 * builder from an existing instance.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link LocalSamlRoles_2}: its builder is made by {@link Models} from the interface, its instances by
 * {@link LocalSamlRolesBuilder}.
 */
public abstract class LocalSamlRoles_2Model implements LocalSamlRoles_2 {

    private LocalSamlRoles_2Model() {
    }

    public static LocalSamlRoles_2 defaults() {
        return builder().build();
    }

    public static LocalSamlRoles_2 create() {
        return defaults();
    }

    public static LocalSamlRoles_2 defaultValue() {
        return defaults();
    }

    public static LocalSamlRoles_2 copyOf(LocalSamlRoles_2 instance) {
        return Models.copyOf(LocalSamlRoles_2.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, LocalSamlRoles_2.class, v -> new LocalSamlRolesBuilder().from(v).build());
    }

    public static Builder toBuilder(LocalSamlRoles_2 instance) {
        return builder().from(instance);
    }

    public interface Builder extends LocalSamlRoles_2.Builder {
        /**
         * Fills the preset mapping set; it is not the static defaults() factory on this class.
         */
        Builder defaults(Iterable<? extends ExternalAuthRoleMapping> value);
        Builder addDefaults(ExternalAuthRoleMapping... value);
        Builder addAllDefaults(Iterable<? extends ExternalAuthRoleMapping> value);
    }
}
