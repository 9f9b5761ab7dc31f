package com.torronix.enterprise.java.concurrent;

import com.torronix.nullability.Nullable;

/**
 * A value that can be set and read from any thread; see {@link Futures}.
 */
public final class SettableValue<T> {
    @Nullable
    private volatile T value;

    SettableValue(@Nullable T value) {
        this.value = value;
    }

    public void set(@Nullable T value) {
        this.value = value;
    }

    /**
     * The last value set, or null when none was set.
     */
    @Nullable
    public T get() {
        return value;
    }
}
