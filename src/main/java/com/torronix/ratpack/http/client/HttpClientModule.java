/*
 * Binds Ratpack's HttpClient through a provider scoped as a singleton, so every injection of
 * HttpClient gets that provider's one lazily built client.
 */
package com.torronix.ratpack.http.client;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import ratpack.http.client.HttpClient;

/**
 * Provides Ratpack's HTTP client, one per injector.
 */
public class HttpClientModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(HttpClientProvider.class).in(Singleton.class);
        bind(HttpClient.class).toProvider(HttpClientProvider.class);
    }
}
