/*
 * Contributes standard Dropwizard JVM metric sets to the shared registry. The provider adds one
 * contributor whose operation registers buffer pool, garbage collector, thread state and memory
 * usage gauges. The operation runs once at startup through MetricsStartup.
 */
package com.torronix.ratpack.metrics.jvm;

import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.jvm.BufferPoolMetricSet;
import com.codahale.metrics.jvm.GarbageCollectorMetricSet;
import com.codahale.metrics.jvm.MemoryUsageGaugeSet;
import com.codahale.metrics.jvm.ThreadStatesGaugeSet;
import com.google.inject.multibindings.ProvidesIntoSet;
import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.metrics.core.MetricsContributor;
import com.torronix.ratpack.metrics.core.MetricsModule;

import java.lang.management.ManagementFactory;

import javax.inject.Singleton;

import ratpack.exec.Operation;

/**
 * Provides and registers {@link com.codahale.metrics.MetricSet metric sets} about general JVM metrics.
 */
public final class JvmMetricsModule extends GuiceModule {

    @Override
    protected void configure() {
        // Brings in the core module so the registry and contributor set exist even if nothing else
        // installs them.
        install(new MetricsModule());
    }

    /**
     * Nothing touches the registry until startup, because the metric sets are created only when
     * the operation runs.
     */
    @Singleton
    @ProvidesIntoSet
    static MetricsContributor provideJvmMetrics() {
        return new MetricsContributor() {

            @Override
            public Operation createOperation(MetricRegistry metricRegistry) {
                return Operation.of(() -> {
                    // Buffer pool gauges are read through the platform MBean server.
                    metricRegistry.registerAll(new BufferPoolMetricSet(ManagementFactory.getPlatformMBeanServer()));
                    metricRegistry.registerAll(new GarbageCollectorMetricSet());
                    // Only the thread gauges get a prefix; the others use their own names, which
                    // must not clash with metrics already in the registry.
                    metricRegistry.registerAll("threads", new ThreadStatesGaugeSet());
                    metricRegistry.registerAll(new MemoryUsageGaugeSet());
                });
            }
        };
    }

}
