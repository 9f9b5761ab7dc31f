/*
 * Creates settable values through SettableValues and returns them under this package's
 * SettableValue type.
 */
package com.torronix.enterprise.java.concurrent;

import com.torronix.enterprise.java.value.SettableValues;

public final class Futures {

    public static <T> SettableValue<T> newSettable() {
        // The cast holds because the object SettableValues creates implements both SettableValue
        // interfaces.
        return (SettableValue<T>) SettableValues.<T>create();
    }

    /**
     * A settable value that starts with the given value.
     */
    public static <T> SettableValue<T> settable(T initial) {
        SettableValue<T> value = newSettable();
        // set rejects null, so settable(null) throws a NullPointerException.
        value.set(initial);
        return value;
    }

    private Futures() {
    }
}
