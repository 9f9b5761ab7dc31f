/*
 * Installs RatpackModule and binds AppMetaService as one eager singleton, created when the
 * injector starts rather than on first use.
 */
package com.torronix.ratpack.appmeta.runtime;

import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.core.RatpackModule;

public final class AppMetaModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new RatpackModule());
        bind(AppMetaService.class).asEagerSingleton();
    }

}
