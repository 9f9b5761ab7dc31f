/*
 * Contract for rendering license details or payloads as STANDARD or COMPACT text and for plain
 * detail summaries. createDefault wires LicenseFileWriter with a payload writer and a parser that
 * share one new LicenseKeyStore.
 */
package com.torronix.enterprise.license.format;

import com.torronix.enterprise.license.key.LicenseKeyStore;
import com.torronix.enterprise.license.model.LicenseFileDetails;
import com.torronix.enterprise.license.payload.LicensePayload;
import com.torronix.enterprise.license.payload.LicensePayloadParser;
import com.torronix.enterprise.license.payload.LicensePayloadWriter;

public interface LicenseWriter {

    String writeLicense(LicenseFileDetails licenseDetails, LicenseFormat licenseFormat);

    String writeLicenseFromPayload(LicensePayload payload, LicenseFormat format);

    String renderDetails(LicenseFileDetails licenseDetails);


    static LicenseWriter createDefault() {
        LicenseKeyStore keyStore = new LicenseKeyStore();
        return new LicenseFileWriter(
            new LicensePayloadWriter(keyStore),
            new LicensePayloadParser(keyStore)
        );
    }
}
