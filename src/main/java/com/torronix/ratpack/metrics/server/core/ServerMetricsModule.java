/*
 * Installs MetricsModule for the registry and adds a handler decorator, placed ahead of the app's
 * handlers, that counts every closed response into one registry meter per status class.
 */
package com.torronix.ratpack.metrics.server.core;

import com.codahale.metrics.Meter;
import com.codahale.metrics.MetricRegistry;
import com.google.inject.multibindings.ProvidesIntoSet;
import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.metrics.core.MetricsModule;

import javax.inject.Singleton;

import ratpack.handling.HandlerDecorator;

/**
 * Meters of the server's responses by status class: {@code server.responses.2xx} and so on.
 */
public final class ServerMetricsModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new MetricsModule());
    }

    @ProvidesIntoSet
    @Singleton
    static HandlerDecorator provideResponseMeters(MetricRegistry metricRegistry) {
        // The array is indexed by status class, so slot 0 stays null; the range check in the close
        // listener keeps it from being read.
        Meter[] meters = new Meter[6];
        for (int i = 1; i <= 5; i++) {
            meters[i] = metricRegistry.meter("server.responses." + i + "xx");
        }
        return HandlerDecorator.prepend(ctx -> {
            // The listener is registered before ctx.next(), so it is in place whatever the later
            // handlers do, and it runs once the response is closed.
            ctx.onClose(outcome -> {
                // Integer division gives the class: status 404 / 100 = 4, which marks
                // server.responses.4xx.
                int statusClass = outcome.getResponse().getStatus().getCode() / 100;
                if (statusClass >= 1 && statusClass <= 5) {
                    meters[statusClass].mark();
                }
            });
            ctx.next();
        });
    }
}
