/*
 * Wires up metric reporting by registering the reporter feature with an enablement rule, mounting
 * the metrics routes and binding the lifecycle service. When the feature is enabled, the provider
 * builds one reporter from the feature's configuration, either StatsD or Graphite (plain or
 * pickled). Every reporter converts rates to per second and durations to milliseconds, and is
 * filtered by the configured include and exclude lists. MetricsReporterLifecycle then starts and
 * stops it.
 */
package com.torronix.ratpack.metrics.reporter;

import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.ScheduledReporter;
import com.codahale.metrics.graphite.Graphite;
import com.codahale.metrics.graphite.GraphiteReporter;
import com.codahale.metrics.graphite.GraphiteSender;
import com.codahale.metrics.graphite.PickledGraphite;
import com.google.inject.Provides;
import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.feature.FeatureBinder;
import com.torronix.ratpack.feature.ReporterFeatureModule;
import com.torronix.ratpack.internalinfo.ChainAction;
import com.readytalk.metrics.StatsDReporter;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public final class MetricsReporterModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new ReporterFeatureModule());
        FeatureBinder.of(MetricsReporterFeature.class, binder(), it -> it.enablement()
            .onlyIf(conf -> {
                // The feature can be enabled only with a non-blank host and a non-zero port; a
                // missing host counts as blank through the empty default.
                boolean canEnableFeature = !StringUtils.isBlank(conf.host().orElse("")) && (conf.port() != 0);
                return canEnableFeature;
            })
        );

        ChainAction.register(binder(), MetricsRoutes.class);

        bind(MetricsReporterLifecycle.class);
    }

    @Provides
    static Optional<ScheduledReporter> reporterIfEnabled(MetricsReporterFeature feature, MetricRegistry metricRegistry) {
        if (!feature.isEnabled()) {
            return Optional.empty();
        }
        // STATSD picks the StatsD reporter; every other type, PICKLE included, goes to the
        // Graphite reporter, whose sender is chosen below.
        return Optional.of(
            feature.conf().type() == MetricsReporterConfig.ReporterType.STATSD
                ? createStatsDReporter(feature.conf(), metricRegistry)
                : createGraphiteReporter(feature.conf(), metricRegistry)
        );
    }

    private static ScheduledReporter createGraphiteReporter(MetricsReporterConfig reportingConfig, MetricRegistry metricRegistry) {
        return GraphiteReporter.forRegistry(metricRegistry)
            .convertRatesTo(TimeUnit.SECONDS)
            .convertDurationsTo(TimeUnit.MILLISECONDS)
            .filter(ReporterMetricFilter.create(reportingConfig.includes(), reportingConfig.excludes()))
            .prefixedWith(reportingConfig.prefix())
            .build(createGraphiteSender(reportingConfig));
    }

    private static GraphiteSender createGraphiteSender(MetricsReporterConfig reportingConfig) {
        // PICKLE sends batches with the pickled Graphite protocol, and any other type uses the
        // plaintext Graphite sender; orElseThrow fails if no host is configured, which the
        // enablement rule above requires.
        if (reportingConfig.type() == MetricsReporterConfig.ReporterType.PICKLE) {
            return new PickledGraphite(reportingConfig.host().orElseThrow(), reportingConfig.port());
        } else {
            return new Graphite(reportingConfig.host().orElseThrow(), reportingConfig.port());
        }
    }

    private static ScheduledReporter createStatsDReporter(MetricsReporterConfig reportingConfig, MetricRegistry metricRegistry) {
        return StatsDReporter.forRegistry(metricRegistry)
            .convertRatesTo(TimeUnit.SECONDS)
            .convertDurationsTo(TimeUnit.MILLISECONDS)
            .filter(ReporterMetricFilter.create(reportingConfig.includes(), reportingConfig.excludes()))
            .prefixedWith(reportingConfig.prefix())
            .build(
                reportingConfig.host().orElseThrow(),
                reportingConfig.port()
            );
    }

}
