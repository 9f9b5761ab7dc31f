/*
 * Replaces the default Cancellable with the ServerCancellationSignal singleton, so cancellation
 * follows server stop or the shutdown hook it registers rather than the current token.
 */
package com.torronix.ratpack.exec.cancel;

import com.google.inject.multibindings.OptionalBinder;
import com.torronix.guice.GuiceModule;

public final class CancellationModule extends GuiceModule {
    @Override
    protected void configure() {
        install(new CancellationDefaultModule());
        bind(ServerCancellationSignal.class);
        OptionalBinder.newOptionalBinder(binder(), Cancellable.class)
            .setBinding()
            .to(ServerCancellationSignal.class);
    }
}
