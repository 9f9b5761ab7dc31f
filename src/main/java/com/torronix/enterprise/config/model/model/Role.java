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
     * The roles of a config that names none: one per preset role, keyed by the preset role's name
     * without its "ge-" prefix.
     */
    Map<String, Role> DEFAULT_ROLES = Arrays.stream(PresetRole.values())
        .collect(ImmutableMap.toImmutableMap(r -> r.roleName.substring("ge-".length()), r -> fromLegacyRole(r, false)));

    @Labels("The name users see for the role (defaults to the role's key)")
    Optional<String> getName();

    @Labels("A description of the role")
    Optional<String> getDescription();

    @Labels("The permissions the role grants")
    Set<Permission> getPermissions();

    @Labels("The name of the role in the external identity provider")
    Optional<String> getExternalValue();

    @Labels("Whether the role is assigned to new users of an external identity provider")
    default boolean isDefault() {
        return false;
    }

    @JsonIgnore
    default Optional<String> getDisplayName() {
        return getName();
    }

    @JsonIgnore
    default boolean isAssignToNewExternalUsers() {
        return isDefault();
    }

    static Role fromLegacyRole(PresetRole role, boolean isDefault) {
        return ConfigDefinition.build(Role.class, b -> b
            .description(role.description)
            .permissions(role.permissions)
            .isDefault(isDefault));
    }

    interface Builder extends BuilderType<Role, RoleModel.Builder> {
    }
}
