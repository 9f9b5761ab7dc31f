/*
 * Keeps one histogram per bound key transaction type and routes each reported duration to the
 * matching one. The map is built once from the injected type set. At startup, createOperation
 * registers every histogram in the map, and onKeyTransaction only updates histograms that are
 * already in it.
 */
package com.torronix.ratpack.metrics.keytransaction;

import com.codahale.metrics.MetricRegistry;
import com.google.common.collect.ImmutableMap;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.ratpack.exec.ExecOperations;
import com.torronix.ratpack.metrics.core.MetricsContributor;

import java.time.Duration;
import java.util.Set;

import ratpack.exec.Operation;

@Singleton
final class KeyTransactionMetrics implements MetricsContributor, KeyTransactionListener {

    /**
     * Fixed after construction, so reads from concurrent requests need no locking.
     */
    private final ImmutableMap<KeyTransactionType, KeyTransactionHistogram> histogramsByType;

    @Inject
    KeyTransactionMetrics(Set<KeyTransactionType> keyTransactionTypes) {
        ImmutableMap.Builder<KeyTransactionType, KeyTransactionHistogram> builder = ImmutableMap.builder();
        // The input is a Set, so no type appears twice; ImmutableMap.Builder would reject a
        // duplicate key at build().
        for (KeyTransactionType keyTransactionType : keyTransactionTypes) {
            builder.put(keyTransactionType, new KeyTransactionHistogram(keyTransactionType));
        }
        this.histogramsByType = builder.build();
    }

    @Override
    public Operation createOperation(MetricRegistry metricRegistry) {
        // Runs one registration per type, in one operation per histogram.
        return ExecOperations.runAll(histogramsByType.values(), histogram -> histogram.createOperation(metricRegistry));
    }

    @Override
    public void onKeyTransaction(KeyTransactionType keyTransactionType, Duration duration) {
        KeyTransactionHistogram histogram = histogramsByType.get(keyTransactionType);
        // A type that was never bound has no histogram, so its duration is dropped without error.
        if (histogram != null) {
            histogram.onKeyTransaction(duration);
        }
    }

}
