package com.torronix.ratpack.metrics.reporter;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.ConfigurableFeature;

/**
 * Sends the metrics to a Graphite or StatsD server; available once a host and port are configured.
 */
@KeepName
public interface MetricsReporterFeature extends ConfigurableFeature<MetricsReporterConfig> {
}
