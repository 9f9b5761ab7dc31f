/*
 * Static factories for LocalLdapRoles_1 values, with Models making the builder and the instances
 * from the builder type and the interface. builder() is the shared start: defaults, create and
 * defaultValue build it with no setter called, and toBuilder seeds it with from(instance).
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link LocalLdapRoles_1}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class LocalLdapRolesSupport_1 implements LocalLdapRoles_1 {

    private LocalLdapRolesSupport_1() {
    }

    public static LocalLdapRoles_1 defaults() {
        return builder().build();
    }

    public static LocalLdapRoles_1 create() {
        return defaults();
    }

    public static LocalLdapRoles_1 defaultValue() {
        return defaults();
    }

    public static LocalLdapRoles_1 copyOf(LocalLdapRoles_1 instance) {
        return Models.copyOf(LocalLdapRoles_1.class, instance);
    }

    public static LocalLdapRolesBuilder_1 builder() {
        return Models.builder(LocalLdapRolesBuilder_1.class, LocalLdapRoles_1.class);
    }

    public static LocalLdapRolesBuilder_1 toBuilder(LocalLdapRoles_1 instance) {
        return builder().from(instance);
    }

    public interface LocalLdapRolesBuilder_1 extends LocalLdapRoles_1.Builder {
        /**
         * This defaults setter on the builder is unrelated to the static defaults() factory above;
         * it and the two add forms fill the set of preset role mappings.
         */
        LocalLdapRolesBuilder_1 defaults(Iterable<? extends ExternalAuthRoleMapping> value);
        LocalLdapRolesBuilder_1 addDefaults(ExternalAuthRoleMapping... value);
        LocalLdapRolesBuilder_1 addAllDefaults(Iterable<? extends ExternalAuthRoleMapping> value);
    }
}
