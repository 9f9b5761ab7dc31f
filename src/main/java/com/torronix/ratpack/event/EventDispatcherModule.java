/*
 * Makes the singleton DefaultEventDispatcher the implementation injected for EventDispatcher.
 */
package com.torronix.ratpack.event;

import com.torronix.guice.GuiceModule;

public final class EventDispatcherModule extends GuiceModule {
    @Override
    protected void configure() {
        bind(EventDispatcher.class).to(DefaultEventDispatcher.class);
    }
}
