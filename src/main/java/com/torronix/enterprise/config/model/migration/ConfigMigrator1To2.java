/*
 * Converts a version 1 enterprise config into version 2 by walking the tree from the top down,
 * rebuilding only the branches that hold email addresses or LDAP users. Each level goes through
 * carryOver, which copies every attribute shared by name and type and then applies the one or two
 * replacements given here. Every email address is rebuilt from its raw value through
 * EmailAddress.of. LDAP external auth gets its users rebuilt as LdapUsers. SAML external auth is
 * returned unchanged, since the same object already serves as an ExternalAuth_2.
 */
package com.torronix.enterprise.config.model.migration;

import static com.torronix.enterprise.config.model.migration.MigrationSupport.carryOver;

import com.torronix.enterprise.config.model.model.Auth_1;
import com.torronix.enterprise.config.model.model.Auth_2;
import com.torronix.enterprise.config.model.model.EmailAddress;
import com.torronix.enterprise.config.model.model.EmailAddress_1;
import com.torronix.enterprise.config.model.model.EmailConfig;
import com.torronix.enterprise.config.model.model.EmailConfig_1;
import com.torronix.enterprise.config.model.model.EnterpriseConfig_1;
import com.torronix.enterprise.config.model.model.EnterpriseConfig_2;
import com.torronix.enterprise.config.model.model.ExternalAuth_1;
import com.torronix.enterprise.config.model.model.ExternalAuth_2;
import com.torronix.enterprise.config.model.model.HelpContact;
import com.torronix.enterprise.config.model.model.HelpContact_1;
import com.torronix.enterprise.config.model.model.LdapExternalAuth_1;
import com.torronix.enterprise.config.model.model.LdapExternalAuth_2;
import com.torronix.enterprise.config.model.model.LdapUsers;
import com.torronix.enterprise.config.model.model.SamlExternalAuth_1;

/**
 * Version 2 reads email addresses with the stricter {@link EmailAddress} and LDAP users with an
 * optional filter; the rest carries over.
 */
public final class ConfigMigrator1To2 {

    private ConfigMigrator1To2() {
    }

    public static EnterpriseConfig_2 migrateConfig1To2(EnterpriseConfig_1 source) {
        // carryOver applies these changes after the copied values are filled in, so the three
        // replacements override whatever was copied under those names.
        return carryOver(source, EnterpriseConfig_2.class, b -> b
            .helpContact(migrateHelpContact(source.getHelpContact()))
            .auth(migrateAuth(source.getAuth()))
            .email(source.getEmail().map(ConfigMigrator1To2::migrateEmail)));
    }

    private static HelpContact migrateHelpContact(HelpContact_1 source) {
        // The help contact's email is optional, so migrateAddress runs only when one is present,
        // and an absent email stays absent.
        return carryOver(source, HelpContact.class, b -> b.email(source.getEmail().map(ConfigMigrator1To2::migrateAddress)));
    }

    private static EmailConfig migrateEmail(EmailConfig_1 source) {
        // Both addresses are required here, unlike the help contact's, so both are always
        // converted.
        return carryOver(source, EmailConfig.class, b -> b
            .administratorAddress(migrateAddress(source.getAdministratorAddress()))
            .fromAddress(migrateAddress(source.getFromAddress())));
    }

    private static EmailAddress migrateAddress(EmailAddress_1 source) {
        // Only the raw value field of the old address is read, so the new address is built and
        // checked by EmailAddress.of alone.
        return EmailAddress.of(source.value);
    }

    private static Auth_2 migrateAuth(Auth_1 source) {
        // External auth is optional; with none configured, the Optional stays empty and no branch
        // below runs.
        return carryOver(source, Auth_2.class, b -> b.external(source.getExternal().map(ConfigMigrator1To2::migrateExternalAuth)));
    }

    private static ExternalAuth_2 migrateExternalAuth(ExternalAuth_1 source) {
        if (source instanceof LdapExternalAuth_1) {
            LdapExternalAuth_1 ldap = (LdapExternalAuth_1) source;
            // The users are rebuilt with an empty change set, so LdapUsers gets every attribute it
            // shares with the old users, and any new attribute is left unset on its builder.
            return carryOver(ldap, LdapExternalAuth_2.class, b -> b.users(carryOver(ldap.getUsers(), LdapUsers.class, u -> {
            })));
        } else if (source instanceof SamlExternalAuth_1) {
            // SAML auth passes through as the same object.
            return (SamlExternalAuth_1) source;
        }
        // Any other implementation is rejected, and the message names its runtime class.
        throw new IllegalArgumentException("Source ExternalAuth_1 is of an unexpected type: " + source.getClass());
    }
}
