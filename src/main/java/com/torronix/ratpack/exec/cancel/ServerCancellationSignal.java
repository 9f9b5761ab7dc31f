/*
 * Reports cancellation once the server stops or once the shutdown hook registered at start fires;
 * that hook also stops the server, and the volatile flag makes either write visible to threads
 * polling isCancelled.
 */
package com.torronix.ratpack.exec.cancel;

import com.torronix.logging.init.ShutdownHooks;
import com.torronix.nullability.Nullable;
import com.torronix.ratpack.exec.shutdown.ShutdownAware;

import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.server.RatpackServer;
import ratpack.service.StartEvent;
import ratpack.service.StopEvent;

@Singleton
final class ServerCancellationSignal implements ShutdownAware, Cancellable {
    private volatile boolean cancelled;
    @Nullable
    private AutoCloseable cancellationHandle;
    private final RatpackServer server;

    @Inject
    ServerCancellationSignal(RatpackServer server) {
        this.server = server;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void onStart(StartEvent event) {
        this.cancellationHandle = ShutdownHooks.register(() -> {
            cancelled = true;
            server.stop();
        });
    }

    @Override
    public void onStop(StopEvent event) throws Exception {
        cancelled = true;
        // Throws NullPointerException if onStart never ran, since the handle is only assigned
        // there.
        Objects.requireNonNull(cancellationHandle).close();
    }
}
