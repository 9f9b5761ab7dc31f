/*
 * Guice module that only binds AssetHandler so it can be injected.
 */
package com.torronix.ratpack.asset;

import com.torronix.guice.GuiceModule;

public final class AssetModule extends GuiceModule {

    @Override
    protected void configure() {
        bind(AssetHandler.class);
    }
}
