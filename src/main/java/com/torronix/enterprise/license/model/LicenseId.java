/*
 * Names a license by a long value on top of LongIdentifier. of wraps a number, tryParse and
 * generate pass LicenseId::of to the inherited tryParseWith and generateWith, and parse turns an
 * empty tryParse result into IllegalArgumentException.
 */
package com.torronix.enterprise.license.model;

import com.torronix.enterprise.common.ids.LongIdentifier;

import java.util.Optional;

/**
 * Identifier for a license file.
 */
public final class LicenseId extends LongIdentifier {

    private LicenseId(long value) {
        super(value);
    }

    public static LicenseId of(long value) {
        return new LicenseId(value);
    }

    public static LicenseId parse(String s) {
        return tryParse(s).orElseThrow(() -> new IllegalArgumentException("License ID not in expected format"));
    }

    public static Optional<LicenseId> tryParse(String s) {
        return tryParseWith(s, LicenseId::of);
    }

    public static LicenseId generate() {
        return generateWith(LicenseId::of);
    }

}
