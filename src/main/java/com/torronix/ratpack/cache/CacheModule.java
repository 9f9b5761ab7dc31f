/*
 * Installs the Ratpack and metrics modules, binds the cache factory, and adds a metrics
 * contributor to the injector's multibound set.
 */
package com.torronix.ratpack.cache;

import com.codahale.metrics.MetricRegistry;
import com.google.inject.multibindings.ProvidesIntoSet;
import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.core.RatpackModule;

import ratpack.exec.Operation;

public final class CacheModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new RatpackModule());
        install(new com.torronix.ratpack.metrics.core.MetricsModule());
        bind(CacheFactory.class);
    }

    @ProvidesIntoSet
    static com.torronix.ratpack.metrics.core.MetricsContributor metricsListener() {
        return new com.torronix.ratpack.metrics.core.MetricsContributor() {
            @Override
            public Operation createOperation(MetricRegistry metricRegistry) {
                // Operation.of defers the work until the operation runs; it then copies the gauges
                // of the factory returned by getDefault into the given registry.
                return Operation.of(() -> CacheFactory.registerMetrics(metricRegistry));
            }
        };
    }

}
