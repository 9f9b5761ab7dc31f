/*
 * Tests the admin CLI's license convert and debug commands, and payload verification, with one
 * licence that is signed once for the class by a freshly generated RSA key. signLicence turns the
 * private key into a JSON key set, fills in licence details and writes them in the STANDARD form.
 * The tests write that text to temporary files or feed it on standard input through CliRun, then
 * check exit codes, output and error text. The CLI's own key store lacks the key, so CLI
 * verification fails, while parsers built here with testKeys can verify.
 */
package com.torronix.enterprise.admincli.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torronix.enterprise.admincli.CliRun;
import com.torronix.enterprise.license.format.LicenseFileWriter;
import com.torronix.enterprise.license.format.LicenseFormat;
import com.torronix.enterprise.license.key.InlineSigningKeyProvider;
import com.torronix.enterprise.license.key.LicenseKeyId;
import com.torronix.enterprise.license.model.CustomerId;
import com.torronix.enterprise.license.model.Entitlement;
import com.torronix.enterprise.license.model.ImmutableLicenseFileDetails;
import com.torronix.enterprise.license.model.LicenseFileDetails;
import com.torronix.enterprise.license.model.LicenseId;
import com.torronix.enterprise.license.payload.LicensePayload;
import com.torronix.enterprise.license.payload.LicensePayloadParser;
import com.torronix.enterprise.license.payload.LicensePayloadWriter;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateCrtKey;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;
import java.util.Optional;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Licences here are signed with a key pair made by the test; the program's key store does not
 * hold it, so the program cannot verify them.
 */
class LicenseCommandTest {

    static InlineSigningKeyProvider testKeys;
    /**
     * Expected values; convertReadsStandardInput compares a parsed licence with this object as a
     * whole, so every field set here must survive the compact form.
     */
    static LicenseFileDetails details;
    /**
     * The STANDARD text written once; the round-trip test expects the CLI to print exactly this
     * text.
     */
    static String standard;

    /**
     * JUnit gives each test method a new directory here, so file names such as ge.license can
     * repeat across tests.
     */
    @TempDir
    Path dir;

    /**
     * Runs once for the class because generating a 2048-bit RSA key is slow.
     */
    @BeforeAll
    static void signLicence() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        // The cast to the CRT form gives access to the public exponent, which a plain RSA private
        // key does not expose.
        RSAPrivateCrtKey key = (RSAPrivateCrtKey) generator.generateKeyPair().getPrivate();
        // A JWK-style set whose n, e and d fields carry the modulus, public exponent and private
        // exponent as unpadded base64url of their unsigned bytes.
        testKeys = new InlineSigningKeyProvider(String.format(
            "{\"keys\": [{\"kty\": \"RSA\", \"kid\": \"test-key\", \"n\": \"%s\", \"e\": \"%s\", \"d\": \"%s\"}]}",
            base64Url(key.getModulus()), base64Url(key.getPublicExponent()), base64Url(key.getPrivateExponent())));
        details = ImmutableLicenseFileDetails.builder()
            .id(LicenseId.of(4242))
            .customerId(Optional.of(CustomerId.of(77)))
            .issuedTo("Example Ltd")
            .issuedAt(Instant.parse("2026-01-02T03:04:05.678Z"))
            .expiresAt(Instant.parse("2027-01-01T00:00:00Z"))
            .addEntitlements(Entitlement.withoutExpiry("airgap"), Entitlement.withExpiry("bazel", Instant.parse("2026-06-01T00:00:00Z")))
            .seatCount(Optional.of(25))
            .expirationWarningPeriod(Optional.of(Duration.ofDays(10)))
            .signingKeyId(LicenseKeyId.of("test-key"))
            .build();
        standard = new LicenseFileWriter(new LicensePayloadWriter(testKeys), new LicensePayloadParser(testKeys))
            .writeLicense(details, LicenseFormat.STANDARD);
    }

    /**
     * BigInteger.toByteArray is two's complement, so a value whose top bit is set gains a leading
     * zero byte to stay positive, while JWK wants the bare magnitude. A 2048-bit modulus always
     * has its top bit set, so it comes back as 257 bytes and the first is skipped, leaving 256.
     * The exponent 65537 gives 01 00 01, has no extra byte and encodes to "AQAB".
     */
    private static String base64Url(BigInteger number) {
        byte[] bytes = number.toByteArray();
        int skip = bytes[0] == 0 ? 1 : 0;
        return Base64.getUrlEncoder().withoutPadding().encodeToString(java.util.Arrays.copyOfRange(bytes, skip, bytes.length));
    }

    @Test
    void convertToCompactAndBackKeepsPayloadAndHeader() throws Exception {
        Path file = Files.writeString(dir.resolve("ge.license"), standard);
        Path compact = dir.resolve("compact.license");

        // With -o the converted licence goes to the named file; stderr is the assertion message,
        // so a failure shows why.
        CliRun toCompact = CliRun.run("license", "convert", file.toString(), "-f", "compact", "-o", compact.toString());
        assertEquals(0, toCompact.exitCode, toCompact.err);
        // The compact form must be a single line.
        assertTrue(!Files.readString(compact).contains("\n"), Files.readString(compact));

        // Without -o the result goes to standard output; matching standard exactly shows that the
        // round trip loses neither the payload nor the header text.
        CliRun back = CliRun.run("license", "convert", compact.toString(), "-f", "standard");
        assertEquals(0, back.exitCode, back.err);
        assertEquals(standard, back.out);
        // The header prints the issue time without its milliseconds, lists an entitlement with no
        // expiry by name only and gives an expiry in brackets.
        assertTrue(standard.contains("License file ID: 4242\nCustomer ID: 77\nIssued to: Example Ltd\nIssued at: 2026-01-02T03:04:05Z\n"
            + "Expires at: 2027-01-01T00:00:00Z\nEntitlements:\n  airgap\n  bazel [expires at: 2026-06-01T00:00:00Z]\n"), standard);
    }

    @Test
    void convertReadsStandardInput() {
        // The "-" argument makes convert read standard input, which withInput supplies.
        CliRun run = CliRun.withInput(standard, "license", "convert", "-", "-f", "compact");
        assertEquals(0, run.exitCode, run.err);
        // The compact output is standard base64 of the payload bytes; trim drops the trailing line
        // end. Equality with details, milliseconds included, shows the payload keeps what the
        // header rounds off.
        LicensePayload payload = new LicensePayload(Base64.getDecoder().decode(run.out.trim()));
        assertEquals(details, new LicensePayloadParser(testKeys).parseDetails(payload));
    }

    @Test
    void refusesWhatIsNoLicence() throws Exception {
        // Only the start of the message is checked; its ending, the kind of file expected, is left
        // open.
        CliRun text = CliRun.run("license", "convert", Files.writeString(dir.resolve("a.txt"), "just some text").toString(), "-f", "compact");
        assertNotEquals(0, text.exitCode);
        assertTrue(text.err.contains("Malformed license - does not look like a "), text.err);

        // Cuts the text just before its end marker, so the start and body remain without an end
        // line.
        String noEnd = standard.substring(0, standard.indexOf("=== END"));
        CliRun truncated = CliRun.withInput(noEnd, "license", "convert", "-", "-f", "compact");
        assertNotEquals(0, truncated.exitCode);
        assertTrue(truncated.err.contains("Malformed full license file - no end line"), truncated.err);
        // A failed conversion writes nothing to standard output.
        assertEquals("", truncated.out);
    }

    @Test
    void debugPrintsDetailsThenFailsVerification() throws Exception {
        // debug prints what it parsed before trying to verify, so the details appear even though
        // verification then fails and the exit code is non-zero.
        CliRun run = CliRun.run("license", "debug", Files.writeString(dir.resolve("ge.license"), standard).toString());
        assertNotEquals(0, run.exitCode);
        // Unlike the standard header, debug uses "id", lists entitlements in one bracketed line
        // and marks "[no expiry]"; the CRLF replacement keeps the check valid where the platform
        // ends lines that way.
        assertEquals("License signing key: test-key\nLicense file id: 4242\nCustomer id: 77\nIssued to: Example Ltd\n"
            + "Issued at: 2026-01-02T03:04:05Z\nExpires at: 2027-01-01T00:00:00Z\n"
            + "Entitlements: [airgap [no expiry], bazel [expires at: 2026-06-01T00:00:00Z]]\n", run.out.replace("\r\n", "\n"));
        assertTrue(run.err.contains("License could not be verified - License key with id 'test-key' was not found"), run.err);
    }

    @Test
    void verificationRejectsAlteredPayload() {
        LicensePayloadParser parser = new LicensePayloadParser(testKeys);
        // COMPACT text is base64 of a dot-separated token of header, claims and signature, the
        // latter two parts base64url.
        byte[] payload = new LicenseFileWriter(new LicensePayloadWriter(testKeys), parser).writeLicense(details, LicenseFormat.COMPACT).getBytes(StandardCharsets.UTF_8);
        String[] token = new String(Base64.getDecoder().decode(payload), StandardCharsets.UTF_8).split("\\.");
        String claims = new String(Base64.getUrlDecoder().decode(token[1]), StandardCharsets.UTF_8).replace("\"sc\":25", "\"sc\":2500");
        String altered = token[0] + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + "." + token[2];

        LicensePayload forged = new LicensePayload(altered.getBytes(StandardCharsets.UTF_8));
        // parseDetailsOrNone returns the forged claims as they stand, so reading alone does not
        // reject a changed payload.
        assertEquals(Optional.of(2500), parser.parseDetailsOrNone(forged).seatCount());
        // parseDetails checks the signature against testKeys and throws, because the claims no
        // longer match it.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> parser.parseDetails(forged));
        assertTrue(e.getMessage().startsWith("License could not be verified"), e.getMessage());
    }
}
