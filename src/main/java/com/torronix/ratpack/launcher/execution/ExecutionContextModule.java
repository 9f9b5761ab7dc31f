/*
 * Installs the cancellation bindings and adds an ExecInitializer to Ratpack's set, which Ratpack
 * runs as each execution starts.
 */
package com.torronix.ratpack.launcher.execution;

import com.google.inject.multibindings.ProvidesIntoSet;
import com.torronix.enterprise.java.cancellation.CancellationToken;
import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.exec.cancel.Cancellable;
import com.torronix.ratpack.exec.cancel.CancellationModule;

import javax.inject.Singleton;

import ratpack.exec.ExecInitializer;

/**
 * Gives every execution the app's cancellation token, so that
 * {@code com.torronix.enterprise.java.cancel.CancellationToken.current()} sees the server stop.
 */
public final class ExecutionContextModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new CancellationModule());
    }

    @ProvidesIntoSet
    @Singleton
    static ExecInitializer provideCancellationInitializer(Cancellable cancellable) {
        // Added under CancellationToken rather than Cancellable, so lookups by the token type in
        // the execution's registry find this one singleton.
        return execution -> execution.add(CancellationToken.class, cancellable);
    }
}
