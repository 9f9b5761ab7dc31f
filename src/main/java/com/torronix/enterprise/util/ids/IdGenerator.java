/*
 * Draws 12 characters independently and uniformly from 36 digits and lowercase letters, giving
 * 36^12, about 4.7 × 10^18, possible ids.
 */
package com.torronix.enterprise.util.ids;

import java.security.SecureRandom;

/**
 * Short random ids, for example to tell executions apart in the logs.
 */
public final class IdGenerator {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final char[] ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final int LENGTH = 12;

    public static String generate() {
        char[] chars = new char[LENGTH];
        for (int i = 0; i < LENGTH; i++) {
            chars[i] = ALPHABET[RANDOM.nextInt(ALPHABET.length)];
        }
        return new String(chars);
    }

    private IdGenerator() {
    }
}
