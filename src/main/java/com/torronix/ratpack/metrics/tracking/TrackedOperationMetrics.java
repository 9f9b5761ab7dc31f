/*
 * Publishes a 0 or 1 gauge per tracked operation, reading running flags from every bound
 * TrackedOperationSource. A map from name to flag is rebuilt on construction and on each periodic
 * tick. The gauges read that map rather than asking the sources directly.
 */
package com.torronix.ratpack.metrics.tracking;

import com.codahale.metrics.MetricRegistry;
import com.torronix.enterprise.java.concurrent.Futures;
import com.torronix.enterprise.java.concurrent.SettableValue;
import com.torronix.ratpack.metrics.core.Metrics;
import com.torronix.ratpack.metrics.core.MetricsContributor;
import com.torronix.ratpack.scheduling.periodic.PeriodicTask;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.exec.ExecController;

/**
 * Periodically checks the state of tracked background operations to determine if they are
 * {@link TrackedOperation#isRunning running} or not.
 *
 * The state is recorded as a metric i.e. logicalOperation.some-operation:1 while running, where the
 * operation is provided by a {@link TrackedOperationSource}
 */
@Singleton
public final class TrackedOperationMetrics extends PeriodicTask implements MetricsContributor {

    private static final String METRIC_PREFIX = "logicalOperation.";

    private final Set<TrackedOperationSource> trackedOps;
    /**
     * Latest snapshot of running flags by name; each refresh replaces it whole.
     */
    private final SettableValue<Map<String, Boolean>> runningState = Futures.newSettable();

    @Inject
    @SuppressWarnings("UnstableApiUsage")
    public TrackedOperationMetrics(
        ExecController execController,
        MetricRegistry metricRegistry,
        Set<TrackedOperationSource> trackedOps,
        TrackedOperationsModule.UpdateConfig config
    ) {
        // The tick interval comes from UpdateConfig, which is 60 seconds unless another module
        // overrides it.
        super("tracked-background-operation-metrics-recording", execController, config.updateInterval);
        this.trackedOps = trackedOps;
        // Filled before gauges are registered so that no gauge reads an unset value. Gauges exist
        // only for the operations the sources report at this moment; names that appear later get
        // no metric.
        refreshState();
        trackedOperations().forEach(op -> metricRegistry
            .register(METRIC_PREFIX + op.name, Metrics
                .gaugeOf(() -> runningState.get().get(op.name) ? 1 : 0)));
    }

    @Override
    protected void onTick() {
        refreshState();
    }

    private Stream<TrackedOperation> trackedOperations() {
        return trackedOps.stream()
            .map(TrackedOperationSource::getTrackedOperations)
            .flatMap(Collection::stream);
    }

    private void refreshState() {
        // Collectors.toMap throws IllegalStateException if two sources report the same operation
        // name.
        runningState.set(trackedOperations()
            .collect(Collectors.toMap(op -> op.name, op -> op.isRunning)));
    }
}
