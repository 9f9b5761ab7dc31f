/*
 * Declares an empty multibinder set of HealthCheckProvider, so the set can be injected even when
 * no provider is bound.
 */
package com.torronix.ratpack.health.checks;

import com.google.inject.multibindings.Multibinder;
import com.torronix.guice.GuiceModule;

public final class HealthCheckModule extends GuiceModule {
    @Override
    protected void configure() {
        Multibinder.newSetBinder(binder(), HealthCheckProvider.class);
    }
}
