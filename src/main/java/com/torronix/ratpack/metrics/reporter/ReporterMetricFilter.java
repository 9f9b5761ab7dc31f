/*
 * Builds a Dropwizard Metrics MetricFilter that picks metrics by substrings of their names.
 */
package com.torronix.ratpack.metrics.reporter;

import com.codahale.metrics.MetricFilter;

import java.util.List;

/**
 * Which metrics are reported: with includes, only names containing one of them; never names
 * containing one of the excludes.
 */
final class ReporterMetricFilter {

    static MetricFilter create(List<String> includes, List<String> excludes) {
        // The metric itself is never looked at, and excludes win: with includes jvm and excludes
        // jvm.gc, jvm.memory.used passes but jvm.gc.count does not.
        return (name, metric) -> (includes.isEmpty() || includes.stream().anyMatch(name::contains))
            && excludes.stream().noneMatch(name::contains);
    }

    private ReporterMetricFilter() {
    }
}
