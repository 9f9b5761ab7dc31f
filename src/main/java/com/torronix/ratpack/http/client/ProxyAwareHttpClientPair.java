/*
 * Holds two HTTP clients, both built once at injection. The raw client is kept as given. The
 * proxied client wraps it in a ProxiedHttpClient only when a proxy host is configured. Otherwise
 * both getters return the same instance.
 */
package com.torronix.ratpack.http.client;

import javax.inject.Inject;

import ratpack.http.client.HttpClient;

final class ProxyAwareHttpClientPair implements HttpClientPair {
    private final HttpClient rawClient;
    private final HttpClient proxiedClient;

    @Inject
    ProxyAwareHttpClientPair(HttpClient rawClient, HttpClientConfig httpClientConfig) {
        this.rawClient = rawClient;
        this.proxiedClient = wrapWithProxy(rawClient, httpClientConfig);
    }

    @Override
    public HttpClient getRawClient() {
        return rawClient;
    }

    @Override
    public HttpClient getProxiedClient() {
        return proxiedClient;
    }

    private static HttpClient wrapWithProxy(HttpClient client, HttpClientConfig httpClientConfig) {
        // Only the host decides; with no host, the scheme, port and credentials are ignored.
        boolean noProxyConfigured = httpClientConfig.getProxy().getHost().isEmpty();
        return noProxyConfigured ? client : new ProxiedHttpClient(client, httpClientConfig.getProxy());
    }
}
