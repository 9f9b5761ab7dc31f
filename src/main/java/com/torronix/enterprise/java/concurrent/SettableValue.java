package com.torronix.enterprise.java.concurrent;

/**
 * The settable value under its other package name.
 */
public interface SettableValue<T> extends com.torronix.enterprise.java.value.SettableValue<T> {
}
