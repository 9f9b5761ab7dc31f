/*
 * Starts and stops the optional scheduled metrics reporter together with the Ratpack service
 * lifecycle, and @DependsOn makes it start only after MetricsStartup. When no reporter is present,
 * both hooks do nothing.
 */
package com.torronix.ratpack.metrics.reporter;

import com.codahale.metrics.ScheduledReporter;
import com.google.inject.Inject;
import com.torronix.ratpack.exec.shutdown.ShutdownAware;
import com.torronix.ratpack.metrics.core.MetricsStartup;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import ratpack.service.DependsOn;
import ratpack.service.StartEvent;
import ratpack.service.StopEvent;

@DependsOn(MetricsStartup.class)
final class MetricsReporterLifecycle implements ShutdownAware {

    private final Optional<ScheduledReporter> reporter;
    private final MetricsReporterConfig config;

    @Inject
    MetricsReporterLifecycle(Optional<ScheduledReporter> reporter, MetricsReporterConfig config) {
        this.reporter = reporter;
        this.config = config;
    }

    @Override
    public void onStart(StartEvent event) {
        // The interval is passed in nanoseconds so that a Duration finer than seconds keeps its
        // precision, e.g. 1500 ms becomes 1,500,000,000 ns.
        reporter.ifPresent(scheduledReporter -> scheduledReporter.start(config.interval().toNanos(), TimeUnit.NANOSECONDS));
    }

    @Override
    public void onStop(StopEvent event) {
        reporter.ifPresent(ScheduledReporter::stop);
    }

}
