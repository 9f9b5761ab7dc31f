package com.torronix.ratpack.integration;

/**
 * The Ratpack module under the name some callers import; see
 * {@link com.torronix.ratpack.core.RatpackModule}.
 */
public final class RatpackModule extends com.torronix.ratpack.core.RatpackModule {
}
