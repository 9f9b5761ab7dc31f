/*
 * Encodes and decodes bytes as standard padded Base64 with the JDK codec, and offers a pattern
 * that validates such text.
 */
package com.torronix.enterprise.common.text.encoding;

import com.torronix.enterprise.api.common.regex.RegexPattern;

import java.util.Base64;

/**
 * Binary data as standard Base64 (RFC 4648, with padding).
 */
public final class AesSpecs {
    /**
     * Full groups of four characters, then an optional last group padded with one or two '='
     * characters; whitespace is not allowed.
     */
    public static final RegexPattern codec = RegexPattern.fullMatch("(?:[A-Za-z0-9+/]{4})*(?:[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)?");

    private AesSpecs() {
    }

    public static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static byte[] decode(String text) {
        // Throws IllegalArgumentException for text the JDK decoder rejects.
        return Base64.getDecoder().decode(text);
    }
}
