/*
 * Registers the execution drainer and makes Cancellable.CURRENT the fallback Cancellable binding,
 * which an OptionalBinder setBinding, such as CancellationModule's, replaces.
 */
package com.torronix.ratpack.exec.cancel;

import com.google.inject.multibindings.OptionalBinder;
import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.exec.shutdown.ShutdownModule;

public final class CancellationDefaultModule extends GuiceModule {
    @Override
    protected void configure() {
        install(new ShutdownModule());
        OptionalBinder.newOptionalBinder(binder(), Cancellable.class)
            .setDefault()
            .toInstance(Cancellable.CURRENT);
    }
}
