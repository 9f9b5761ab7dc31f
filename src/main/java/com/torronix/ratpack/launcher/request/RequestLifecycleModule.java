/*
 * Only installs LifecycleModule, so depending on this module brings in the lifecycle bindings
 * without adding any of its own.
 */
package com.torronix.ratpack.launcher.request;

import com.torronix.enterprise.lifecycle.LifecycleModule;
import com.torronix.guice.GuiceModule;

/**
 * The lifecycle events (startup and shutdown operations) and their dispatcher.
 */
public final class RequestLifecycleModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new LifecycleModule());
    }
}
