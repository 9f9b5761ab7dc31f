/*
 * Serves the metric registry as pretty-printed JSON at GET metrics. An optional last path segment
 * holding a comma-separated list of name fragments narrows the output.
 */
package com.torronix.ratpack.metrics.reporter;

import com.codahale.metrics.MetricRegistry;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Maps;
import com.torronix.ratpack.internalinfo.ChainAction;

import java.util.TreeMap;

import javax.inject.Inject;

import ratpack.handling.Chain;
import ratpack.jackson.Jackson;

final class MetricsRoutes implements ChainAction {

    private final MetricRegistry metricRegistry;
    private final ObjectMapper objectMapper;

    @Inject
    MetricsRoutes(MetricRegistry metricRegistry, ObjectMapper objectMapper) {
        this.metricRegistry = metricRegistry;
        this.objectMapper = objectMapper;
    }

    @Override
    public void execute(Chain chain) {
        chain.get("metrics/:filter?", context -> {
            String filter = context.getAllPathTokens().get("filter");
            context.render(
                Jackson.json(
                    new TreeMap<>(Maps.filterKeys(metricRegistry.getMetrics(), pathFilter(filter))),
                    objectMapper.writer(new DefaultPrettyPrinter())
                )
            );
        });
    }

    /**
     * A null token, as when the optional segment is absent, matches every metric. Otherwise a name
     * matches if it contains any fragment, so "jvm,http" keeps "jvm.memory.used" and
     * "http.requests" and drops "db.pool".
     */
    private static Predicate<String> pathFilter(String filterToken) {
        if (filterToken == null) {
            return Predicates.alwaysTrue();
        }
        final String[] filters = filterToken.split(",");
        return metricName -> {
            for (String filter : filters) {
                if (metricName.contains(filter)) {
                    return true;
                }
            }
            return false;
        };
    }
}
