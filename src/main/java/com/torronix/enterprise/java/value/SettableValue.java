/*
 * Contract for a value that is written with set and read with get.
 */
package com.torronix.enterprise.java.value;

/**
 * A value that is set later, possibly from another thread, and read after it is set.
 */
public interface SettableValue<T> {

    void set(T value);

    /**
     * @throws IllegalStateException if no value was set yet
     */
    T get();

    /**
     * Lets callers avoid the exception get throws before a value is set.
     */
    boolean isSet();
}
