package com.torronix.enterprise.license.format;

import java.util.Arrays;
import java.util.Optional;

/**
 * A display name must stay unique, because fromDisplayName returns the first match.
 */
public enum LicenseFormat {

    /**
     * The standard with both details and the raw license payload
     */
    STANDARD("standard", true),

    /**
     * The payload only as base64.
     */
    COMPACT("compact", false);

    public final String displayName;
    public final boolean requiresDetails;

    LicenseFormat(String displayName, boolean requiresDetails) {
        this.displayName = displayName;
        this.requiresDetails = requiresDetails;
    }


    /**
     * The match is exact and case-sensitive. An unknown name gives empty rather than an exception.
     */
    public static Optional<LicenseFormat> fromDisplayName(String name) {
        return Arrays
            .stream(LicenseFormat.values())
            .filter(format -> format.displayName.equals(name))
            .findFirst();
    }
}
