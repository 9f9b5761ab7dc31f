/*
 * Contract for anything that reports tracked operations; bindSource adds an implementation to the
 * Guice set that TrackedOperationMetrics reads.
 */
package com.torronix.ratpack.metrics.tracking;

import com.google.inject.Binder;
import com.google.inject.multibindings.Multibinder;

import java.util.Collection;

public interface TrackedOperationSource {

    Collection<TrackedOperation> getTrackedOperations();

    static void bindSource(Binder binder, Class<? extends TrackedOperationSource> source) {
        Multibinder.newSetBinder(binder, TrackedOperationSource.class)
            .addBinding()
            .to(source);
    }
}
