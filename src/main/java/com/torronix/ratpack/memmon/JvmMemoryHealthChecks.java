/*
 * Exposes JVM memory state as two Ratpack health checks and two gauges, backed by a MemoryMonitor
 * whose lifetime follows the service. onStart obtains a monitor from the provider, and onStop
 * closes it and clears the field. While no monitor is held, healthChecks returns an empty list and
 * the metrics operation registers nothing.
 */
package com.torronix.ratpack.memmon;

import com.codahale.metrics.MetricRegistry;
import com.google.common.collect.ImmutableList;
import com.torronix.nullability.Nullable;
import com.torronix.ratpack.exec.shutdown.ShutdownAware;
import com.torronix.ratpack.health.checks.HealthCheckProvider;
import com.torronix.ratpack.metrics.core.MetricsContributor;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collection;
import java.util.Optional;
import java.util.function.DoubleSupplier;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.health.HealthCheck;
import ratpack.service.StartEvent;
import ratpack.service.StopEvent;

@Singleton
@SuppressFBWarnings(value = "SECFSM", justification = "String format parameters are local only.")
final class JvmMemoryHealthChecks implements
    ShutdownAware,
    HealthCheckProvider,
    MetricsContributor {

    static final String GC_HEAP_PRESSURE_CHECK = "JvmGcHeapPressure";
    static final String LOW_POOL_MEMORY_CHECK = "JvmLowPoolMemory";

    private final JvmMemoryMonitoringConfig config;
    private final Provider<MemoryMonitor> monitorProvider;

    /**
     * Volatile because start and stop events write it while health-check and metrics calls read
     * it.
     */
    @Nullable
    private volatile MemoryMonitor monitor;

    @Inject
    JvmMemoryHealthChecks(
        JvmMemoryMonitoringConfig config,
        Provider<MemoryMonitor> monitorProvider
    ) {
        this.config = config;
        this.monitorProvider = monitorProvider;
    }

    @Override
    public Operation createOperation(MetricRegistry metricRegistry) {
        return Operation.of(() -> Optional
            .ofNullable(monitor)
            .ifPresent(c -> {
                // The outer lambda supplies the gauge and the inner one reads the monitor on every
                // sample, scaling the fraction to a percentage.
                metricRegistry.gauge("memmon.gcOverhead", () -> () -> c.getGcOverhead() * 100);
                metricRegistry.gauge("memmon.oldGenPoolUsedAfterGc", () -> () -> c.getOldGenPoolUsedAfterGc() * 100);
            })
        );
    }

    @Override
    public void onStart(StartEvent event) {
        this.monitor = monitorProvider.get();
    }

    @Override
    public void onStop(StopEvent event) {
        Optional.ofNullable(monitor).ifPresent(MemoryMonitor::close);
        this.monitor = null;
    }

    @Override
    public Collection<HealthCheck> healthChecks() {
        // Each check is bound to the monitor held at the time of this call and does not read the
        // field again later.
        return Optional
            .ofNullable(monitor)
            .map(c -> ImmutableList.of(
                createHealthCheck(
                    GC_HEAP_PRESSURE_CHECK,
                    config.gcOverheadThresholdPercentage,
                    "GC overhead at %d%%",
                    c::getGcOverhead
                ),
                createHealthCheck(
                    LOW_POOL_MEMORY_CHECK,
                    config.lowPoolMemoryThresholdPercentage,
                    "Old gen pool memory after last GC at %d%%",
                    c::getOldGenPoolUsedAfterGc
                )
            ))
            .orElseGet(ImmutableList::of);
    }

    private static HealthCheck createHealthCheck(String name, int percentageThreshold, String messageFormat, DoubleSupplier value) {
        return HealthCheck.of(name, r -> {
            // The cast truncates toward zero, so 0.499 reports 49. A value equal to the threshold
            // is unhealthy: with threshold 90, a reading of 0.9 gives 90 and fails the strict
            // less-than test.
            int asPercentage = (int) (value.getAsDouble() * 100);
            String message = String.format(messageFormat, asPercentage);
            return Promise
                .value(asPercentage < percentageThreshold ? HealthCheck.Result.healthy(message) : HealthCheck.Result.unhealthy(message));
        });
    }
}
