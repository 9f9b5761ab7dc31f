/*
 * Builds exceptions whose messages name the unexpected value and its runtime class, without
 * throwing them.
 */
package com.torronix.enterprise.java.exceptions;

/**
 * Exceptions for values a piece of code does not expect; the caller throws the result.
 */
public class ExceptionFactory {

    /**
     * Protected so that the alias classes in other packages can extend it.
     */
    protected ExceptionFactory() {
    }

    /**
     * create and unexpectedValue give the same message and differ only in the exception type.
     */
    public static IllegalArgumentException create(Object value) {
        return new IllegalArgumentException("Unexpected value: " + describe(value));
    }

    public static IllegalStateException unexpectedValue(Object value) {
        return new IllegalStateException("Unexpected value: " + describe(value));
    }

    public static IllegalStateException unhandledValue(Object value) {
        return new IllegalStateException("Unhandled value: " + describe(value));
    }

    public static IllegalArgumentException unknownUnit(String unit) {
        return new IllegalArgumentException("Unknown unit: '" + unit + "'");
    }

    private static String describe(Object value) {
        // For Integer 5 this gives "5 (java.lang.Integer)"; null gives "null" with no class.
        return value == null ? "null" : value + " (" + value.getClass().getName() + ")";
    }

}
