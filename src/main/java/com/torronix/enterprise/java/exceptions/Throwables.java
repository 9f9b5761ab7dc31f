/*
 * Rethrows unchecked throwables unchanged and wraps checked ones, for use as "throw propagate(t)".
 */
package com.torronix.enterprise.java.exceptions;

/**
 * Rethrows a throwable from code that can't declare it.
 */
public final class Throwables {

    private Throwables() {
    }

    /**
     * Throws an unchecked throwable as it is; returns a checked one wrapped in a RuntimeException,
     * for the caller to throw.
     */
    public static RuntimeException propagate(Throwable throwable) {
        if (throwable instanceof RuntimeException) {
            throw (RuntimeException) throwable;
        }
        if (throwable instanceof Error) {
            throw (Error) throwable;
        }
        // Reached only for checked throwables. The declared return type lets callers write throw,
        // so the compiler sees that the path ends.
        return new RuntimeException(throwable);
    }

}
