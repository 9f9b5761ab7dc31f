/*
 * Converts a version 4 config to version 5. The top-level method copies everything, then rebuilds
 * auth, build scans, network and advanced settings. Auth in turn rebuilds its anonymous roles and
 * its optional external auth, and the LDAP and SAML branches each rebuild their roles. Unlike in
 * earlier steps, SAML auth and local LDAP roles are now rebuilt into new types; only local SAML
 * roles still pass through unchanged. Enum values move between versions by constant name.
 */
package com.torronix.enterprise.config.model.migration;

import static com.torronix.enterprise.config.model.migration.MigrationSupport.carryOver;

import com.torronix.enterprise.config.model.model.Advanced_2;
import com.torronix.enterprise.config.model.model.Advanced_3;
import com.torronix.enterprise.config.model.model.AnonymousAccessControlRole_1;
import com.torronix.enterprise.config.model.model.Auth_3;
import com.torronix.enterprise.config.model.model.Auth_4;
import com.torronix.enterprise.config.model.model.BuildScans_2;
import com.torronix.enterprise.config.model.model.EnterpriseConfig_4;
import com.torronix.enterprise.config.model.model.EnterpriseConfig_5;
import com.torronix.enterprise.config.model.model.ExternalAuthRoleMappings;
import com.torronix.enterprise.config.model.model.ExternalAuth_3;
import com.torronix.enterprise.config.model.model.ExternalAuth_4;
import com.torronix.enterprise.config.model.model.ExternalLdapRoles_2;
import com.torronix.enterprise.config.model.model.ExternalLdapRoles_3;
import com.torronix.enterprise.config.model.model.ExternalSamlRoles_1;
import com.torronix.enterprise.config.model.model.ExternalSamlRoles_2;
import com.torronix.enterprise.config.model.model.LdapExternalAuth_3;
import com.torronix.enterprise.config.model.model.LdapExternalAuth_4;
import com.torronix.enterprise.config.model.model.LdapRoles_2;
import com.torronix.enterprise.config.model.model.LdapRoles_3;
import com.torronix.enterprise.config.model.model.LocalLdapRoles_1;
import com.torronix.enterprise.config.model.model.LocalLdapRoles_2;
import com.torronix.enterprise.config.model.model.LocalSamlRoles_2;
import com.torronix.enterprise.config.model.model.Network;
import com.torronix.enterprise.config.model.model.SamlExternalAuth_1;
import com.torronix.enterprise.config.model.model.SamlExternalAuth_2;
import com.torronix.enterprise.config.model.model.SamlRoles_1;
import com.torronix.enterprise.config.model.model.SamlRoles_2;

import java.util.stream.Collectors;

/**
 * Version 5 gives anonymous users preset roles, moves the additional trust into the network
 * settings, adds the build scan storage and replaces the JVM options by per-app memory settings
 * (which start from their defaults).
 */
public final class ConfigMigrator4To5 {

    private ConfigMigrator4To5() {
    }

    public static EnterpriseConfig_5 migrateConfig4To5(EnterpriseConfig_4 source) {
        // Network is built from the whole source config, so any attribute Network shares with it
        // is copied, and then additionalTrust is set. Without additional trust the network stays
        // an empty Optional. Build scans are rebuilt with no changes, so their new storage
        // attributes stay unset.
        return carryOver(source, EnterpriseConfig_5.class, b -> b
            .auth(migrateAuth(source.getAuth()))
            .buildScans(carryOver(source.getBuildScans(), BuildScans_2.class, s -> {
            }))
            .network(source.getAdditionalTrust().map(trust -> carryOver(source, Network.class, n -> n.additionalTrust(trust))))
            .advanced(migrateAdvanced(source.getAdvanced())));
    }

    private static Advanced_3 migrateAdvanced(Advanced_2 source) {
        // Nothing is set explicitly: shared attributes carry over, attributes Advanced_3 lacks are
        // dropped, and attributes only Advanced_3 has, such as the memory settings, start from its
        // builder.
        return carryOver(source, Advanced_3.class, b -> {
        });
    }

    private static Auth_4 migrateAuth(Auth_3 source) {
        return carryOver(source, Auth_4.class, b -> b
            .anonymousRoles(source.getAnonymousRoles().stream().map(r -> r.current).collect(Collectors.toList()))
            .external(source.getExternal().map(ConfigMigrator4To5::migrateExternalAuth)));
    }

    private static ExternalAuth_4 migrateExternalAuth(ExternalAuth_3 source) {
        if (source instanceof LdapExternalAuth_3) {
            LdapExternalAuth_3 ldap = (LdapExternalAuth_3) source;
            // The LDAP branch keeps everything except roles, which are rebuilt for the new
            // version.
            return carryOver(ldap, LdapExternalAuth_4.class, b -> b.roles(migrateLdapRoles(ldap.getRoles())));
        } else if (source instanceof SamlExternalAuth_1) {
            SamlExternalAuth_1 saml = (SamlExternalAuth_1) source;
            // SAML auth is no longer passed through; it is rebuilt as SamlExternalAuth_2 with
            // migrated roles.
            return carryOver(saml, SamlExternalAuth_2.class, b -> b.roles(migrateSamlRoles(saml.getRoles())));
        }
        // Any other external auth implementation is rejected, and the message names its runtime
        // class.
        throw new IllegalArgumentException("Source ExternalAuth_3 is of an unexpected type: " + source.getClass());
    }

    private static LdapRoles_3 migrateLdapRoles(LdapRoles_2 source) {
        if (source instanceof ExternalLdapRoles_2) {
            ExternalLdapRoles_2 roles = (ExternalLdapRoles_2) source;
            // Both enums are converted by constant name; for example, DN in the version 2
            // membership type becomes DN in the version 3 type. valueOf throws
            // IllegalArgumentException for a name the new enum lacks. The mappings are rebuilt as
            // ExternalAuthRoleMappings with nothing changed.
            return carryOver(roles, ExternalLdapRoles_3.class, b -> b
                .membershipAttributeType(ExternalLdapRoles_3.MembershipAttributeType.valueOf(roles.getMembershipAttributeType().name()))
                .retrieveStrategy(ExternalLdapRoles_3.RetrieveStrategy.valueOf(roles.getRetrieveStrategy().name()))
                .mappings(carryOver(roles.getMappings(), ExternalAuthRoleMappings.class, m -> {
                })));
        } else if (source instanceof LocalLdapRoles_1) {
            // Local LDAP roles now need the version 2 local type, built from the shared attributes
            // alone.
            return carryOver(source, LocalLdapRoles_2.class, b -> {
            });
        }
        throw new IllegalArgumentException("Source LdapRoles_2 is of an unexpected type: " + source.getClass());
    }

    private static SamlRoles_2 migrateSamlRoles(SamlRoles_1 source) {
        if (source instanceof ExternalSamlRoles_1) {
            ExternalSamlRoles_1 roles = (ExternalSamlRoles_1) source;
            // External SAML roles keep all their shared attributes, and only their mappings are
            // converted to ExternalAuthRoleMappings.
            return carryOver(roles, ExternalSamlRoles_2.class, b -> b.mappings(carryOver(roles.getMappings(), ExternalAuthRoleMappings.class, m -> {
            })));
        } else if (source instanceof LocalSamlRoles_2) {
            // Local SAML roles already have the version 2 type and pass through as the same
            // object.
            return (LocalSamlRoles_2) source;
        }
        // Any other SAML roles implementation is rejected, and the message names its runtime
        // class.
        throw new IllegalArgumentException("Source SamlRoles_1 is of an unexpected type: " + source.getClass());
    }
}
