/*
 * Logs the request line and headers at debug level, then always continues the chain.
 */
package com.torronix.ratpack.http;

import io.netty.handler.codec.http.HttpHeaderNames;

import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.handling.Context;
import ratpack.handling.Handler;

/**
 * Logs each request with its headers at debug level, leaving out the credentials (Authorization
 * and Cookie).
 */
@Singleton
public final class RequestHeadersHandler implements Handler {

    private static final Logger LOG = LoggerFactory.getLogger(RequestHeadersHandler.class);

    @Override
    public void handle(Context ctx) {
        // The guard skips filtering and describing the headers when debug logging is off.
        if (LOG.isDebugEnabled()) {
            // Authorization and Cookie are filtered out before the headers are described for the
            // log.
            LOG.debug("{} {} headers: {}", ctx.getRequest().getMethod(), ctx.getRequest().getUri(),
                HttpHeaderUtils.describeHeaders(HttpHeaderUtils.withoutHeaders(ctx.getRequest().getHeaders(),
                    HttpHeaderNames.AUTHORIZATION, HttpHeaderNames.COOKIE)));
        }
        ctx.next();
    }
}
