/*
 * Prepares each request before the rest of the chain, then passes control on with ctx.next().
 */
package com.torronix.ratpack.http;

import com.torronix.enterprise.java.cancellation.CancellationToken;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.handling.Context;
import ratpack.handling.Handler;

/**
 * Sets every request up: its connection is registered, so that it is closed when the server stops;
 * the execution gets the request's cancellation token, cancelled when the client goes away; and
 * the response is private to the client unless a later handler says otherwise.
 */
@Singleton
public final class HttpRequestHandler implements Handler {

    private final ChannelRegistry channelRegistry;

    @Inject
    HttpRequestHandler(ChannelRegistry channelRegistry) {
        this.channelRegistry = channelRegistry;
    }

    @Override
    public void handle(Context ctx) {
        // Done first, so the connection is tracked even if a later step throws.
        channelRegistry.register(ctx);
        // Keyed by CancellationToken, so code later in the same execution can fetch the token from
        // the registry by that type.
        ctx.getExecution().add(CancellationToken.class, CancellationSupport.current());
        // Set before ctx.next(), so later handlers can still replace the caching header.
        HttpHeaderUtils.setPrivateCache(ctx);
        ctx.next();
    }
}
