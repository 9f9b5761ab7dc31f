/*
 * Guice module that installs the event dispatcher and registers the startup and shutdown lifecycle
 * events with the binder.
 */
package com.torronix.enterprise.lifecycle;

import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.event.Event;
import com.torronix.ratpack.event.EventDispatcherModule;

public final class LifecycleModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new EventDispatcherModule());

        Event.register(binder(), StartupOperation.class);
        Event.register(binder(), ShutdownOperation.class);
    }

}
