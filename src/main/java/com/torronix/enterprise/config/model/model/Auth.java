/*
 * Models authentication settings: an optional external provider, login timeouts, named roles,
 * anonymous permissions, SCIM options and project access options. Every section except the
 * provider has a default. Four Value.Check methods run when a value is built. They reject role
 * config ids longer than 229 characters, anonymous permissions that overlap the forbidden set,
 * roles whose effective display names collide, and roles flagged for new external users when the
 * provider does not use local roles. Derived values, ignored by JSON, classify the provider's role
 * source and collect external role values.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;
import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.config.model.legacy.ConfigLengthException;
import com.torronix.enterprise.config.model.legacy.PresetRole;
import com.torronix.enterprise.util.ConfigStyle;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.obfuscation.Keep;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.immutables.value.Value;

@Keep
@ConfigStyle
public interface Auth extends ConfigDefinition<Auth, AuthModel, AuthModel.Builder> {

    /**
     * Empty when no external provider is configured; both derived role checks below then return
     * false.
     */
    Optional<ExternalAuth> getExternal();

    @Labels(values = "Timeouts you can specify for user logins in Gradle Enterprise")
    default AccessTimeouts getTimeouts() {
        return AccessTimeoutsModel.create();
    }

    /**
     * Serializes the role map with its keys in alphabetical order.
     */
    @JsonPropertyOrder(alphabetic = true)
    default Map<String, Role> getRoles() {
        return Role.DEFAULT_ROLES;
    }

    @Labels(values = "Permissions to assign to anonymous users - does not support administerGe, administerCache, or testDistribution")
    default Set<Permission> getAnonymousPermissions() {
        return Permission.ANONYMOUS_DEFAULTS;
    }

    @Labels(values = "Configuration for System for Cross-domain Identity Management (SCIM) support")
    default Scim getScim() {
        return ConfigDefinition.createDefault(Scim.class);
    }

    @Labels(values = "Configuration of project access control related options")
    default Projects getProjects() {
        return ProjectsModel.create();
    }

    @Value.Check
    default void checkRoleConfigIdLength() {
        getRoles().keySet().forEach(configId -> {
            // Length is counted in UTF-16 chars: a 230-char id throws ConfigLengthException with
            // the limit 229 and the actual length 230.
            if (configId.length() > 229) {
                throw new ConfigLengthException("config id", 229, configId.length());
            }
        });
    }

    @Value.Check
    default void checkNoAnonymousPermissions() {
        // Guava's intersection is a view, so the check and the message show the same overlap. One
        // forbidden permission granted to anonymous users gives a message listing just that
        // permission.
        Sets.SetView<Permission> intersectingPermissions = Sets.intersection(Permission.FORBIDDEN_FOR_ANONYMOUS, getAnonymousPermissions());
        if (!intersectingPermissions.isEmpty()) {
            throw new IllegalStateException(String.format("Permissions %s do not allow anonymous access", intersectingPermissions));
        }
    }

    @Value.Check
    default void checkNoConflictingEffectiveDisplayNames() {
        // A role's effective display name is its display name if present, otherwise its map key.
        // Grouping by it gathers roles that would show the same name.
        Map<String, List<Map.Entry<String, Role>>> entriesByEffectiveDisplayName = getRoles().entrySet().stream()
            .collect(Collectors.groupingBy(entry -> entry.getValue().getDisplayName().orElse(entry.getKey())));

        if (entriesByEffectiveDisplayName.values().stream().anyMatch(v -> v.size() > 1)) {
            // For keys admin and ops, where ops has display name admin, the message is: Role
            // effective display names conflict: "admin" from [admin, ops], with keys in map
            // iteration order.
            throw new IllegalStateException("Role effective display names conflict: " + entriesByEffectiveDisplayName.entrySet().stream()
                .filter(e -> e.getValue().size() > 1)
                .map(e -> {
                    String defs = e.getValue().stream().map(Map.Entry<String, Role>::getKey).collect(Collectors.joining(", "));
                    return String.format("\"%s\" from [%s]", e.getKey(), defs);
                })
                .collect(Collectors.joining(", ")));
        }
    }

    @Value.Check
    default void checkRoleTypeConsistency() {
        // The flag is allowed only with local provider roles. With no provider, isUsingDefaultRole
        // is false, so any flagged role throws.
        if (!isUsingDefaultRole() && getRoles().values().stream().anyMatch(Role::isAssignToNewExternalUsers)) {
            throw new IllegalStateException("Current auth roles configuration does not support roles with assignToNewExternalUsers set to true");
        }
    }

    @JsonIgnore
    @Value.Derived
    default boolean isUsingExternalRoles() {
        // Returns true only when an LDAP or SAML provider takes its roles from the external type.
        // Any other ExternalAuth subtype throws IllegalArgumentException naming its class.
        return getExternal()
            .map(externalAuth -> {
                if (externalAuth instanceof LdapExternalAuth) {
                    return ((LdapExternalAuth) externalAuth).getRoles() instanceof ExternalLdapRoles;
                } else if (externalAuth instanceof SamlExternalAuth) {
                    return ((SamlExternalAuth) externalAuth).getRoles() instanceof ExternalSamlRoles;
                } else {
                    throw new IllegalArgumentException("Unhandled type (" + externalAuth.getClass().getName() + ")");
                }
            })
            .orElse(false);
    }

    @JsonIgnore
    @Value.Derived
    default boolean isUsingDefaultRole() {
        // Mirrors isUsingExternalRoles but tests for the local role types. When an LDAP or SAML
        // provider's roles are neither local nor external, both methods return false.
        return getExternal()
            .map(externalAuth -> {
                if (externalAuth instanceof LdapExternalAuth) {
                    return ((LdapExternalAuth) externalAuth).getRoles() instanceof LocalLdapRoles;
                } else if (externalAuth instanceof SamlExternalAuth) {
                    return ((SamlExternalAuth) externalAuth).getRoles() instanceof LocalSamlRoles;
                } else {
                    throw new IllegalArgumentException("Unhandled type (" + externalAuth.getClass().getName() + ")");
                }
            })
            .orElse(false);
    }

    @JsonIgnore
    @Value.Derived
    default Set<String> getExternalValues() {
        // Only roles that define an external value contribute; Optional.stream() drops the rest,
        // and duplicate values collapse in the immutable set.
        return getRoles().values().stream()
            .flatMap(r -> r.getExternalValue().stream())
            .collect(ImmutableSet.toImmutableSet());
    }

    @JsonIgnore
    @Value.Derived
    default Set<String> getExternalValuesWithDefaults() {
        // Every role contributes exactly one value: its external value, or
        // PresetRole.prefixedRoleName of its key when that value is absent. The set is smaller
        // than the role count only when values coincide.
        return getRoles().entrySet().stream()
            .map(entry -> entry.getValue().getExternalValue().orElseGet(() -> PresetRole.prefixedRoleName(entry.getKey())))
            .collect(ImmutableSet.toImmutableSet());
    }

    interface Builder extends BuilderType<Auth, AuthModel.Builder> {

    }
}
