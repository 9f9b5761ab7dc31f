/*
 * Prints the fields of a license (signing key, ids, holder, dates, entitlements) and then verifies
 * it with a strict parse. execute builds a LicenseReader whose key provider comes from the hidden
 * --signingKeySet value when it is non-blank, and from LicenseKeyStore otherwise. It reads the
 * input, prints the leniently parsed details and finally calls parseDetails. The command is hidden
 * from help listings.
 */
package com.torronix.enterprise.admincli.license;

import com.torronix.enterprise.cli.AbstractCommand;
import com.torronix.enterprise.cli.CommandFailure;
import com.torronix.enterprise.common.codec.base64.AesSpecs;
import com.torronix.enterprise.license.format.LicenseFileReader;
import com.torronix.enterprise.license.format.LicenseReader;
import com.torronix.enterprise.license.key.InlineSigningKeyProvider;
import com.torronix.enterprise.license.key.LicenseKeyStore;
import com.torronix.enterprise.license.key.SigningKeyProvider;
import com.torronix.enterprise.license.model.LicenseFileDetails;
import com.torronix.enterprise.license.payload.LicensePayloadParser;

import java.nio.charset.StandardCharsets;

import org.apache.logging.log4j.util.Strings;

import picocli.CommandLine;

@CommandLine.Command(name = "debug",
    hidden = true,
    description = "Prints detailed information about a Gradle Enterprise license file")
final class DebugCommand extends AbstractCommand {

    @SuppressWarnings("unused") // Used by Picocli
    @CommandLine.Parameters(
        index = "0",
        arity = "1",
        paramLabel = "<license-file>",
        description = "Path to the Gradle Enterprise license file (use - to read from STDIN)")
    String licenseFile;

    /**
     * The empty default counts as blank, so without this option createKeyProvider falls back to
     * the key store.
     */
    @SuppressWarnings("unused") // Used by Picocli
    @CommandLine.Option(
        names = "--signingKeySet",
        paramLabel = "<signing-key-set>",
        hidden = true,
        arity = "0..1",
        defaultValue = "",
        description = "Signing Key Set encoded with Base64. For tests only.")
    String signingKeySet;

    @Override
    protected void execute() throws Exception {
        LicenseReader licenseService = createLicenseService();

        // A null read means there is no license content; the command fails with a message instead
        // of reaching the parser.
        final String license = readInput(licenseFile, false);
        if (license == null) {
            throw CommandFailure.withMessage("No license provided.");
        }

        try {
            LicenseFileDetails details = licenseService.parseDetailsOrNone(license);
            console.println("License signing key: " + details.signingKeyId().value());
            console.println("License file id: " + details.id().value());
            // The customer line is printed only when the details carry a customer id.
            details.customerId().ifPresent(customer -> console.println("Customer id: " + customer.value()));
            console.println("Issued to: " + details.issuedTo());
            console.println("Issued at: " + details.issuedAt());
            console.println("Expires at: " + details.expiresAt());
            console.println("Entitlements: " + details.entitlementsAsString());

            // parse again to make sure that the license file is valid
            licenseService.parseDetails(license);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from either parse becomes a user-facing failure. Because
            // printing comes first, the details may already be shown when the strict parse then
            // fails.
            throw CommandFailure.withMessage(e.getMessage());
        }
    }

    private LicenseReader createLicenseService() throws Exception {
        return new LicenseFileReader(
            new LicensePayloadParser(createKeyProvider()));
    }

    /**
     * A non-blank value is decoded with AesSpecs.decode, read as UTF-8 text and used as an inline
     * key set.
     */
    private SigningKeyProvider createKeyProvider() throws Exception {
        if (Strings.isNotBlank(signingKeySet)) {
            return new InlineSigningKeyProvider(
                new String(
                    AesSpecs.decode(signingKeySet),
                    StandardCharsets.UTF_8));
        } else {
            return new LicenseKeyStore();
        }
    }
}
