/*
 * Turns license text into a LicensePayload, accepting either the full file framed by the begin,
 * separator and end markers or compact Base64. Both paths strip all whitespace, Base64-decode, and
 * reject bytes that LicensePayloadParser.looksLikePayload does not accept.
 */
package com.torronix.enterprise.license.format;

import static com.torronix.enterprise.license.format.LicenseConstants.BEGIN_MARKER;
import static com.torronix.enterprise.license.format.LicenseConstants.END_MARKER;
import static com.torronix.enterprise.license.format.LicenseConstants.SEPARATOR_LINE;

import com.torronix.enterprise.java.Preconditions2;
import com.torronix.enterprise.license.key.LicenseKeyStore;
import com.torronix.enterprise.license.model.LicenseFileDetails;
import com.torronix.enterprise.license.payload.LicensePayload;
import com.torronix.enterprise.license.payload.LicensePayloadParser;

import java.util.Base64;
import java.util.regex.Pattern;

public interface LicenseReader {

    LicenseFileDetails parseDetails(String keyText);

    LicenseFileDetails parseDetailsOrNone(String keyText);

    LicensePayload toPayload(String keyText);


    /**
     * Builds a reader over a fresh LicenseKeyStore on each call.
     */
    static LicenseReader createDefault() {
        LicenseKeyStore keyStore = new LicenseKeyStore();
        return new LicenseFileReader(new LicensePayloadParser(keyStore));
    }

    Base64.Decoder BASE64_DECODER = Base64.getDecoder();
    Pattern WHITESPACE_PATTERN = Pattern.compile("\\s*");

    /**
     * The begin marker alone selects the full-file path; any other text is treated as compact, and
     * an IllegalArgumentException from that path is replaced by a generic malformed-license
     * message.
     */
    static LicensePayload decodeLicensePayload(String data) {
        if (data.contains(BEGIN_MARKER)) {
            return decodeFullLicenseFile(data);
        } else {
            // Assume this is a 'compact' format license
            try {
                // If it's base64 and a valid payload, take it as is.
                return decodeBase64Text(data, "base64 license data");
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("Malformed license - does not look like a Gradle Enterprise license");
            }
        }
    }

    private static LicensePayload decodeFullLicenseFile(String content) {
        int start = content.indexOf(BEGIN_MARKER);
        Preconditions2.checkState(start != -1, () -> "Begin line not found");
        // The separator and the end marker are both searched from the begin marker. The payload is
        // the text after the separator line up to the end marker, newlines included.
        int sep = content.indexOf(SEPARATOR_LINE, start);
        Preconditions2.checkArgument(sep != -1, () -> "Malformed full license file - no middle separator line");
        int end = content.indexOf(END_MARKER, start);
        Preconditions2.checkArgument(end != -1, () -> "Malformed full license file - no end line");
        String payloadBase64 = content.substring(sep + SEPARATOR_LINE.length(), end);
        return decodeBase64Text(payloadBase64, "full license file");
    }

    private static LicensePayload decodeBase64Text(String data, String fileDesc) {
        // The basic decoder rejects line breaks, so all whitespace, including the MIME wrapping,
        // is removed first.
        String stripped = WHITESPACE_PATTERN.matcher(data).replaceAll("");
        try {
            return wrapBinaryPayload(BASE64_DECODER.decode(stripped), fileDesc);
        } catch (IllegalArgumentException cause) {
            throw new IllegalArgumentException("Malformed " + fileDesc + " - data was not a valid Base64 stream", cause);
        }
    }

    private static LicensePayload wrapBinaryPayload(byte[] payload, String fileDesc) {
        // Decoded bytes must pass looksLikePayload before being wrapped, so valid Base64 of
        // unrelated data is rejected here.
        Preconditions2.checkArgument(LicensePayloadParser.looksLikePayload(payload), () -> "Malformed " + fileDesc + " - binary data does not look like a Gradle Enterprise license");
        return new LicensePayload(payload);
    }

}
