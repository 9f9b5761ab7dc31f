/*
 * Exposes the shared Dropwizard registry through a Prometheus CollectorRegistry.
 */
package com.torronix.ratpack.metrics.prometheus;

import com.codahale.metrics.MetricRegistry;
import com.google.inject.Provides;
import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.metrics.core.MetricsModule;

import io.prometheus.client.CollectorRegistry;
import io.prometheus.client.dropwizard.DropwizardExports;

import javax.inject.Singleton;

/**
 * Exports all registered metrics in Prometheus format.
 */
public final class PrometheusModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new MetricsModule());
    }

    @Provides
    @Singleton
    static CollectorRegistry provideCollectorRegistry(MetricRegistry metricRegistry) {
        // A new registry is used rather than the Prometheus default one, so only these metrics
        // appear in it.
        CollectorRegistry collectorRegistry = new CollectorRegistry();
        // DropwizardExports reads the registry on each collection, so metrics registered later are
        // exported as well.
        collectorRegistry.register(new DropwizardExports(metricRegistry));
        return collectorRegistry;
    }

}
