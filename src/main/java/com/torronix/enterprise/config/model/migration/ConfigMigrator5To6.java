/*
 * Converts an EnterpriseConfig_5 into an EnterpriseConfig_6, copying most sections unchanged and
 * rebuilding the auth and advanced sections. The main work is in migrateAuth, which replaces
 * preset-role mappings and local default roles, read from the SAML or LDAP external auth, with an
 * explicit map of named Role entries, and turns anonymous roles into anonymous permissions.
 * migrateExternalAuth and its helpers then rebuild the external auth with role sources that no
 * longer carry mappings or defaults, since that information now lives in the roles map. The small
 * RoleMappingEntry type carries one old preset-to-external-name pair through the role
 * calculations.
 */
package com.torronix.enterprise.config.model.migration;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.torronix.enterprise.config.model.legacy.PresetRole;
import com.torronix.enterprise.config.model.model.Advanced;
import com.torronix.enterprise.config.model.model.Advanced_3;
import com.torronix.enterprise.config.model.model.AdvancedBuilder;
import com.torronix.enterprise.config.model.model.AppBackgroundProcessorDefaults;
import com.torronix.enterprise.config.model.model.Auth_4;
import com.torronix.enterprise.config.model.model.Auth_5;
import com.torronix.enterprise.config.model.model.EnterpriseConfig_5;
import com.torronix.enterprise.config.model.model.EnterpriseConfig_6;
import com.torronix.enterprise.config.model.model.ExternalAuth;
import com.torronix.enterprise.config.model.model.ExternalAuthRoleMapping;
import com.torronix.enterprise.config.model.model.ExternalAuthRoleMappings;
import com.torronix.enterprise.config.model.model.ExternalAuth_4;
import com.torronix.enterprise.config.model.model.ExternalLdapRoles;
import com.torronix.enterprise.config.model.model.ExternalLdapRoles_3;
import com.torronix.enterprise.config.model.model.ExternalSamlRoles;
import com.torronix.enterprise.config.model.model.ExternalSamlRoles_2;
import com.torronix.enterprise.config.model.model.LdapExternalAuth;
import com.torronix.enterprise.config.model.model.LdapExternalAuth_4;
import com.torronix.enterprise.config.model.model.LdapRoles;
import com.torronix.enterprise.config.model.model.LdapRoles_3;
import com.torronix.enterprise.config.model.model.LocalLdapRoles;
import com.torronix.enterprise.config.model.model.LocalLdapRoles_2;
import com.torronix.enterprise.config.model.model.LocalSamlRoles;
import com.torronix.enterprise.config.model.model.LocalSamlRoles_2;
import com.torronix.enterprise.config.model.model.Permission;
import com.torronix.enterprise.config.model.model.Role;
import com.torronix.enterprise.config.model.model.SamlExternalAuth;
import com.torronix.enterprise.config.model.model.SamlExternalAuth_2;
import com.torronix.enterprise.config.model.model.SamlRoles;
import com.torronix.enterprise.config.model.model.SamlRoles_2;
import com.torronix.enterprise.util.ConfigDefinition;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import static com.google.common.collect.ImmutableSet.toImmutableSet;

public final class ConfigMigrator5To6 {

    /**
     * Only auth and advanced are transformed; every other section is passed through as the same
     * value from the source.
     */
    public static EnterpriseConfig_6 migrateConfig5To6(final EnterpriseConfig_5 source) {
        return ConfigDefinition.build(EnterpriseConfig_6.class, b -> b
                .systemPassword(source.getSystemPassword())
                .helpContact(source.getHelpContact())
                .dailyMaintenanceTime(source.getDailyMaintenanceTime())
                .auth(migrateAuth(source.getAuth()))
                .backups(source.getBackups())
                .email(source.getEmail())
                .buildCache(source.getBuildCache())
                .buildScans(source.getBuildScans())
                .network(source.getNetwork())
                .advanced(migrateAdvanced(source.getAdvanced()))
        );
    }

    /**
     * The background processor settings are not read from the source but always start from
     * AppBackgroundProcessorDefaults.create(); app, build cache node and distribution broker are
     * copied.
     */
    private static Advanced migrateAdvanced(final Advanced_3 source) {
        return AdvancedBuilder.create()
                .app(source.getApp())
                .appBackgroundProcessor(AppBackgroundProcessorDefaults.create())
                .buildCacheNode(source.getBuildCacheNode())
                .distributionBroker(source.getDistributionBroker())
                .build();
    }

    /**
     * Builds three role maps and adds them in order: one role per old mapping entry, one role per
     * renamed external name, and the built-in default roles not already covered by the renamed
     * ones.
     */
    private static Auth_5 migrateAuth(final Auth_4 source) {
        // Each anonymous role is resolved through its legacy role name to a PresetRole and its
        // permissions are merged into one set, so overlapping roles yield each permission once; no
        // anonymous roles gives an empty set.
        final ImmutableSet<Permission> newAnonymousPermissions = source.getAnonymousRoles().stream()
                .map(roleName -> roleName.legacyRole.roleName)
                .map(PresetRole::fromRoleName)
                .flatMap(p -> p.permissions.stream())
                .collect(toImmutableSet());

        // hasMappings is true only for SAML or LDAP auth whose roles come from the external
        // directory with mappings; hasLocalDefaults only when roles are assigned locally with
        // defaults. No external auth makes both false.
        final boolean hasMappings = getExternalRoleMappings(source).isPresent();
        final boolean hasLocalDefaults = getLocalDefaultRoles(source).isPresent();
        // Preprocessing from OldRole/mapping to RoleMappingEntry:
        final ImmutableList<RoleMappingEntry> oldMappings = getExternalRoleMappings(source)
                .orElseGet(() -> ConfigDefinition.defaultInstance(ExternalAuthRoleMappings.class))
                .getAsMap()
                .entrySet()
                .stream()
                .map(RoleMappingEntry::new)
                .collect(ImmutableList.toImmutableList());
        // Role names marked as defaults under local role assignment, or empty. Below, newRolesMap
        // builds one role per old mapping keyed by the preset role name: its external value is
        // kept only when the external name equals the role name and hasMappings is true, and
        // isDefault is set only for listed local defaults. Without real mappings the entries come
        // from the default ExternalAuthRoleMappings instance, and hasMappings being false keeps
        // all their external values empty.
        final ImmutableSet<String> oldLocalDefaultRoleNames = getLocalDefaultRoles(source).orElseGet(ImmutableSet::of)
                .stream()
                .map(m -> m.role.roleName)
                .collect(ImmutableSet.toImmutableSet());

        // One role per old mapping entry, keyed by the old role name:
        final ImmutableMap<String, Role> newRolesMap = oldMappings.stream()
                .collect(ImmutableMap.toImmutableMap(
                        mapping -> mapping.role.roleName,
                        mapping -> ConfigDefinition.build(Role.class, bb -> bb
                                .from(Role.fromLegacyRole(mapping.role, false))
                                .externalValue(mapping.isUnchanged() ? Optional.of(mapping.externalName).filter(e -> hasMappings) : Optional.empty())
                                .isDefault(hasLocalDefaults && oldLocalDefaultRoleNames.contains(mapping.role.roleName))
                        )
                ));

        // For every external name that differs from its preset role name, one new role named after
        // that external name is created. distinct() is needed because toImmutableMap throws on
        // duplicate keys when several presets map to the same name; for example presets A and B
        // both mapped to "devs" yield one "devs" role holding the union of A's and B's
        // permissions.
        final ImmutableMap<String, Role> externalizedRoles = oldMappings.stream()
                .filter(RoleMappingEntry::isChanged)
                .map(m -> m.externalName)
                .distinct()
                .collect(ImmutableMap.toImmutableMap(renamedExternalRole -> renamedExternalRole, renamedExternalRole -> {
                    // consolidation required in case multiple old roles map to the same renamed externally
                    final ImmutableSet<Permission> consolidatedPermissions = oldMappings.stream()
                            .filter(m -> m.externalName.equals(renamedExternalRole))
                            .flatMap(m -> m.role.permissions.stream())
                            .collect(toImmutableSet());
                    // The external value is the role's own name, but only when hasMappings is
                    // true; the role is never marked as default.
                    return ConfigDefinition.build(Role.class, bb -> bb
                            .name(renamedExternalRole)
                            .description(String.format("Migrated mapping of \"%s\"", renamedExternalRole))
                            .permissions(consolidatedPermissions)
                            .externalValue(Optional.of(renamedExternalRole).filter(r -> hasMappings))
                            .isDefault(false)
                    );
                }));

        // Default roles that are not already covered by the externalized roles:
        final ImmutableMap<String, Role> originalDefaultRoles = Stream.of(Role.DEFAULT_ROLES)
                .map((defaults) -> hasMappings ? PresetRole.prefixRoleNames(defaults) : defaults)
                .flatMap((defaults) -> defaults.entrySet().stream())
                // don't re-add it with the same name:
                .filter((defaultRole) -> !externalizedRoles.containsKey(defaultRole.getKey()))
                // don't re-add if mapped under different name:
                .filter((defaultRole) -> {
                    // A default role is kept when it has no external value, or when no
                    // externalized role already carries that same external value. The comparison
                    // is between Optionals, so externalized roles built without mappings (empty
                    // external value) never suppress a default here.
                    final Optional<String> externalValue = defaultRole.getValue().getExternalValue();
                    // For example, a prefixed default role with external value "x" is dropped if a
                    // renamed role "x" exists with external value "x".
                    return externalValue.isEmpty() || externalizedRoles.values().stream().noneMatch(r -> r.getExternalValue().equals(externalValue));
                })
                .collect(ImmutableMap.toImmutableMap(Map.Entry::getKey, Map.Entry::getValue));

        // Roles are added in the order newRolesMap, externalizedRoles, originalDefaultRoles.
        // External auth is migrated only when present; anonymous roles are replaced by the
        // permission set computed above.
        return ConfigDefinition.build(Auth_5.class, b -> b
                .external(source.getExternal().map(ConfigMigrator5To6::migrateExternalAuth))
                .timeouts(source.getTimeouts())
                .putAllRoles(newRolesMap)
                .putAllRoles(externalizedRoles)
                .putAllRoles(originalDefaultRoles)
                .anonymousPermissions(newAnonymousPermissions)
        );
    }

    /**
     * Returns the local default role mappings only for SAML with LocalSamlRoles_2 or LDAP with
     * LocalLdapRoles_2; any other external auth type or role source, or no external auth at all,
     * yields empty.
     */
    private static Optional<Set<ExternalAuthRoleMapping>> getLocalDefaultRoles(final Auth_4 source) {
        if (source.getExternal().isPresent()) {
            final ExternalAuth_4 external = source.getExternal().get();
            if (external instanceof SamlExternalAuth_2) {
                final SamlRoles_2 savedSamlRoles = ((SamlExternalAuth_2) external).getRoles();
                if (savedSamlRoles instanceof LocalSamlRoles_2) {
                    return Optional.of(((LocalSamlRoles_2) savedSamlRoles).getDefaults());
                }
            } else if (external instanceof LdapExternalAuth_4) {
                final LdapRoles_3 savedLdapRoles = ((LdapExternalAuth_4) external).getRoles();
                if (savedLdapRoles instanceof LocalLdapRoles_2) {
                    return Optional.of(((LocalLdapRoles_2) savedLdapRoles).getDefaults());
                }
            }
        }

        return Optional.empty();
    }

    /**
     * Mirrors getLocalDefaultRoles but looks for the external role sources (ExternalSamlRoles_2 or
     * ExternalLdapRoles_3) and returns their mappings; every other case yields empty.
     */
    private static Optional<ExternalAuthRoleMappings> getExternalRoleMappings(final Auth_4 source) {
        if (source.getExternal().isPresent()) {
            final ExternalAuth_4 external = source.getExternal().get();
            if (external instanceof SamlExternalAuth_2) {
                final SamlRoles_2 oldSamlRoles = ((SamlExternalAuth_2) external).getRoles();
                if (oldSamlRoles instanceof ExternalSamlRoles_2) {
                    return Optional.of(((ExternalSamlRoles_2) oldSamlRoles).getMappings());
                }
            } else if (external instanceof LdapExternalAuth_4) {
                final LdapRoles_3 oldLdapRoles = ((LdapExternalAuth_4) external).getRoles();
                if (oldLdapRoles instanceof ExternalLdapRoles_3) {
                    return Optional.of(((ExternalLdapRoles_3) oldLdapRoles).getMappings());
                }
            }
        }

        return Optional.empty();
    }

    /**
     * Only LDAP and SAML sources are handled; any other ExternalAuth_4 subtype throws
     * IllegalArgumentException, which aborts the whole config migration.
     */
    private static ExternalAuth migrateExternalAuth(ExternalAuth_4 source) {
        if (source instanceof LdapExternalAuth_4) {
            return migrateLdapExternalAuth((LdapExternalAuth_4) source);
        } else if (source instanceof SamlExternalAuth_2) {
            return migrateSamlExternalAuth((SamlExternalAuth_2) source);
        } else {
            throw new IllegalArgumentException("Source ExternalAuth_4 is of an unexpected type: " + source.getClass());
        }
    }

    /**
     * Connection and user settings are copied as they are; only the role source is converted.
     */
    private static LdapExternalAuth migrateLdapExternalAuth(final LdapExternalAuth_4 source) {
        return ConfigDefinition.build(LdapExternalAuth.class, b -> b
                .displayName(source.getDisplayName())
                .connectionUrl(source.getConnectionUrl())
                .bindUser(source.getBindUser())
                .users(source.getUsers())
                .roles(migrateLdapRoles(source.getRoles()))
        );
    }

    /**
     * Metadata, options and user attributes are copied as they are; only the role source is
     * converted.
     */
    private static SamlExternalAuth migrateSamlExternalAuth(SamlExternalAuth_2 source) {
        return ConfigDefinition.build(SamlExternalAuth.class, b -> b
                .displayName(source.getDisplayName())
                .idpMetadata(source.getIdpMetadata())
                .options(source.getOptions())
                .userAttributes(source.getUserAttributes())
                .roles(migrateSamlRoles(source.getRoles()))
        );
    }

    /**
     * Chooses the converter by the concrete role source type and throws IllegalArgumentException
     * for any other subtype.
     */
    private static LdapRoles migrateLdapRoles(LdapRoles_3 source) {
        if (source instanceof LocalLdapRoles_2) {
            return migrateLocalLdapRoles((LocalLdapRoles_2) source);
        } else if (source instanceof ExternalLdapRoles_3) {
            return migrateExternalLdapRoles((ExternalLdapRoles_3) source);
        } else {
            throw new IllegalArgumentException("Source LdapRoles_3 is of an unexpected type: " + source.getClass());
        }
    }

    /**
     * Same dispatch as migrateLdapRoles for the SAML role sources.
     */
    private static SamlRoles migrateSamlRoles(SamlRoles_2 source) {
        if (source instanceof LocalSamlRoles_2) {
            return migrateLocalSamlRoles((LocalSamlRoles_2) source);
        } else if (source instanceof ExternalSamlRoles_2) {
            return migrateExternalSamlRoles((ExternalSamlRoles_2) source);
        } else {
            throw new IllegalArgumentException("Source SamlRoles_2 is of an unexpected type: " + source.getClass());
        }
    }

    /**
     * Built with no settings: the old local defaults are not carried here because migrateAuth
     * already turned them into isDefault flags on the roles.
     */
    private static LocalLdapRoles migrateLocalLdapRoles(final LocalLdapRoles_2 source) {
        return ConfigDefinition.build(LocalLdapRoles.class, b -> {
                // empty state
        });
    }

    /**
     * Directory lookup settings are copied; the preset-role mappings are left out because
     * migrateAuth moved them into role external values.
     */
    private static ExternalLdapRoles migrateExternalLdapRoles(final ExternalLdapRoles_3 source) {
        return ConfigDefinition.build(ExternalLdapRoles.class, b -> b
                .baseDn(source.getBaseDn())
                .objectClass(source.getObjectClass())
                .nameAttribute(source.getNameAttribute())
                .membershipAttribute(source.getMembershipAttribute())
                .membershipAttributeType(migrateMembershipAttributeType(source.getMembershipAttributeType()))
                .retrieveStrategy(migrateRetrieveStrategy(source.getRetrieveStrategy()))
        );
    }

    private static ExternalLdapRoles.MembershipAttributeType migrateMembershipAttributeType(
            final ExternalLdapRoles_3.MembershipAttributeType source) {
        // Converts by constant name, so valueOf throws IllegalArgumentException if the new enum
        // has no constant with the old name.
        return ExternalLdapRoles.MembershipAttributeType.valueOf(source.name());
    }

    private static ExternalLdapRoles.RetrieveStrategy migrateRetrieveStrategy(final ExternalLdapRoles_3.RetrieveStrategy source) {
        // Same name-based conversion as the membership attribute type, with the same failure on an
        // unknown name.
        return ExternalLdapRoles.RetrieveStrategy.valueOf(source.name());
    }

    /**
     * Same as the LDAP case: the old defaults were already moved into role flags, so nothing is
     * copied.
     */
    private static LocalSamlRoles migrateLocalSamlRoles(final LocalSamlRoles_2 source) {
        return ConfigDefinition.build(LocalSamlRoles.class, b -> {
                // empty state
        });
    }

    /**
     * Only the SAML attribute carrying roles is kept; the mappings were moved into the roles map
     * by migrateAuth.
     */
    private static ExternalSamlRoles migrateExternalSamlRoles(final ExternalSamlRoles_2 source) {
        return ConfigDefinition.build(ExternalSamlRoles.class, b -> b
                .attribute(source.getAttribute())
        );
    }

    /**
     * One entry of the old preset-role to external-name map, built from a Map.Entry so that stream
     * steps can test whether the role was renamed.
     */
    private static class RoleMappingEntry {
        final PresetRole role;
        final String externalName;

        RoleMappingEntry(Map.Entry<PresetRole, String> m) {
            role = m.getKey();
            externalName = m.getValue();
        }

        /**
         * Unchanged means the external name is exactly the preset role's own name; any other
         * string, including a case difference, counts as changed.
         */
        boolean isUnchanged() {
            return role.roleName.equals(externalName);
        }

        boolean isChanged() {
            return !isUnchanged();
        }
    }
}
