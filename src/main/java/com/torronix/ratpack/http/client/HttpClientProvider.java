/*
 * Lazily builds one Ratpack HttpClient and hands the same instance to every get until close. Both
 * methods lock the provider, so concurrent first calls build only one client.
 */
package com.torronix.ratpack.http.client;

import javax.inject.Provider;

import ratpack.http.client.HttpClient;
import ratpack.util.Exceptions;

/**
 * Creates one Ratpack HTTP client on first use and closes it on close.
 */
public class HttpClientProvider implements Provider<HttpClient>, AutoCloseable {

    private HttpClient httpClient;

    @Override
    public synchronized HttpClient get() {
        if (httpClient == null) {
            // Built outside any execution, so it resolves addresses with the JDK.
            httpClient = Exceptions.uncheck(() -> HttpClient.of(spec -> spec.useJdkAddressResolver()));
        }
        return httpClient;
    }

    @Override
    public synchronized void close() {
        if (httpClient != null) {
            httpClient.close();
            // Clearing the field lets a later get build a fresh client instead of returning the
            // closed one.
            httpClient = null;
        }
    }
}
