/*
 * Wraps RatpackServer.of behind a static method. Any failure while applying the definition
 * propagates to the caller, and the private constructor blocks instantiation.
 */
package com.torronix.ratpack.launcher;

import ratpack.func.Action;
import ratpack.server.RatpackServer;
import ratpack.server.RatpackServerSpec;

/**
 * Creates the (not yet started) Ratpack server from a definition.
 */
final class ServerFactory {

    static RatpackServer create(Action<? super RatpackServerSpec> definition) throws Exception {
        return RatpackServer.of(definition);
    }

    private ServerFactory() {
    }
}
