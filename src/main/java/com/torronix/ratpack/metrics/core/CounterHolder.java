/*
 * Holder class for one Counter. The JVM initializes the class once under its class-init lock, so
 * concurrent first uses see the same instance.
 */
package com.torronix.ratpack.metrics.core;

import com.codahale.metrics.Counter;

/**
 * The shared counter, created on first use.
 */
final class CounterHolder {
    static final Counter COUNTER = new Counter();

    private CounterHolder() {
    }
}
