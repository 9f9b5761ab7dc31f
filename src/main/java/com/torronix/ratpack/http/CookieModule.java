/*
 * Binds the execution initializer that secures outgoing cookies.
 */
package com.torronix.ratpack.http;

import com.torronix.guice.GuiceModule;

public final class CookieModule extends GuiceModule {
    @Override
    protected void configure() {
        bind(SecureCookieInitializer.class);
    }
}
