/*
 * Defines an Auth configuration value whose properties default to preset roles, default anonymous
 * permissions, default timeouts and a default Scim, with external auth left empty. The Immutables
 * @Value.Check methods run when a value is built and throw IllegalStateException on shared
 * externalValues, anonymous ADMINISTER_GE or TEST_DISTRIBUTION, clashing effective display names,
 * or roles with assignToNewExternalUsers set when no local external role mapping exists. The
 * derived methods compute isDefaultRolesAllowed and the externalValue sets from the roles and the
 * external auth. Auth_5Impl supplies the factories and the builder.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.torronix.enterprise.annotations.Labels;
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
 * The type arguments link this definition to Auth_5Impl and Auth_5Impl.Builder.
 */
@Keep
@ConfigStyle
public interface Auth_5 extends ConfigDefinition<Auth_5, Auth_5Impl, Auth_5Impl.Builder> {
    /**
     * This is the only abstract property, so a builder that never sets it leaves it empty. The
     * LDAP and SAML subtypes are the ones isDefaultRolesAllowed handles.
     */
    Optional<ExternalAuth> getExternal();

    /**
     * When no timeouts are set, this returns AccessTimeoutsDefaults.defaults().
     */
    @Labels("Timeouts you can specify for user logins in Gradle Enterprise")
    default AccessTimeouts getTimeouts() {
        return AccessTimeoutsDefaults.defaults();
    }

    /**
     * Unset roles fall back to Role.DEFAULT_ROLES, and every role check below reads this map, so
     * the defaults must pass those checks too.
     */
    @JsonPropertyOrder(alphabetic = true)
    default Map<String, Role> getRoles() {
        return Role.DEFAULT_ROLES;
    }

    /**
     * The default is Permission.ANONYMOUS_DEFAULTS, which the two anonymous checks below must
     * accept for a default build to succeed.
     */
    @Labels("Permissions to assign to anonymous users - does not support administerGe or testDistribution")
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
    default void checkRoleConsistency() {
        // Finds externalValues shared by more than one role. Roles without one are skipped, so any
        // number may leave it unset. The result is sorted so the message is stable, e.g. A and B
        // on "x", C on "y" gives [x].
        ImmutableList<String> usedExternalValues = getRoles().values().stream()
            .flatMap(r -> r.getExternalValue().stream())
            .collect(Collectors.groupingBy(k -> k))
            .entrySet()
            .stream()
            .filter(x -> x.getValue().size() > 1)
            .map(Map.Entry::getKey)
            .sorted()
            .collect(ImmutableList.toImmutableList());
        // An empty list means every externalValue is held by at most one role.
        if (!usedExternalValues.isEmpty()) {
            throw new IllegalStateException(String.format("The following externalValues are used by more than one role: %s", usedExternalValues));
        }
    }

    @Value.Check
    default void checkNoAnonymousAdmin() {
        // Anonymous users may never administer, as the label on getAnonymousPermissions states.
        if (getAnonymousPermissions().contains(Permission.ADMINISTER_GE)) {
            throw new IllegalStateException("Can not make ADMIN an anonymous permission");
        }
    }

    @Value.Check
    default void checkNoAnonymousTestDistribution() {
        // Test distribution is likewise excluded from anonymous permissions.
        if (getAnonymousPermissions().contains(Permission.TEST_DISTRIBUTION)) {
            throw new IllegalStateException("Can not make TEST_DISTRIBUTION an anonymous permission");
        }
    }

    @Value.Check
    default void checkNoConflictingEffectiveDisplayNames() {
        // The effective display name is the displayName, or the map key when that is empty. So key
        // "dev" with no name clashes with key "ops" named "dev", giving "dev" from [dev, ops].
        Map<String, List<Map.Entry<String, Role>>> rolesByDisplayName = getRoles()
            .entrySet()
            .stream()
            .collect(Collectors.groupingBy(entry -> entry.getValue().getDisplayName().orElseGet(entry::getKey)));
        // Group sizes are checked first, so the message is built only when a clash exists.
        if (rolesByDisplayName.values().stream().anyMatch(roles -> roles.size() > 1)) {
            String conflictingDisplayNamesText = rolesByDisplayName.entrySet()
                .stream()
                .filter(entry -> entry.getValue().size() > 1)
                .map(entry -> {
                    // This lists the map keys of the clashing roles, joined with commas.
                    String conflicts = entry.getValue().stream().map(Map.Entry::getKey).collect(Collectors.joining(", "));
                    return String.format("\"%s\" from [%s]", entry.getKey(), conflicts);
                })
                .collect(Collectors.joining(", "));
            // All clashing names appear in one message, each group separated by a comma.
            throw new IllegalStateException("Role effective display names conflict: " + conflictingDisplayNamesText);
        }
    }

    @Value.Check
    default void checkRoleTypeConsistency() {
        // Only local LDAP or SAML role mappings allow assignToNewExternalUsers. Without external
        // auth this is false, so any such role fails.
        if (!isDefaultRolesAllowed() && getRoles().values().stream().anyMatch(Role::isAssignToNewExternalUsers)) {
            // The whole config is rejected once any single role sets the flag.
            throw new IllegalStateException("Current auth roles configuration does not support roles with assignToNewExternalUsers set to true");
        }
    }

    @JsonIgnore
    @Value.Derived
    default boolean isDefaultRolesAllowed() {
        // Empty external auth yields false. Any ExternalAuth type other than LDAP or SAML throws,
        // and being @Value.Derived, it does so while the value is built, so a new type needs a
        // branch here.
        return getExternal().map(e -> {
            // LDAP counts only when its role mapping is LocalLdapRoles, and any other mapping type
            // gives false.
            if (e instanceof LdapExternalAuth) {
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
        // Only explicit externalValues are collected, and roles without one add nothing.
        // Duplicates would collapse, though checkRoleConsistency already rejects them.
        return getRoles().values().stream()
            .flatMap(role -> role.getExternalValue().stream())
            .collect(ImmutableSet.toImmutableSet());
    }

    @JsonIgnore
    @Value.Derived
    default Set<String> getExternalValuesWithDefaults() {
        // Roles without an explicit externalValue fall back to their prefixed key. A fallback
        // equal to another role's explicit value collapses into one entry, so the set may be
        // smaller than the role map.
        return getRoles().entrySet().stream()
            .map(entry -> entry.getValue().getExternalValue().orElseGet(() -> PresetRole.prefixedRoleName(entry.getKey())))
            .collect(ImmutableSet.toImmutableSet());
    }

    /**
     * The setters are declared in Auth_5Impl.Builder, which BuilderType ties to this interface.
     */
    interface Builder extends BuilderType<Auth_5, Auth_5Impl.Builder> {
    }
}
