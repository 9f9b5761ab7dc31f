/*
 * Binds TrackedOperationMetrics as a metrics contributor, together with its refresh interval and
 * its set of sources.
 */
package com.torronix.ratpack.metrics.tracking;

import com.google.inject.multibindings.Multibinder;
import com.google.inject.multibindings.OptionalBinder;
import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.metrics.core.MetricsContributor;

import java.time.Duration;

public final class TrackedOperationsModule extends GuiceModule {

    @Override
    protected void configure() {
        // Declaring the set binder with no entries lets the set be injected as empty when no
        // source is bound.
        Multibinder.newSetBinder(binder(), TrackedOperationSource.class);
        bind(TrackedOperationMetrics.class);
        MetricsContributor.bindProvider(binder(), TrackedOperationMetrics.class);

        // Other modules can replace this 60 second default through the same OptionalBinder.
        OptionalBinder.newOptionalBinder(binder(), UpdateConfig.class)
            .setDefault()
            .toInstance(new UpdateConfig(Duration.ofSeconds(60)));
    }

    static class UpdateConfig {
        final Duration updateInterval;

        UpdateConfig(Duration updateInterval) {
            this.updateInterval = updateInterval;
        }
    }
}
