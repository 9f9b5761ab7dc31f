/*
 * Wires execution monitoring: the modules it depends on, the feature switch, the monitor and its
 * metrics.
 */
package com.torronix.ratpack.exec.monitoring;

import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.core.RatpackModule;
import com.torronix.ratpack.feature.ConfigurableFeature;
import com.torronix.ratpack.metrics.core.MetricsContributor;
import com.torronix.ratpack.metrics.core.MetricsModule;

/**
 * The execution monitor (on by default; {@code features.executionMonitoring.enabled: false} turns it
 * off), as a Ratpack service, exec initializer and interceptor and a metrics contributor.
 */
public final class ExecutionMonitoringModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new RatpackModule());
        install(new MetricsModule());
        // The key is executionMonitoring, from the interface name without its Feature suffix; an
        // explicit config value overrides the on default.
        ConfigurableFeature.of(ExecutionMonitoringFeature.class, binder(), spec -> spec.enabledByDefault());
        bind(ExecutionMonitor.class);
        // Registers ExecutionMonitor with the metrics through a provider binding.
        MetricsContributor.bindProvider(binder(), ExecutionMonitor.class);
    }
}
