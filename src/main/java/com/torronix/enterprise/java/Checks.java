package com.torronix.enterprise.java;

import java.util.function.Supplier;

/**
 * Argument checks whose message is only built when a check fails.
 */
public final class Checks {

    private Checks() {
    }

    public static <T> T notNull(T value, Supplier<String> message) {
        if (value == null) {
            throw new NullPointerException(message.get());
        }
        return value;
    }

    public static void argument(boolean condition, Supplier<String> message) {
        if (!condition) {
            throw new IllegalArgumentException(message.get());
        }
    }
}
