/*
 * Makes and checks random tokens. generate fills 32 bytes from a shared SecureRandom, asString
 * writes them as text, and parse and matches read that text back. Comparison with other tokens or
 * with text uses MessageDigest.isEqual, and toString never shows the bytes.
 */
package com.torronix.enterprise.security.random;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Objects;

/**
 * An unguessable token (32 random bytes), written as URL-safe Base64 without padding.
 */
public final class RandomToken implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int BYTES = 32;

    private final byte[] bytes;

    private RandomToken(byte[] bytes) {
        this.bytes = bytes;
    }

    public static RandomToken generate() {
        byte[] bytes = new byte[BYTES];
        RANDOM.nextBytes(bytes);
        return new RandomToken(bytes);
    }

    /**
     * Reads a token written by {@link #asString()}.
     *
     * @throws IllegalArgumentException if the text is not such a token
     */
    public static RandomToken parse(String value) {
        // Base64.getUrlDecoder accepts text with or without padding, so the unpadded form from
        // asString reads back.
        return new RandomToken(Base64.getUrlDecoder().decode(Objects.requireNonNull(value, "value")));
    }

    public String asString() {
        // 32 bytes give 43 characters: 256 bits at 6 bits per character is 42.67, rounded up, and
        // no padding is added.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /**
     * Whether the given text is this token, compared in constant time. A null or malformed value
     * does not match.
     */
    public boolean matches(String value) {
        if (value == null) {
            return false;
        }
        try {
            return MessageDigest.isEqual(bytes, Base64.getUrlDecoder().decode(value));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RandomToken && MessageDigest.isEqual(bytes, ((RandomToken) o).bytes);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode over the bytes matches the content-based equals, so equal tokens share a
        // hash.
        return java.util.Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return "RandomToken(***)";
    }
}
