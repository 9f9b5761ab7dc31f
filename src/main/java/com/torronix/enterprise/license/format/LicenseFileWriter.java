/*
 * Produces license text from either license details or an existing payload. writeLicense builds
 * the payload with LicensePayloadWriter, while writeLicenseFromPayload parses details back out
 * only when the format needs them; both end in encode2. The standard format places a header and
 * wrapped Base64 payload between the markers LicenseReader searches for, and the compact format is
 * the bare Base64 payload. renderDetails prints the header plus seat count and entitlements as
 * plain text.
 */
package com.torronix.enterprise.license.format;

import static com.torronix.enterprise.license.format.LicenseConstants.BEGIN_MARKER;
import static com.torronix.enterprise.license.format.LicenseConstants.END_MARKER;
import static com.torronix.enterprise.license.format.LicenseConstants.LICENSE_CHARSET;
import static com.torronix.enterprise.license.format.LicenseConstants.NEWLINE;
import static com.torronix.enterprise.license.format.LicenseConstants.SEPARATOR_LINE;

import com.torronix.enterprise.java.Preconditions2;
import com.torronix.enterprise.java.exceptions.ExceptionFactory;
import com.torronix.enterprise.license.model.Entitlement;
import com.torronix.enterprise.license.model.LicenseFileDetails;
import com.torronix.enterprise.license.payload.LicensePayload;
import com.torronix.enterprise.license.payload.LicensePayloadParser;
import com.torronix.enterprise.license.payload.LicensePayloadWriter;
import com.torronix.nullability.Nullable;

import java.util.Base64;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class LicenseFileWriter implements LicenseWriter {

    private final LicensePayloadWriter payloadWriter;
    private final LicensePayloadParser payloadParser;

    @Inject
    public LicenseFileWriter(LicensePayloadWriter payloadWriter, LicensePayloadParser payloadParser) {
        this.payloadWriter = payloadWriter;
        this.payloadParser = payloadParser;
    }

    @Override
    public String writeLicense(LicenseFileDetails licenseDetails, LicenseFormat licenseFormat) {
        LicensePayload payload = payloadWriter.write(licenseDetails);
        return encode2(payload, licenseFormat, licenseDetails);
    }

    @Override
    public String writeLicenseFromPayload(LicensePayload payload, LicenseFormat format) {
        // Stays null for formats that do not require details, such as COMPACT; encode2 accepts
        // null only for those.
        LicenseFileDetails details = null;
        if (format.requiresDetails) {
            details = payloadParser.parseDetailsOrNone(payload);
        }
        return encode2(payload, format, details);
    }

    @Override
    public String renderDetails(LicenseFileDetails licenseDetails) {
        StringBuilder buffer = new StringBuilder();

        // Unlike appendDetails, always adds the seat count when present and the expiry and
        // entitlement section.
        appendHeader(buffer, licenseDetails);
        licenseDetails.seatCount().ifPresent(seatCount ->
            buffer.append("Seat count: ").append(seatCount).append(NEWLINE)
        );
        appendEntitlements(buffer, licenseDetails);

        return buffer.toString();
    }

    /**
     * STANDARD with null details fails the state check; COMPACT uses the basic encoder, giving one
     * unwrapped line; any other enum constant throws.
     */
    public static String encode2(LicensePayload payload, LicenseFormat format, @Nullable LicenseFileDetails details) {
        switch (format) {
            case STANDARD:
                Preconditions2.checkState(details != null, () -> "License details required to generate full license");
                return formatFullLicense(payload, details);

            case COMPACT:
                return Base64.getEncoder().encodeToString(payload.bytes);

            default:
                throw ExceptionFactory.unhandledValue(format);
        }
    }

    private static String formatFullLicense(LicensePayload payload, LicenseFileDetails licenseFileDetails) {
        StringBuilder buffer = new StringBuilder();

        // Order matters: LicenseReader takes the Base64 block as the text between the separator
        // line and the end marker, so the details must come before the separator.
        buffer.append(BEGIN_MARKER).append(NEWLINE);
        appendDetails(buffer, licenseFileDetails);
        buffer.append(SEPARATOR_LINE).append(NEWLINE);

        // Wraps at 76 characters with newline separators: a 114-byte payload gives 152 characters,
        // as two lines of 76. The reader strips this whitespace before decoding.
        String block = new String(
            Base64.getMimeEncoder(LicenseConstants.MIME_LINE_LENGTH, LicenseConstants.NEWLINE_BYTES).encode(payload.bytes),
            LICENSE_CHARSET
        );
        buffer.append(block).append(NEWLINE);

        buffer.append(END_MARKER).append(NEWLINE);

        return buffer.toString();
    }

    private static void appendDetails(StringBuilder result, LicenseFileDetails licenseDetails) {
        appendHeader(result, licenseDetails);
        // Expiry and entitlements go into the file header only when an airgap or
        // build_validation_scripts entitlement is present; the seat count never does.
        if (hasAirgap(licenseDetails.entitlements()) || hasBuildValidationScripts(licenseDetails.entitlements())) {
            appendEntitlements(result, licenseDetails);
        }
    }

    private static void appendHeader(StringBuilder result, LicenseFileDetails licenseDetails) {
        result.append("License file ID: ").append(licenseDetails.id().value()).append(NEWLINE);
        licenseDetails.customerId().ifPresent(customerId ->
            result.append("Customer ID: ").append(customerId.value()).append(NEWLINE)
        );
        result.append("Issued to: ").append(licenseDetails.issuedTo()).append(NEWLINE);
        result.append("Issued at: ").append(licenseDetails.issuedAt()).append(NEWLINE);
    }

    private static void appendEntitlements(StringBuilder result, LicenseFileDetails licenseFileDetails) {
        result.append("Expires at: ").append(licenseFileDetails.expiresAt()).append(NEWLINE);
        // Entitlements are listed in their natural order, one per line with two spaces of indent;
        // an empty set writes only the expiry line.
        if (!licenseFileDetails.entitlements().isEmpty()) {
            result.append("Entitlements:").append(NEWLINE);
            licenseFileDetails
                .entitlements()
                .stream()
                .sorted()
                .forEach(entitlement -> result.append("  ").append(entitlementText(entitlement)).append(NEWLINE));
        }
    }

    private static String entitlementText(Entitlement entitlement) {
        // Perpetual entitlements show just their name; others use describe().
        return entitlement.isPerpetual() ? entitlement.name : entitlement.describe();
    }

    private static boolean hasAirgap(Set<Entitlement> entitlements) {
        return entitlements.stream().anyMatch(e -> "airgap".equals(e.name));
    }

    private static boolean hasBuildValidationScripts(Set<Entitlement> entitlements) {
        return entitlements.stream().anyMatch(e -> "build_validation_scripts".equals(e.name));
    }
}
