/*
 * Contributes metrics about the Netty ByteBufAllocator that another module binds. The provider
 * method adds one MetricsContributor to the shared contributor set. MetricsStartup runs that
 * contributor's operation at startup, and the operation picks a metric set by the allocator's
 * concrete type. It registers every metric of that set under the "byteBufAllocator" prefix. An
 * allocator that is neither pooled nor unpooled makes the operation fail with
 * UnsupportedOperationException.
 */
package com.torronix.ratpack.metrics.bytebuf;

import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.MetricSet;
import com.google.inject.multibindings.ProvidesIntoSet;
import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.metrics.core.MetricsContributor;
import com.torronix.ratpack.metrics.core.MetricsModule;

import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.buffer.UnpooledByteBufAllocator;

import javax.inject.Singleton;

import ratpack.dropwizard.metrics.internal.PooledByteBufAllocatorMetricSet;
import ratpack.dropwizard.metrics.internal.UnpooledByteBufAllocatorMetricSet;
import ratpack.exec.Operation;

/**
 * Provides and registers {@link MetricSet}s about the Netty {@link ByteBufAllocator}
 * and its pools. The {@link ByteBufAllocator} binding is expected to be provided by another module.
 */
public final class ByteBufMetricsModule extends GuiceModule {

    @Override
    protected void configure() {
        // Declares the allocator as a dependency this module needs but does not bind.
        requireBinding(ByteBufAllocator.class);

        install(new MetricsModule());
    }

    /**
     * The allocator is captured when the contributor is built, but nothing is registered until the
     * returned operation runs.
     */
    @Singleton
    @ProvidesIntoSet
    static MetricsContributor provideByteBufAllocatorMetrics(ByteBufAllocator byteBufAllocator) {
        return new MetricsContributor() {

            @Override
            public Operation createOperation(MetricRegistry metricRegistry) {
                return Operation.of(() -> {
                    MetricSet set;
                    // The concrete allocator class decides which metric set applies; the check
                    // happens inside the operation, so an unsupported type fails at startup rather
                    // than at injection.
                    if (byteBufAllocator instanceof PooledByteBufAllocator) {
                        set = new PooledByteBufAllocatorMetricSet((PooledByteBufAllocator) byteBufAllocator, true);
                    } else if (byteBufAllocator instanceof UnpooledByteBufAllocator) {
                        set = new UnpooledByteBufAllocatorMetricSet((UnpooledByteBufAllocator) byteBufAllocator);
                    } else {
                        throw new UnsupportedOperationException(String.format("Unknown type of byte buf allocator (%s)", byteBufAllocator.getClass()));
                    }

                    // Dropwizard rejects a name that is already registered, so this operation must
                    // run only once per registry.
                    metricRegistry.registerAll("byteBufAllocator", set);
                });
            }
        };
    }
}
