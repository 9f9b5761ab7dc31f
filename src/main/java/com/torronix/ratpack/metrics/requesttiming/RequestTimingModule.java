package com.torronix.ratpack.metrics.requesttiming;

import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.metrics.core.MetricsContributor;
import com.torronix.ratpack.metrics.core.MetricsModule;

/**
 * Binds a {@link ratpack.handling.HandlerDecorator} that records the response time of all requests
 * and contributes it as {@link MetricsContributor}. Requests carrying a {@link Holder} object
 * are excluded from timing calculations.
 */
public final class RequestTimingModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new MetricsModule());

        // One singleton instance serves as both decorator and contributor.
        bind(RequestTimingDecorator.class);
        // createOperation is the inherited no-op, since the histogram is already registered in the
        // constructor.
        MetricsContributor.bindProvider(binder(), RequestTimingDecorator.class);
    }

}
