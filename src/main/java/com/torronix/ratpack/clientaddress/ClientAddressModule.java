/*
 * Guice module that installs the cache module and binds the client address parser and the handler
 * that uses it.
 */
package com.torronix.ratpack.clientaddress;

import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.cache.CacheModule;

public final class ClientAddressModule extends GuiceModule {
    @Override
    protected void configure() {
        install(new CacheModule());
        bind(ClientAddressParser.class);
        bind(ClientAddressHandler.class);
    }
}
