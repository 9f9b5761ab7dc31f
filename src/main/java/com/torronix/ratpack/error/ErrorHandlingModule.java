/*
 * A Guice module whose only binding is AppErrorHandler, making it injectable for the launcher.
 */
package com.torronix.ratpack.error;

import com.torronix.guice.GuiceModule;

/**
 * Binds the {@link AppErrorHandler}, which the launcher registers for server and client errors.
 */
public final class ErrorHandlingModule extends GuiceModule {

    @Override
    protected void configure() {
        bind(AppErrorHandler.class);
    }
}
