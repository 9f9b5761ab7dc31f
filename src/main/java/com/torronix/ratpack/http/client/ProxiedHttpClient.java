/*
 * Holds a copy of the given client set up with the proxy's host, port and bypass list. Every
 * request method, setting getter and close is forwarded to that copy, and nothing is done per
 * request.
 */
package com.torronix.ratpack.http.client;

import io.netty.buffer.ByteBufAllocator;

import java.net.URI;
import java.time.Duration;

import ratpack.exec.Promise;
import ratpack.func.Action;
import ratpack.http.client.HttpClient;
import ratpack.http.client.HttpClientSpec;
import ratpack.http.client.Proxy;
import ratpack.http.client.ReceivedResponse;
import ratpack.http.client.RequestSpec;
import ratpack.http.client.StreamedResponse;
import ratpack.util.Exceptions;

/**
 * An HTTP client that sends its requests through the configured proxy, except to the hosts of
 * {@code noProxyHosts} (a pattern may start or end with {@code *}). It is a copy of the wrapped
 * client, with the same settings, whose connections tunnel through the proxy (HTTP CONNECT). Ratpack's
 * client connects to a proxy in plain HTTP and sends it no credentials, so {@code scheme},
 * {@code username} and {@code password} are not used. Closing it closes the copy, not the wrapped
 * client.
 */
public final class ProxiedHttpClient implements HttpClient {

    private final HttpClient delegate;

    public ProxiedHttpClient(HttpClient client, HttpClientProxyConfig proxyConfig) {
        // A config without a host throws NoSuchElementException here, so create this only when a
        // proxy host is set.
        String host = proxyConfig.getHost().orElseThrow();
        // copyWith keeps the wrapped client's pool, timeouts and limits and only adds the proxy.
        // Exceptions.uncheck rethrows any checked exception from copying unchecked, so
        // construction may fail with it.
        this.delegate = Exceptions.uncheck(() -> client.copyWith(spec -> spec.proxy(proxy -> proxy
            .host(host)
            .port(proxyConfig.getPort())
            .nonProxyHosts(proxyConfig.getNoProxyHosts()))));
    }

    @Override
    public Promise<ReceivedResponse> get(URI uri, Action<? super RequestSpec> action) {
        return delegate.get(uri, action);
    }

    @Override
    public Promise<ReceivedResponse> post(URI uri, Action<? super RequestSpec> action) {
        return delegate.post(uri, action);
    }

    @Override
    public Promise<ReceivedResponse> request(URI uri, Action<? super RequestSpec> action) {
        return delegate.request(uri, action);
    }

    @Override
    public Promise<StreamedResponse> requestStream(URI uri, Action<? super RequestSpec> action) {
        return delegate.requestStream(uri, action);
    }

    /**
     * The new client is copied from the proxied copy, so it keeps the proxy settings unless the
     * action replaces them.
     */
    @Override
    public HttpClient copyWith(Action<? super HttpClientSpec> action) throws Exception {
        return delegate.copyWith(action);
    }

    @Override
    public ByteBufAllocator getByteBufAllocator() {
        return delegate.getByteBufAllocator();
    }

    @Override
    public int getPoolSize() {
        return delegate.getPoolSize();
    }

    @Override
    public int getPoolQueueSize() {
        return delegate.getPoolQueueSize();
    }

    @Override
    public Duration getIdleTimeout() {
        return delegate.getIdleTimeout();
    }

    @Override
    public Duration getReadTimeout() {
        return delegate.getReadTimeout();
    }

    @Override
    public Duration getConnectTimeout() {
        return delegate.getConnectTimeout();
    }

    @Override
    public int getMaxContentLength() {
        return delegate.getMaxContentLength();
    }

    @Override
    public int getMaxResponseChunkSize() {
        return delegate.getMaxResponseChunkSize();
    }

    @Override
    public Proxy getProxy() {
        // Reports the proxy set in the constructor, not the proxy of the client passed in.
        return delegate.getProxy();
    }

    @Override
    public void close() {
        // Releases only the copy's resources; the client passed to the constructor stays open and
        // must still be closed by whoever owns it.
        delegate.close();
    }
}
