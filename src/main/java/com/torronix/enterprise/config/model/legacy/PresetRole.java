/*
 * Fixed legacy role presets, each pairing a role name, a display description and the permissions
 * it grants. fromRoleName maps a stored name back to its preset. prefixedRoleName and
 * prefixRoleNames give roles keyed by an id found in Role.DEFAULT_ROLES a prefixed name, and leave
 * all other ids unchanged.
 */
package com.torronix.enterprise.config.model.legacy;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.torronix.enterprise.config.model.model.Permission;
import com.torronix.enterprise.config.model.model.Role;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public enum PresetRole {
    SCANS_VIEWING("ge-scans-viewing", "Build scan view", EnumSet.of(Permission.VIEW_SCAN)),
    SCANS_PUBLISHING("ge-scans-publishing", "Build scan publish", EnumSet.of(Permission.PUBLISH_SCAN)),
    DISTRIBUTED_TESTING("ge-distributed-testing", "Test Distribution", EnumSet.of(Permission.TEST_DISTRIBUTION)),
    CACHE_READ("ge-cache-read", "Build cache read", EnumSet.of(Permission.READ_CACHE)),
    CACHE_WRITE("ge-cache-write", "Build cache read and write", EnumSet.of(Permission.WRITE_CACHE)),
    DATA_EXPORT("ge-data-export", "Build data export", EnumSet.of(Permission.EXPORT_DATA)),
    CACHE_ADMINISTRATION("ge-cache-administration", "Build cache admin", EnumSet.of(Permission.ADMINISTER_CACHE)),
    GE_ADMINISTRATION("ge-administration", "Administrator without build cache", EnumSet.of(Permission.ADMINISTER_GE, Permission.ADMINISTER_PROJECTS));

    public final String roleName;
    public final String description;
    public final Set<Permission> permissions;

    PresetRole(String roleName, String description, Set<Permission> permissions) {
        this.roleName = roleName;
        this.description = description;
        this.permissions = permissions;
    }

    /**
     * Returns "ge-" plus configId only when configId is a key of Role.DEFAULT_ROLES, otherwise
     * configId itself; e.g. a default key "x" becomes "ge-x" while a custom id "y" stays "y".
     */
    public static String prefixedRoleName(String configId) {
        return Optional.ofNullable(Role.DEFAULT_ROLES.get(configId))
            .map((Role role) -> "ge-" + configId)
            .orElse(configId);
    }

    /**
     * Works on a LinkedHashMap copy, so the input map is left unchanged and key order is kept.
     * Each entry's role is rebuilt with its name set to prefixedRoleName of the key, then the
     * entries are collected into an ImmutableMap in the same order. Map keys are unique, so the
     * collector never meets a duplicate key.
     */
    public static Map<String, Role> prefixRoleNames(Map<String, Role> in) {
        return Maps.newLinkedHashMap(in).entrySet().stream()
            .peek((entry) -> entry.setValue(entry.getValue().toBuilder().name(prefixedRoleName(entry.getKey())).build()))
            .collect(ImmutableMap.toImmutableMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    public String getRoleName() {
        return roleName;
    }

    /**
     * Linear search comparing exact, case-sensitive names; the eight role names are distinct, so
     * at most one preset matches. For example, "ge-cache-read" yields CACHE_READ, and an unknown
     * name throws IllegalArgumentException.
     */
    public static PresetRole fromRoleName(String roleName) {
        return Arrays.stream(PresetRole.values())
            .filter(r -> r.roleName.equals(roleName))
            .findFirst()
            .orElseThrow(() -> new IllegalArgumentException("No known legacy role named \"" + roleName + "\""));
    }
}
