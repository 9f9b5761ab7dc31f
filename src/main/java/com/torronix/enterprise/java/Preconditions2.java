/*
 * Throws standard exceptions when a check fails. Every check builds its message lazily through
 * MessageSupplier and the private message helper.
 */
package com.torronix.enterprise.java;

import com.torronix.nullability.Nullable;

import java.util.NoSuchElementException;

/**
 * Argument and state checks whose messages are built only when a check fails. A message supplier
 * may throw a checked exception; it is then rethrown unchecked.
 */
public final class Preconditions2 {

    private Preconditions2() {
    }

    @FunctionalInterface
    public interface MessageSupplier {
        /**
         * May return any object; message turns it into text with String.valueOf, so a null result
         * gives "null".
         */
        Object get() throws Exception;
    }

    /**
     * Throws a NullPointerException with no message. The value is returned so the check can sit
     * inside an assignment.
     */
    public static <T> T checkNotNull(@Nullable T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(@Nullable T value, MessageSupplier message) {
        if (value == null) {
            throw new NullPointerException(message(message));
        }
        return value;
    }

    public static void checkArgument(boolean condition, MessageSupplier message) {
        if (!condition) {
            throw new IllegalArgumentException(message(message));
        }
    }

    public static void checkState(boolean condition, MessageSupplier message) {
        if (!condition) {
            throw new IllegalStateException(message(message));
        }
    }

    /**
     * Like checkNotNull, for a value that must be present: a missing one is a NoSuchElementException.
     */
    public static <T> T checkPresent(@Nullable T value, MessageSupplier message) {
        // Uses the same null test as checkNotNull, but throws NoSuchElementException instead.
        if (value == null) {
            throw new NoSuchElementException(message(message));
        }
        return value;
    }

    private static String message(MessageSupplier message) {
        try {
            return String.valueOf(message.get());
        } catch (RuntimeException e) {
            // An unchecked exception from the supplier passes unchanged and replaces the exception
            // the check would have thrown.
            throw e;
        } catch (Exception e) {
            // A checked exception from the supplier becomes an IllegalStateException with it as
            // the cause, even inside checkArgument or checkNotNull.
            throw new IllegalStateException(e);
        }
    }

}
