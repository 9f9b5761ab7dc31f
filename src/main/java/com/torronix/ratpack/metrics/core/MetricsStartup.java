/*
 * Registers all contributed metrics when the server starts, by running each contributor's
 * operation against the shared registry.
 */
package com.torronix.ratpack.metrics.core;

import com.codahale.metrics.MetricRegistry;
import com.torronix.ratpack.exec.ExecOperations;
import com.torronix.ratpack.exec.shutdown.ShutdownAware;

import java.util.Set;

import javax.inject.Inject;

import ratpack.service.DependsOn;
import ratpack.service.StartEvent;

/**
 * Orders this service after any services of type MetricsContributor, so those are started before
 * their metrics are registered.
 */
@DependsOn(MetricsContributor.class)
public final class MetricsStartup implements ShutdownAware {

    private final MetricRegistry metricRegistry;
    private final Set<MetricsContributor> contributors;

    @Inject
    MetricsStartup(MetricRegistry metricRegistry, Set<MetricsContributor> contributors) {
        this.metricRegistry = metricRegistry;
        this.contributors = contributors;
    }

    @Override
    public void onStart(StartEvent event) {
        // Ratpack operations are lazy; then() starts the combined operation, and without it no
        // contributor would register anything.
        ExecOperations.runAll(contributors, contributor -> contributor.createOperation(metricRegistry)).then();
    }
}
