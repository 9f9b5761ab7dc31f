/*
 * Supplies one shared MetricRegistry and sets up the contributor set and the service that fills
 * the registry at startup.
 */
package com.torronix.ratpack.metrics.core;

import com.codahale.metrics.MetricRegistry;
import com.google.inject.Provides;
import com.google.inject.multibindings.Multibinder;
import com.torronix.guice.GuiceModule;

import javax.inject.Singleton;

/**
 * Provides a {@link MetricRegistry}.
 */
public final class MetricsModule extends GuiceModule {

    @Override
    protected void configure() {
        bind(MetricsStartup.class);
        // Declaring the set here keeps it injectable, as an empty set, even when no module adds a
        // contributor.
        Multibinder.newSetBinder(binder(), MetricsContributor.class);
    }

    @Provides
    @Singleton
    static MetricRegistry provideMetricRegistry() {
        return new MetricRegistry();
    }

}
