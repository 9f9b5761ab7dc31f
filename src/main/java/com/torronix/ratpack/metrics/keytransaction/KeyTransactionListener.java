package com.torronix.ratpack.metrics.keytransaction;

import java.time.Duration;

/**
 * KeyTransactionModule binds this to KeyTransactionMetrics, which drops types that were never
 * bound.
 */
public interface KeyTransactionListener {

    /**
     * Records the given duration for the given {@link KeyTransactionType}.
     */
    void onKeyTransaction(KeyTransactionType keyTransactionType, Duration duration);
}
