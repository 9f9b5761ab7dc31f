/*
 * Injectable LicenseReader whose methods first turn key text into a payload through
 * LicenseReader.decodeLicensePayload, so both full and compact text are accepted. The payload then
 * goes to LicensePayloadParser for details.
 */
package com.torronix.enterprise.license.format;

import com.torronix.enterprise.license.model.LicenseFileDetails;
import com.torronix.enterprise.license.payload.LicensePayload;
import com.torronix.enterprise.license.payload.LicensePayloadParser;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class LicenseFileReader implements LicenseReader {

    private final LicensePayloadParser payloadParser;

    @Inject
    public LicenseFileReader(LicensePayloadParser payloadParser) {
        this.payloadParser = payloadParser;
    }

    @Override
    public LicenseFileDetails parseDetails(String keyText) {
        return payloadParser.parseDetails(toPayload(keyText));
    }

    @Override
    public LicenseFileDetails parseDetailsOrNone(String keyText) {
        return payloadParser.parseDetailsOrNone(toPayload(keyText));
    }

    @Override
    public LicensePayload toPayload(String keyText) {
        return LicenseReader.decodeLicensePayload(keyText);
    }
}
