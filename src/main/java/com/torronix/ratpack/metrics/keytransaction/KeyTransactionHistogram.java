/*
 * Records the durations of one key transaction type in a histogram and registers that histogram
 * under the type's timer name at startup.
 */
package com.torronix.ratpack.metrics.keytransaction;

import com.codahale.metrics.Histogram;
import com.codahale.metrics.MetricRegistry;
import com.torronix.ratpack.metrics.core.Metrics;
import com.torronix.ratpack.metrics.core.MetricsContributor;

import java.time.Duration;

import ratpack.exec.Operation;

final class KeyTransactionHistogram implements MetricsContributor {

    private final KeyTransactionType keyTransactionType;
    private final Histogram histogram;

    KeyTransactionHistogram(KeyTransactionType keyTransactionType) {
        this.keyTransactionType = keyTransactionType;
        // The histogram exists from construction, so durations recorded before startup
        // registration are kept.
        this.histogram = Metrics.createHistogram();
    }

    public void onKeyTransaction(Duration duration) {
        // toMillis truncates; for example 1.9 ms is stored as 1.
        histogram.update(duration.toMillis());
    }

    @Override
    public Operation createOperation(MetricRegistry metricRegistry) {
        // The name comes from the type, so a type named checkout registers as checkout.time.
        return Operation.of(() -> metricRegistry.register(keyTransactionType.getTimerName(), histogram));
    }
}
