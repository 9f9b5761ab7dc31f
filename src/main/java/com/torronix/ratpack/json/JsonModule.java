/*
 * Supplies one ObjectMapper per injector, created by the config mappers and shared by every
 * consumer.
 */
package com.torronix.ratpack.json;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Provides;
import com.torronix.enterprise.config.ConfigMappers;
import com.torronix.guice.GuiceModule;

import javax.inject.Singleton;

/**
 * The object mapper requests render and parse JSON with: the config mapper's, so dates and
 * durations are written as text and the same types are understood.
 */
public final class JsonModule extends GuiceModule {

    /**
     * No bindings of its own; the provider method does the work.
     */
    @Override
    protected void configure() {
    }

    @Provides
    @Singleton
    static ObjectMapper provideObjectMapper() {
        return ConfigMappers.createObjectMapper();
    }
}
