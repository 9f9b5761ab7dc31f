/*
 * Wraps a long customer identifier. Creation, parsing in throwing and Optional forms, and
 * generation all delegate to LongIdentifier helpers through CustomerId::of.
 */
package com.torronix.enterprise.license.model;

import com.torronix.enterprise.common.ids.LongIdentifier;

import java.util.Optional;

/**
 * Identifier for a customer.
 */
public final class CustomerId extends LongIdentifier {

    private CustomerId(long value) {
        super(value);
    }

    public static CustomerId of(long value) {
        return new CustomerId(value);
    }

    public static CustomerId parse(String s) {
        // Turns an empty tryParse result into an IllegalArgumentException, so callers that can
        // recover from bad input should use tryParse instead.
        return tryParse(s).orElseThrow(() -> new IllegalArgumentException("License customer ID not in expected format"));
    }

    public static Optional<CustomerId> tryParse(String s) {
        return tryParseWith(s, CustomerId::of);
    }

    public static CustomerId generate() {
        return generateWith(CustomerId::of);
    }

}
