/*
 * Models a role as an optional name, description and external value, plus a set of permissions and
 * a default flag. DEFAULT_ROLES holds the built-in roles and is filled during interface
 * initialization through defaultRole. fromLegacyRole turns a PresetRole into a Role.
 * getDisplayName and isAssignToNewExternalUsers are JSON-ignored aliases, so code can read clearer
 * names without adding config fields.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.collect.ImmutableMap;
import com.torronix.enterprise.config.model.legacy.PresetRole;

import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * A role: a named set of permissions, optionally matched to a role of an external identity
 * provider.
 */
@Keep
@ConfigStyle
public interface Role extends ConfigDefinition<Role, RoleModel, RoleModel.Builder> {

    /**
     * The roles of a config that names none. Their keys differ from the preset (legacy) role
     * names, so that roles migrated from preset roles can stand beside them.
     */
    Map<String, Role> DEFAULT_ROLES = ImmutableMap.<String, Role>builder()
        .put("build-scan-viewer", defaultRole("View build scans", Permission.VIEW_SCAN))
        .put("build-scan-publisher", defaultRole("Publish build scans", Permission.PUBLISH_SCAN))
        .put("build-cache-reader", defaultRole("Read from the build cache", Permission.READ_CACHE))
        .put("build-cache-writer", defaultRole("Read from and write to the build cache", Permission.READ_CACHE, Permission.WRITE_CACHE))
        .put("test-distribution", defaultRole("Use test distribution", Permission.TEST_DISTRIBUTION))
        .put("data-exporter", defaultRole("Export build data", Permission.EXPORT_DATA))
        .put("build-cache-admin", defaultRole("Administer the build cache", Permission.ADMINISTER_CACHE))
        .put("admin", defaultRole("Administer the installation and its projects", Permission.ADMINISTER_GE, Permission.ADMINISTER_PROJECTS))
        .build();

    /**
     * Empty when the config gives no name. None of the DEFAULT_ROLES entries sets one.
     */
    @Labels("The name users see for the role (defaults to the role's key)")
    Optional<String> getName();

    @Labels("A description of the role")
    Optional<String> getDescription();

    /**
     * For the built-in roles this is exactly what was passed to defaultRole; for example,
     * build-cache-writer gets both READ_CACHE and WRITE_CACHE.
     */
    @Labels("The permissions the role grants")
    Set<Permission> getPermissions();

    @Labels("The name of the role in the external identity provider")
    Optional<String> getExternalValue();

    /**
     * False unless set. Neither defaultRole nor the built-in roles set it.
     */
    @Labels("Whether the role is assigned to new users of an external identity provider")
    default boolean isDefault() {
        return false;
    }

    /**
     * JsonIgnore keeps this alias out of the serialized config. It returns getName unchanged, so
     * it is empty whenever the name is.
     */
    @JsonIgnore
    default Optional<String> getDisplayName() {
        return getName();
    }

    /**
     * A JSON-ignored alias of isDefault, with the same value.
     */
    @JsonIgnore
    default boolean isAssignToNewExternalUsers() {
        return isDefault();
    }

    /**
     * Copies description and permissions from the legacy role and takes the default flag from the
     * caller. Name and external value are left unset.
     */
    static Role fromLegacyRole(PresetRole role, boolean isDefault) {
        return ConfigDefinition.build(Role.class, b -> b
            .description(role.description)
            .permissions(role.permissions)
            .isDefault(isDefault));
    }

    /**
     * Builds one built-in role from a description and varargs permissions.
     * ImmutableMap.Builder.build throws on a duplicate key, so repeating a key in DEFAULT_ROLES
     * fails interface initialization.
     */
    private static Role defaultRole(String description, Permission... permissions) {
        return ConfigDefinition.build(Role.class, b -> b.description(description).permissions(Arrays.asList(permissions)));
    }

    interface Builder extends BuilderType<Role, RoleModel.Builder> {
    }
}
