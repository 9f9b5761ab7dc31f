/*
 * Holder class for one Histogram. The JVM runs its class initializer once, so every caller shares
 * that histogram.
 */
package com.torronix.ratpack.metrics.core;

import com.codahale.metrics.Histogram;

/**
 * The shared histogram, created on first use.
 */
final class HistogramHolder {
    static final Histogram HISTOGRAM = Metrics.createHistogram();

    private HistogramHolder() {
    }
}
