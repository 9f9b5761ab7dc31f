/*
 * Adds nothing to the exceptions package's ExceptionFactory; its static methods are reached
 * through this name.
 */
package com.torronix.enterprise.java.error;

/**
 * The exception factory under the name some callers import; see
 * {@link com.torronix.enterprise.java.exceptions.ExceptionFactory}.
 */
public final class ExceptionFactory extends com.torronix.enterprise.java.exceptions.ExceptionFactory {

    private ExceptionFactory() {
    }

}
