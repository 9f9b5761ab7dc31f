/*
 * Gives modules a way to add metrics that are registered in the MetricRegistry at startup. Each
 * contributor joins a Guice set binding, and MetricsStartup runs every contributor's operation
 * once.
 */
package com.torronix.ratpack.metrics.core;

import com.codahale.metrics.MetricRegistry;
import com.google.inject.Binder;
import com.google.inject.binder.LinkedBindingBuilder;
import com.google.inject.multibindings.Multibinder;

import ratpack.exec.Operation;

/**
 * Enables to contribute metrics in other modules. Contributions are registered in the
 * {@link MetricRegistry} on startup.
 */
public interface MetricsContributor {

    /**
     * Does nothing by default, so a contributor that registers its metrics elsewhere need not
     * override it.
     */
    default Operation createOperation(MetricRegistry metricRegistry) {
        return Operation.noop();
    }

    /**
     * Each call adds one more element to the contributor set, so several modules can contribute
     * independently.
     */
    static LinkedBindingBuilder<MetricsContributor> newBindingBuilder(Binder binder) {
        return Multibinder.newSetBinder(binder, MetricsContributor.class).addBinding();
    }

    static void bindProvider(Binder binder, Class<? extends MetricsContributor> metricsProviderClass) {
        newBindingBuilder(binder).to(metricsProviderClass);
    }
}
