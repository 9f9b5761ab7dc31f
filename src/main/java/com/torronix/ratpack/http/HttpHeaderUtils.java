/*
 * Static helpers for reading and setting request and response headers: cache control, client
 * address, response buffering and cache tags, plus copying or printing header sets. Most write
 * through the Context's response headers.
 */
package com.torronix.ratpack.http;

import com.google.common.base.Strings;

import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpHeaders;
import io.netty.util.AsciiString;

import java.time.Duration;
import java.util.Iterator;
import java.util.Map;

import ratpack.handling.Context;
import ratpack.http.Headers;
import ratpack.http.MutableHeaders;
import ratpack.http.internal.NettyHeadersBackedHeaders;

public final class HttpHeaderUtils {
    public static final CharSequence ajaxRequestHeader = AsciiString.of("X-Gradle-Enterprise-Ajax-Request");
    public static final CharSequence forwardedForHeader = AsciiString.of("x-forwarded-for");
    private static final CharSequence cacheTagHeader = AsciiString.of("cache-tag");
    public static final CharSequence bufferingHeader = AsciiString.of("x-accel-buffering");
    public static final CharSequence jwtMediaType = AsciiString.of("application/jwt");
    /**
     * Expands to "no-cache, no-store, must-revalidate".
     */
    public static final String cacheControlNoCache = HttpHeaderValues.NO_CACHE + ", " + HttpHeaderValues.NO_STORE + ", " + HttpHeaderValues.MUST_REVALIDATE;
    private static final CharSequence trueValue = AsciiString.of("true");
    public static final CharSequence noValue = AsciiString.of("no");

    private HttpHeaderUtils() {
    }

    static void setPrivateCache(Context ctx) {
        ctx.header(HttpHeaderNames.CACHE_CONTROL, HttpHeaderValues.PRIVATE);
    }

    public static void setNoCache(Context ctx) {
        ctx.header(HttpHeaderNames.CACHE_CONTROL, cacheControlNoCache)
            .header(HttpHeaderNames.PRAGMA, HttpHeaderValues.NO_CACHE)
            .header(HttpHeaderNames.EXPIRES, HttpHeaderValues.ZERO);
    }

    public static void setMaxAge(Context ctx, Duration cacheFor) {
        // Seconds are truncated and clamped to at least 1: a zero or negative duration gives
        // max-age=1, and 90.5 seconds gives max-age=90.
        ctx.header(HttpHeaderNames.CACHE_CONTROL, "max-age=" + Math.max(1L, cacheFor.getSeconds()));
    }

    public static String clientAddress(Context ctx) {
        // The x-forwarded-for value is returned whole, so a proxied request may yield a
        // comma-separated list; an empty header falls back to the socket's remote host.
        return ctx.header(forwardedForHeader)
            .map(Strings::emptyToNull)
            .orElseGet(() -> ctx.getRequest().getRemoteAddress().getHost());
    }

    public static void disableResponseBuffering(Context ctx) {
        disableBuffering(ctx.getResponse().getHeaders());
    }

    public static void disableBuffering(MutableHeaders headers) {
        headers.set(bufferingHeader, noValue);
    }

    /**
     * Acts as a handler step: after tagging, it passes control to the next handler, so the caller
     * must not also send a response.
     */
    public static void tagResponse(Context ctx, String tag) {
        ctx.header(cacheTagHeader, tag);
        ctx.next();
    }

    public static boolean isBufferingDisabled(Headers headers) {
        // Matches only the exact, case-sensitive value no.
        return headers.contains(bufferingHeader) && headers.get(bufferingHeader).contentEquals(noValue);
    }

    public static Headers withoutHeaders(Headers headers, CharSequence... except) {
        // Works on a copy, so removal leaves the given headers unchanged.
        HttpHeaders copied = headers.getNettyHeaders().copy();
        for (CharSequence sequence : except) {
            copied.remove(sequence);
        }
        return new NettyHeadersBackedHeaders(copied);
    }

    public static String describeHeaders(Headers headers) {
        Iterator<Map.Entry<String, String>> iterator = headers.getNettyHeaders().iteratorAsString();
        StringBuilder builder = new StringBuilder();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            builder.append(entry.getKey())
                .append(": ")
                .append(entry.getValue())
                .append(", ");
        }
        // Drops the trailing ", ": headers a=1 and b=2 give "a: 1, b: 2", and no headers give an
        // empty string.
        if (builder.length() >= 2) {
            builder.setLength(builder.length() - 2);
        }
        return builder.toString();
    }
}
