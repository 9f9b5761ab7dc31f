/*
 * Creates settable values backed by an AtomicReference, so a set on one thread is visible to get
 * on another.
 */
package com.torronix.enterprise.java.value;

import java.util.concurrent.atomic.AtomicReference;

public final class SettableValues {

    /**
     * A value that is not set yet; it may be set again, the last set wins.
     */
    public static <T> SettableValue<T> create() {
        return new AtomicSettableValue<>();
    }

    /**
     * Implements both SettableValue interfaces so that Futures can cast it to the concurrent one.
     */
    private static final class AtomicSettableValue<T> implements SettableValue<T>,
        com.torronix.enterprise.java.concurrent.SettableValue<T> {
        private final AtomicReference<T> ref = new AtomicReference<>();

        @Override
        public void set(T value) {
            // Null is rejected because a null reference is what marks the value as unset.
            ref.set(java.util.Objects.requireNonNull(value, "value"));
        }

        @Override
        public T get() {
            T value = ref.get();
            // The value is read once into a local so the null test and the return see the same
            // value.
            if (value == null) {
                throw new IllegalStateException("value has not been set");
            }
            return value;
        }

        @Override
        public boolean isSet() {
            return ref.get() != null;
        }
    }

    private SettableValues() {
    }
}
