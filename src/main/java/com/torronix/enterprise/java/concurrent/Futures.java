package com.torronix.enterprise.java.concurrent;

import com.torronix.enterprise.java.value.SettableValues;

public final class Futures {

    public static <T> SettableValue<T> newSettable() {
        return (SettableValue<T>) SettableValues.<T>create();
    }

    private Futures() {
    }
}
