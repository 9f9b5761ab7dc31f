/*
 * Binds KeepAliveRenderer to its default implementation and installs the execution id bindings
 * that implementation injects.
 */
package com.torronix.ratpack.keepalive;

import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.exec.logging.ids.ExecutionIdsModule;

public final class KeepAliveModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new ExecutionIdsModule());

        bind(KeepAliveRenderer.class).to(DefaultKeepAliveRenderer.class);
    }

}
