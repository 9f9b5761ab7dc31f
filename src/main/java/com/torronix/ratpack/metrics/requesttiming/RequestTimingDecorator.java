/*
 * Times every request into one histogram. The decorator puts recordTiming ahead of the rest of the
 * handler chain. That step attaches a close callback, and the callback updates the histogram
 * unless the request carries a Holder.
 */
package com.torronix.ratpack.metrics.requesttiming;

import com.codahale.metrics.Histogram;
import com.codahale.metrics.MetricRegistry;
import com.google.inject.Inject;
import com.torronix.enterprise.java.time.DurationConverter;
import com.torronix.ratpack.metrics.core.MetricsContributor;
import com.torronix.ratpack.metrics.core.Metrics;

import java.util.Optional;

import javax.inject.Singleton;

import ratpack.handling.Context;
import ratpack.handling.Handler;
import ratpack.handling.HandlerDecorator;
import ratpack.handling.Handlers;
import ratpack.registry.Registry;

@Singleton
final class RequestTimingDecorator implements MetricsContributor, HandlerDecorator {

    private final Histogram histogram;

    @Inject
    RequestTimingDecorator(MetricRegistry metricRegistry) {
        // The histogram is registered in the constructor, not through createOperation, so it
        // exists once this singleton is created.
        this.histogram = Metrics.registerHistogram(metricRegistry, "all.request.response.time");
    }

    @Override
    public Handler decorate(Registry serverRegistry, Handler rest) {
        // Runs recordTiming first so that every request gets the callback.
        return Handlers.chain(this::recordTiming, rest);
    }

    private void recordTiming(Context ctx) {
        // The callback runs after the response completes, so the duration covers the whole
        // request.
        ctx.onClose(requestOutcome -> {
            Optional<Holder> holder = ctx.getRequest().maybeGet(Holder.class);
            if (holder.isEmpty()) {
                // Stores whole milliseconds; the Ratpack duration is converted before truncation.
                histogram.update(DurationConverter.convert(requestOutcome.getDuration()).toMillis());
            }
        });
        // Passes the request on; without it the request would never reach the rest of the chain.
        ctx.next();
    }
}
