/*
 * Binds the system UTC clock and Guava's system ticker as fixed instances.
 */
package com.torronix.ratpack.core;

import com.google.common.base.Ticker;
import com.google.inject.AbstractModule;

import java.time.Clock;

/**
 * The runtime services the modules of the Ratpack library inject: the wall clock and the
 * monotonic ticker. Installed by many modules; Guice keeps one copy, as every instance is equal.
 */
public class RatpackModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(Clock.class).toInstance(Clock.systemUTC());
        bind(Ticker.class).toInstance(Ticker.systemTicker());
    }

    /**
     * Guice skips a module installed again when it equals one already installed, so any
     * RatpackModule, including a subclass, equals any other; final keeps subclasses from changing
     * this.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof RatpackModule;
    }

    @Override
    public final int hashCode() {
        // A constant hash to match equals, so all instances share one hash code.
        return RatpackModule.class.hashCode();
    }

}
