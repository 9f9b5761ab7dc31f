/*
 * Defines the Auth configuration value with the same defaults as Auth_5: empty external auth,
 * preset roles, the anonymous default permissions, default timeouts and a default Scim. Validation
 * limits role config ids to 229 chars, rejects any anonymous permission found in
 * Permission.FORBIDDEN_FOR_ANONYMOUS, rejects clashing effective display names, and rejects roles
 * with assignToNewExternalUsers set when no local LDAP or SAML mapping exists. Derived values give
 * isDefaultRolesAllowed and the externalValue sets, and Auth_6Impl provides construction.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;
import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.config.model.support.LengthLimitException;
import com.torronix.enterprise.config.model.legacy.PresetRole;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.obfuscation.Keep;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.immutables.value.Value;

/**
 * Auth settings for a later config version. Checks run when the value is built; unlike AuthV5
 * there is no check against roles sharing an externalValue.
 */
@Keep
@ConfigStyle
public interface Auth_6 extends ConfigDefinition<Auth_6, Auth_6Impl, Auth_6Impl.Builder> {
    /**
     * This is left empty when unset, and only LdapExternalAuth and SamlExternalAuth are handled by
     * isDefaultRolesAllowed.
     */
    Optional<ExternalAuth> getExternal();

    /**
     * Unset timeouts come from AccessTimeoutsDefaults.defaults().
     */
    @Labels("Timeouts you can specify for user logins in Gradle Enterprise")
    default AccessTimeouts getTimeouts() {
        return AccessTimeoutsDefaults.defaults();
    }

    /**
     * The default is Role.DEFAULT_ROLES, and the length, display-name and role-type checks all
     * read this map.
     */
    @JsonPropertyOrder(alphabetic = true)
    default Map<String, Role> getRoles() {
        return Role.DEFAULT_ROLES;
    }

    /**
     * The default is Permission.ANONYMOUS_DEFAULTS, which must not intersect
     * Permission.FORBIDDEN_FOR_ANONYMOUS or checkNoAnonymousPermissions rejects it.
     */
    @Labels("Permissions to assign to anonymous users - does not support administerGe, administerCache, or testDistribution")
    default Set<Permission> getAnonymousPermissions() {
        return Permission.ANONYMOUS_DEFAULTS;
    }

    /**
     * An unset Scim comes from ConfigDefinition.create for Scim.class.
     */
    @Labels("Configuration for System for Cross-domain Identity Management (SCIM) support")
    default Scim getScim() {
        return ConfigDefinition.create(Scim.class);
    }

    @Value.Check
    default void checkRoleConfigIdLength() {
        // Each role map key is checked in turn, and the first one over the limit stops the build.
        getRoles().keySet().forEach(
            roleConfigId -> {
                // The limit counts UTF-16 chars of the map key, so a 229-char key passes and a
                // 230-char key throws.
                if (roleConfigId.length() > 229) {
                    // The exception receives the field label, the limit 229 and the actual length,
                    // for example 230.
                    throw new LengthLimitException("config id", 229, roleConfigId.length());
                }
            }
        );
    }

    @Value.Check
    default void checkNoAnonymousPermissions() {
        // One shared forbidden set replaces per-permission checks, and the message lists every
        // offending permission at once, not just the first.
        Set<Permission> forbidden = Sets.intersection(Permission.FORBIDDEN_FOR_ANONYMOUS, getAnonymousPermissions());
        // Sets.intersection returns a view, which is read straight away. An empty view means no
        // forbidden permission was requested.
        if (!forbidden.isEmpty()) {
            throw new IllegalStateException(String.format("Permissions %s do not allow anonymous access", forbidden));
        }
    }

    @Value.Check
    default void checkNoConflictingEffectiveDisplayNames() {
        // The effective name is displayName, else the key. Key "dev" with no name and "ops" named
        // "dev" fail together as "dev" from [dev, ops].
        Map<String, List<Map.Entry<String, Role>>> rolesByDisplayName = getRoles()
            .entrySet()
            .stream()
            .collect(Collectors.groupingBy(entry -> entry.getValue().getDisplayName().orElseGet(entry::getKey)));
        // Group sizes are scanned first, so the message is built only when a clash exists.
        if (rolesByDisplayName.values().stream().anyMatch(roles -> roles.size() > 1)) {
            String conflictingDisplayNamesText = rolesByDisplayName.entrySet()
                .stream()
                .filter(entry -> entry.getValue().size() > 1)
                .map(entry -> {
                    // Each clash lists the map keys of the roles that share that name.
                    String conflicts = entry.getValue().stream().map(Map.Entry::getKey).collect(Collectors.joining(", "));
                    return String.format("\"%s\" from [%s]", entry.getKey(), conflicts);
                })
                .collect(Collectors.joining(", "));
            // The exception is thrown once, naming every clashing display name together.
            throw new IllegalStateException("Role effective display names conflict: " + conflictingDisplayNamesText);
        }
    }

    @Value.Check
    default void checkRoleTypeConsistency() {
        // With no external auth, or with non-local role mappings, no role may set
        // assignToNewExternalUsers.
        if (!isDefaultRolesAllowed() && getRoles().values().stream().anyMatch(Role::isAssignToNewExternalUsers)) {
            // The exception is thrown as soon as any role sets the flag, whatever the others do.
            throw new IllegalStateException("Current auth roles configuration does not support roles with assignToNewExternalUsers set to true");
        }
    }

    @JsonIgnore
    @Value.Derived
    default boolean isDefaultRolesAllowed() {
        // Empty external auth yields false. An unlisted ExternalAuth type throws while the value
        // is built, since this is @Value.Derived.
        return getExternal().map(e -> {
            if (e instanceof LdapExternalAuth) {
                // This is true only for LocalLdapRoles mappings, and any other LDAP mapping gives
                // false.
                return ((LdapExternalAuth) e).getRoles() instanceof LocalLdapRoles;
            } else if (e instanceof SamlExternalAuth) {
                // SAML follows the same rule with LocalSamlRoles.
                return ((SamlExternalAuth) e).getRoles() instanceof LocalSamlRoles;
            }
            throw new IllegalArgumentException("Unhandled type (" + e.getClass().getName() + ")");
        }).orElse(false);
    }

    @JsonIgnore
    @Value.Derived
    default Set<String> getExternalValues() {
        // Duplicate externalValues across roles collapse to one entry, as nothing in this version
        // rejects them.
        return getRoles().values().stream()
            .flatMap(role -> role.getExternalValue().stream())
            .collect(ImmutableSet.toImmutableSet());
    }

    @JsonIgnore
    @Value.Derived
    default Set<String> getExternalValuesWithDefaults() {
        // Roles without an externalValue contribute their prefixed key instead, so every role is
        // represented, though values can still coincide.
        return getRoles().entrySet().stream()
            .map(entry -> entry.getValue().getExternalValue().orElseGet(() -> PresetRole.prefixedRoleName(entry.getKey())))
            .collect(ImmutableSet.toImmutableSet());
    }

    /**
     * The setters are declared in Auth_6Impl.Builder, which this type is tied to through
     * BuilderType.
     */
    interface Builder extends BuilderType<Auth_6, Auth_6Impl.Builder> {
    }
}
