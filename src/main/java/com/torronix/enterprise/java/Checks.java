/*
 * Thin wrappers over Preconditions2 that take a standard Supplier of String in place of its
 * MessageSupplier.
 */
package com.torronix.enterprise.java;

import java.util.function.Supplier;

/**
 * Argument checks whose message is only built when a check fails; the same checks as
 * {@link Preconditions2}, under the names some callers use.
 */
public final class Checks {

    private Checks() {
    }

    public static <T> T notNull(T value, Supplier<String> message) {
        // The method reference adapts the Supplier, and its get runs only when value is null.
        return Preconditions2.checkNotNull(value, message::get);
    }

    public static void argument(boolean condition, Supplier<String> message) {
        Preconditions2.checkArgument(condition, message::get);
    }
}
