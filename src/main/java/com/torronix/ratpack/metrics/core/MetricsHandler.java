/*
 * Serves every metric in the registry as a JSON response.
 */
package com.torronix.ratpack.metrics.core;

import com.codahale.metrics.MetricFilter;
import com.codahale.metrics.MetricRegistry;

import io.netty.buffer.ByteBufAllocator;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.dropwizard.metrics.internal.MetricRegistryJsonMapper;
import ratpack.exec.Promise;
import ratpack.handling.Context;
import ratpack.handling.Handler;

/**
 * Handler that responds with all registered metrics as JSON.
 */
@Singleton
public class MetricsHandler implements Handler {

    private final MetricRegistry metricRegistry;
    private final MetricRegistryJsonMapper jsonMapper;

    @Inject
    public MetricsHandler(MetricRegistry metricRegistry, ByteBufAllocator byteBufAllocator) {
        this.metricRegistry = metricRegistry;
        // MetricFilter.ALL puts every registered metric in the output; buffers come from the
        // injected allocator.
        this.jsonMapper = new MetricRegistryJsonMapper(byteBufAllocator, MetricFilter.ALL);
    }

    @Override
    public void handle(Context ctx) throws Exception {
        // Serialising runs inside a Promise, so the registry is read per request and the buffer is
        // sent with status 200 and a JSON content type.
        Promise.sync(() -> jsonMapper.apply(metricRegistry))
                .then(buf -> ctx.getResponse().contentType("application/json").status(200).send(buf));
    }
}
