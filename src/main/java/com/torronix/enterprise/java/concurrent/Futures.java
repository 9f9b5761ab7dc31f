package com.torronix.enterprise.java.concurrent;

public final class Futures {
    private Futures() {
    }

    public static <T> SettableValue<T> settable(T initial) {
        return new SettableValue<>(initial);
    }

    public static <T> SettableValue<T> newSettable() {
        return new SettableValue<>(null);
    }
}
