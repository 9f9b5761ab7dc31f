/*
 * Checks the config-file validate and schema commands through CliRun, with files or with standard
 * input given as '-', and checks ConfigCodec directly for the migration of older format versions
 * into the current model. Valid input must exit 0 and leave both streams empty. Invalid input must
 * exit 1 and list its problems on standard error, one per line after a header. The YAML fixtures
 * are string literals that share one hashed password.
 */
package com.torronix.enterprise.admincli.configfile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.torronix.enterprise.admincli.CliRun;
import com.torronix.enterprise.config.model.codec.ConfigCodec;
import com.torronix.enterprise.config.model.codec.MigratedConfig;
import com.torronix.enterprise.config.model.codec.schema.formats.EmailAddressFormat;
import com.torronix.enterprise.config.model.codec.schema.formats.ExcludedHostsFormat;
import com.torronix.enterprise.config.model.codec.schema.formats.HostFormat;
import com.torronix.enterprise.config.model.codec.schema.formats.LdapFilterFormat;
import com.torronix.enterprise.config.model.codec.schema.formats.X509CertsPemFormat;
import com.torronix.enterprise.config.model.model.EmailAddress;
import com.torronix.enterprise.config.model.model.EnterpriseConfig;
import com.torronix.enterprise.config.model.model.ExternalLdapRoles;
import com.torronix.enterprise.config.model.model.HashedSecret;
import com.torronix.enterprise.config.model.model.LdapExternalAuth;
import com.torronix.enterprise.config.model.model.Permission;
import com.torronix.enterprise.config.model.model.WeeklyBackupSchedule;

import java.nio.file.Files;
import java.time.DayOfWeek;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigFileCommandTest {

    /**
     * Hashed once when the class loads and shared by every fixture, so all of them carry the same
     * hashed secret.
     */
    private static final String PASSWORD = HashedSecret.of("secret".toCharArray()).asString();

    /**
     * A version 8 file, the highest version the schema accepts, with email settings and anonymous
     * viewScan permission.
     */
    private static final String CURRENT = "version: 8\n"
        + "systemPassword: " + PASSWORD + "\n"
        + "email:\n"
        + "  administratorAddress: admin@example.com\n"
        + "  fromAddress: ge@example.com\n"
        + "  smtpServer: smtp.example.com:587\n"
        + "auth:\n"
        + "  anonymousPermissions: [viewScan]\n";

    /**
     * Written with the version 1 field names: helpContact, anonymousRoles and an LDAP roles
     * section of type external. The migration test checks what each becomes.
     */
    private static final String VERSION_1 = "version: 1\n"
        + "systemPassword: " + PASSWORD + "\n"
        + "helpContact:\n"
        + "  name: Help desk\n"
        + "  email: help@example.com\n"
        + "auth:\n"
        + "  anonymousRoles: [buildScanView]\n"
        + "  external:\n"
        + "    type: ldap\n"
        + "    displayName: Corporate LDAP\n"
        + "    connectionUrl: ldap://ldap.example.com\n"
        + "    users:\n"
        + "      baseDn: ou=people,dc=example,dc=com\n"
        + "    roles:\n"
        + "      type: external\n"
        + "      baseDn: ou=groups,dc=example,dc=com\n"
        + "      objectClass: groupOfNames\n"
        + "      nameAttribute: cn\n"
        + "      membershipAttribute: member\n";

    @Test
    void validatesACurrentFile(@TempDir Path dir) throws Exception {
        Path file = Files.writeString(dir.resolve("config.yaml"), CURRENT);
        CliRun run = CliRun.run("config-file", "validate", file.toString());
        assertEquals(0, run.exitCode, run.err);
        // A valid current file prints nothing on either stream.
        assertEquals("", run.out + run.err);
    }

    @Test
    void validatesAFileOfAnOlderVersionAndMigratesIt() {
        // '-' makes validate read standard input, which withInput fills with the text.
        CliRun run = CliRun.withInput(VERSION_1, "config-file", "validate", "-");
        assertEquals(0, run.exitCode, run.err);

        // The command only reports the exit code, so the migrated values are checked through the
        // codec: anonymous buildScanView becomes VIEW_SCAN, and membershipAttribute member becomes
        // the DN membership type.
        MigratedConfig migrated = ConfigCodec.forProduction().parseWithMetadata(VERSION_1);
        assertEquals(1, migrated.originalVersion);
        assertTrue(migrated.wasMigrated);
        assertEquals(EmailAddress.of("help@example.com"), migrated.config.getHelpContact().getEmail().orElseThrow());
        assertEquals(Set.of(Permission.VIEW_SCAN), migrated.config.getAuth().getAnonymousPermissions());
        LdapExternalAuth ldap = (LdapExternalAuth) migrated.config.getAuth().getExternal().orElseThrow();
        assertEquals("ou=people,dc=example,dc=com", ldap.getUsers().getBaseDn());
        ExternalLdapRoles roles = (ExternalLdapRoles) ldap.getRoles();
        assertEquals(ExternalLdapRoles.MembershipAttributeType.DN, roles.getMembershipAttributeType());
        assertEquals("ou=groups,dc=example,dc=com", roles.getBaseDn());
        assertTrue(migrated.config.getAuth().isUsingExternalRoles());
        // the migrated config writes and reads back as the current version
        assertEquals(migrated.config, ConfigCodec.forProduction().migrate(migrated.config));
    }

    @Test
    void keepsTheValuesOfAVersion3FileBoundThroughTheGeneratedBuilders() {
        String version3 = "version: 3\n"
            + "systemPassword: " + PASSWORD + "\n"
            + "backups:\n"
            + "  schedule:\n"
            + "    type: weekly\n"
            + "    dayOfWeek: sunday\n"
            + "    timeOfDay: '02:30'\n"
            + "advanced:\n"
            + "  jvmOptions:\n"
            + "    buildScans:\n"
            + "      heapMemory: 4096\n"
            + "auth:\n"
            + "  external:\n"
            + "    type: ldap\n"
            + "    displayName: LDAP\n"
            + "    connectionUrl: ldap://ldap.example.com\n"
            + "    users:\n"
            + "      baseDn: ou=people\n"
            + "      attributes: {}\n"
            + "      filter: (objectClass=person)\n"
            + "    roles:\n"
            + "      type: local\n"
            + "      defaults: [buildScanView]\n";
        CliRun run = CliRun.withInput(version3, "config-file", "validate", "-");
        assertEquals(0, run.exitCode, run.err);

        // fromYaml migrates the version 3 text; the backup schedule's day and time and the LDAP
        // user filter must come through unchanged.
        EnterpriseConfig config = ConfigCodec.forProduction().fromYaml(version3);
        WeeklyBackupSchedule schedule = (WeeklyBackupSchedule) config.getBackups().orElseThrow().getSchedule();
        assertEquals(DayOfWeek.SUNDAY, schedule.getDayOfWeek());
        // The time is compared as text, so '02:30' must keep its leading zero.
        assertEquals("02:30", schedule.getTimeOfDay().toString());
        LdapExternalAuth ldap = (LdapExternalAuth) config.getAuth().getExternal().orElseThrow();
        assertEquals("(objectClass=person)", ldap.getUsers().getFilter().orElseThrow().toString());
    }

    @Test
    void keepsTheLdapRoleMappingsOfAnOlderFile() {
        String version3 = "version: 3\n"
            + "systemPassword: " + PASSWORD + "\n"
            + "auth:\n"
            + "  external:\n"
            + "    type: ldap\n"
            + "    displayName: LDAP\n"
            + "    connectionUrl: ldap://ldap.example.com\n"
            + "    users:\n"
            + "      baseDn: ou=people\n"
            + "      attributes: {}\n"
            + "    roles:\n"
            + "      type: external\n"
            + "      baseDn: ou=groups\n"
            + "      membershipAttribute: member\n"
            + "      nameAttribute: cn\n"
            + "      objectClass: groupOfNames\n"
            + "      mappings:\n"
            + "        dataExport: exporters\n";
        // The old mapping dataExport: exporters must become a role whose external value is
        // exporters and whose permissions include EXPORT_DATA.
        EnterpriseConfig config = ConfigCodec.forProduction().fromYaml(version3);
        assertTrue(config.getAuth().getRoles().values().stream()
            .anyMatch(role -> role.getExternalValue().map("exporters"::equals).orElse(false)
                && role.getPermissions().contains(Permission.EXPORT_DATA)), config.getAuth().getRoles().toString());
    }

    @Test
    void keepsTheProjectsOfAVersion7File() {
        // Projects sit at the top level in version 7 but are read from auth after migration.
        EnterpriseConfig config = ConfigCodec.forProduction().fromYaml("version: 7\n"
            + "systemPassword: " + PASSWORD + "\n"
            + "projects:\n"
            + "  enabled: true\n");
        assertTrue(config.getAuth().getProjects().getEnabled());
    }

    @Test
    void reportsTheProblemsOfAnInvalidFileOnePerLine() {
        // The cases fail at different stages: missing version, unknown version, unparsable YAML
        // and a schema pattern. Each message only has to appear right after the header line.
        assertInvalid("systemPassword: " + PASSWORD + "\n", "The format version is missing; please add 'version: 8'");
        // 9 is one past the highest accepted version 8, so the error lists every accepted version.
        assertInvalid("version: 9\n", "The 'version' value 9 is invalid; expected one of [1, 2, 3, 4, 5, 6, 7, 8].");
        assertInvalid("version: 8\nauth: [a\n  b: c\n", "The content is not valid YAML: expected ',' or ']', but got : @ line 3, column 4.");
        assertInvalid("version: 8\nsystemPassword: " + PASSWORD + "\nauth:\n  external:\n    type: saml\n    displayName: Corp IdP\n"
            + "    idpMetadata: \"not <base64>!\"\n    roles:\n      type: local\n", "$.auth.external.idpMetadata: does not match the regex pattern");

        // One file with four problems: the replaced administrator address, a host with a space and
        // '!', an unbalanced LDAP filter and an unknown top-level key each break a different rule.
        // The error lists them by JSON path in the order shown and ends with a line separator.
        CliRun run = CliRun.withInput(CURRENT.replace("admin@example.com", "not-an-address")
            + "unknownThing: 1\n"
            + "network:\n"
            + "  httpProxy:\n"
            + "    host: bad host!\n"
            + "auth:\n"
            + "  external:\n"
            + "    type: ldap\n"
            + "    displayName: LDAP\n"
            + "    connectionUrl: ldap://ldap.example.com\n"
            + "    users:\n"
            + "      baseDn: ou=people\n"
            + "      attributes: {}\n"
            + "      filter: (((broken\n"
            + "    roles:\n"
            + "      type: local\n", "config-file", "validate", "-");
        // Exit code 1 marks invalid content, unlike the 2 that the prune test gets for a usage
        // error.
        assertEquals(1, run.exitCode);
        assertEquals(String.join(System.lineSeparator(),
            "The config file content is invalid:",
            " - $.auth.external.users.filter: does not match the " + LdapFilterFormat.NAME + " pattern a valid RFC4515 LDAP filter",
            " - $.email.administratorAddress: does not match the " + EmailAddressFormat.NAME + " pattern a valid RFC822 address",
            " - $.network.httpProxy.host: does not match the " + HostFormat.NAME + " pattern a valid host name",
            " - $.unknownThing: is not defined in the schema and the schema does not allow additional properties",
            ""), run.err);
    }

    /**
     * Only the first problem after the header is compared, so a file with more problems still
     * passes when the expected one comes first.
     */
    private static void assertInvalid(String content, String message) {
        CliRun run = CliRun.withInput(content, "config-file", "validate", "-");
        assertEquals(1, run.exitCode);
        assertTrue(run.err.contains("The config file content is invalid:" + System.lineSeparator() + " - " + message), run.err);
    }

    @Test
    void schemaHoldsEveryVersionAndTheFormats() throws Exception {
        CliRun run = CliRun.run("config-file", "schema");
        assertEquals(0, run.exitCode, run.err);
        JsonNode schema = new ObjectMapper().readTree(run.out);
        Set<Integer> versions = new HashSet<>();
        // The schema's top-level anyOf has one branch per version, each fixing version with const;
        // together they must give exactly 1 to 8.
        schema.get("anyOf").forEach(v -> versions.add(v.get("properties").get("version").get("const").asInt()));
        assertEquals(Set.of(1, 2, 3, 4, 5, 6, 7, 8), versions);
        for (String format : new String[]{EmailAddressFormat.NAME, HostFormat.NAME, ExcludedHostsFormat.NAME, LdapFilterFormat.NAME, X509CertsPemFormat.NAME}) {
            // Each format name must appear as a format value in the pretty-printed JSON, matched
            // with the spaces around the colon.
            assertTrue(run.out.contains("\"format\" : \"" + format + "\""), format);
        }
    }
}
