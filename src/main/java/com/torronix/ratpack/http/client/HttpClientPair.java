/*
 * Interface for reaching one client two ways, so callers choose per request whether traffic
 * bypasses the proxy.
 */
package com.torronix.ratpack.http.client;

import ratpack.http.client.HttpClient;

/**
 * Two views of one HTTP client: the raw client, which connects directly, and the client that sends
 * its requests through the configured proxy (the raw client itself when no proxy is configured).
 */
public interface HttpClientPair {

    HttpClient getRawClient();

    HttpClient getProxiedClient();
}
