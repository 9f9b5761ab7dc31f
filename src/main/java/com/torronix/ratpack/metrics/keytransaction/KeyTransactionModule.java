/*
 * Wires key transaction metrics: one class serves as both contributor and listener, and the type
 * set starts empty.
 */
package com.torronix.ratpack.metrics.keytransaction;

import com.google.inject.multibindings.Multibinder;
import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.metrics.core.MetricsContributor;
import com.torronix.ratpack.metrics.core.MetricsModule;

public final class KeyTransactionModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new MetricsModule());

        // With KeyTransactionMetrics a singleton, the listener and the contributor are the same
        // instance, so recorded durations land in the histograms that get registered.
        MetricsContributor.bindProvider(binder(), KeyTransactionMetrics.class);
        bind(KeyTransactionListener.class).to(KeyTransactionMetrics.class);
        // Keeps the type set injectable when no module binds any types.
        Multibinder.newSetBinder(binder(), KeyTransactionType.class);
    }

}
