/*
 * Guice module that binds the ping routes so they can be injected.
 */
package com.torronix.ratpack.ping;

import com.torronix.guice.GuiceModule;

public final class PingModule extends GuiceModule {

    @Override
    protected void configure() {
        bind(PingRoutes.class);
    }
}
