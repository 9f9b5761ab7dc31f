/*
 * Converts a version 3 config to version 4; the only real change is in the LDAP role settings. The
 * path runs from config to auth, then to optional external auth, then to roles. Each level is
 * rebuilt with carryOver, and only the next level down is replaced. SAML auth and local LDAP roles
 * are returned as the same objects. Any other subtype stops the migration with an
 * IllegalArgumentException.
 */
package com.torronix.enterprise.config.model.migration;

import static com.torronix.enterprise.config.model.migration.MigrationSupport.carryOver;

import com.torronix.enterprise.config.model.model.Auth_2;
import com.torronix.enterprise.config.model.model.Auth_3;
import com.torronix.enterprise.config.model.model.EnterpriseConfig_3;
import com.torronix.enterprise.config.model.model.EnterpriseConfig_4;
import com.torronix.enterprise.config.model.model.ExternalAuth_2;
import com.torronix.enterprise.config.model.model.ExternalAuth_3;
import com.torronix.enterprise.config.model.model.ExternalLdapRoles_1;
import com.torronix.enterprise.config.model.model.ExternalLdapRoles_2;
import com.torronix.enterprise.config.model.model.LdapExternalAuth_2;
import com.torronix.enterprise.config.model.model.LdapExternalAuth_3;
import com.torronix.enterprise.config.model.model.LdapRoles_1;
import com.torronix.enterprise.config.model.model.LdapRoles_2;
import com.torronix.enterprise.config.model.model.LocalLdapRoles_1;
import com.torronix.enterprise.config.model.model.SamlExternalAuth_1;

/**
 * Version 4 gives external LDAP roles a membership attribute type; existing files hold DNs there.
 */
public final class ConfigMigrator3To4 {

    private ConfigMigrator3To4() {
    }

    public static EnterpriseConfig_4 migrateConfig3To4(EnterpriseConfig_3 source) {
        return carryOver(source, EnterpriseConfig_4.class, b -> b.auth(migrateAuth(source.getAuth())));
    }

    private static Auth_3 migrateAuth(Auth_2 source) {
        // An empty external auth stays empty, so a config with no external auth passes through
        // without any role handling.
        return carryOver(source, Auth_3.class, b -> b.external(source.getExternal().map(ConfigMigrator3To4::migrateExternalAuth)));
    }

    private static ExternalAuth_3 migrateExternalAuth(ExternalAuth_2 source) {
        if (source instanceof LdapExternalAuth_2) {
            LdapExternalAuth_2 ldap = (LdapExternalAuth_2) source;
            // Only roles differ between the two LDAP auth versions; everything else is copied by
            // name.
            return carryOver(ldap, LdapExternalAuth_3.class, b -> b.roles(migrateRoles(ldap.getRoles())));
        } else if (source instanceof SamlExternalAuth_1) {
            return (SamlExternalAuth_1) source;
        }
        throw new IllegalArgumentException("Source ExternalAuth_2 is of an unexpected type: " + source.getClass());
    }

    private static LdapRoles_2 migrateRoles(LdapRoles_1 source) {
        if (source instanceof ExternalLdapRoles_1) {
            // Every migrated file gets DN as its membership attribute type, whatever its roles
            // contain; all other attributes of the external roles carry over.
            return carryOver(source, ExternalLdapRoles_2.class, b -> b.membershipAttributeType(ExternalLdapRoles_2.MembershipAttributeType.DN));
        } else if (source instanceof LocalLdapRoles_1) {
            // Local LDAP roles are already valid in version 4 and are returned as the same object.
            return (LocalLdapRoles_1) source;
        }
        // Any other roles implementation is rejected, and the message names its runtime class.
        throw new IllegalArgumentException("Source LdapRoles_1 is of an unexpected type: " + source.getClass());
    }
}
