/*
 * Returns new random bytes from one SecureRandom shared by every caller.
 */
package com.torronix.enterprise.java.random;

import java.security.SecureRandom;

public final class RandomBytes {
    /**
     * Shared across all calls and threads; SecureRandom is thread-safe.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomBytes() {
    }

    /**
     * count bytes from a SecureRandom.
     */
    public static byte[] generate(int count) {
        // A count of zero gives an empty array, and a negative count throws
        // NegativeArraySizeException.
        byte[] bytes = new byte[count];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
