/*
 * Binds the channel registry and the header-logging handler used on every request.
 */
package com.torronix.ratpack.http;

import com.torronix.guice.GuiceModule;

/**
 * The handlers every request passes through (AppModule binds HttpRequestHandler).
 */
public final class HttpModule extends GuiceModule {

    @Override
    protected void configure() {
        bind(ChannelRegistry.class);
        bind(RequestHeadersHandler.class);
    }
}
