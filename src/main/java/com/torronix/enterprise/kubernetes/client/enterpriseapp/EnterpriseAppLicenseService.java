/*
 * Reads the license text through EnterpriseAppOperations.readLicense and parses it with a
 * LicenseReader. It then returns either the licensee or a summary rendered by a LicenseWriter.
 * Neither public method lets an exception escape. findLicensee turns every problem into an empty
 * Optional, while generateLicense keeps either the read failure message or a stack trace as its
 * failure value.
 */
package com.torronix.enterprise.kubernetes.client.enterpriseapp;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.enterprise.java.outcome.Outcome;
import com.torronix.enterprise.license.format.LicenseFileWriter;
import com.torronix.enterprise.license.format.LicenseReader;
import com.torronix.enterprise.license.format.LicenseWriter;
import com.torronix.enterprise.license.model.LicenseFileDetails;

import java.util.Optional;

import org.apache.commons.lang3.exception.ExceptionUtils;

@Singleton
public class EnterpriseAppLicenseService {

    private final EnterpriseAppOperations operations;
    private final LicenseReader parser;
    private final LicenseWriter generator;

    public EnterpriseAppLicenseService(EnterpriseAppOperations enterpriseAppOperations) {
        this.operations = enterpriseAppOperations;
        this.parser = LicenseReader.createDefault();
        this.generator = new LicenseFileWriter(null, null);
    }

    @Inject
    public EnterpriseAppLicenseService(
            EnterpriseAppOperations enterpriseAppOperations,
            LicenseReader licenseFileParser,
            LicenseWriter licenseFileGenerator
    ) {
        this.operations = enterpriseAppOperations;
        this.parser = licenseFileParser;
        this.generator = licenseFileGenerator;
    }

    public Optional<String> findLicensee() {
        try {
            // An empty Optional covers a failed read, any parse exception and a null issuedTo,
            // since Optional.of rejects null and the catch absorbs the resulting exception.
            return operations.readLicense()
                    .fold(licenseContent -> Optional.of(parseLicense(licenseContent).issuedTo()), error -> Optional.empty());
        } catch (Exception e) {
            return Optional.empty();
        }
    }

    public Outcome<String, String> generateLicense() {
        try {
            Outcome<String, String> currentLicense = operations.readLicense();
            // A read failure is passed through unchanged; only a successful read is parsed and
            // rendered.
            return currentLicense.isSuccess()
                    ? Outcome.success(generator.renderDetails(parseLicense(currentLicense.get())))
                    : Outcome.failure(currentLicense.getFailure());

        } catch (Exception e) {
            // The failure carries the full stack trace text, not just the exception message.
            return Outcome.failure(ExceptionUtils.getStackTrace(e));
        }
    }

    private LicenseFileDetails parseLicense(String content) {
        return parser.parseDetailsOrNone(content);
    }

}
