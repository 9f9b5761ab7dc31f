/*
 * Wipes char arrays that held secrets; Arrays.fill throws NullPointerException for null and leaves
 * an empty array as it is.
 */
package com.torronix.security.memory;

import java.util.Arrays;

public final class CharArrays {
    private CharArrays() {
    }

    /**
     * Overwrites every character with '\0', so a secret does not stay in memory.
     */
    public static void clear(char[] chars) {
        Arrays.fill(chars, '\0');
    }
}
