/*
 * Answers the status route with a bare JSON boolean instead of details.
 */
package com.torronix.ratpack.health;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import ratpack.handling.Context;
import ratpack.health.HealthCheck;
import ratpack.health.HealthCheckResults;
import ratpack.jackson.Jackson;

@Singleton
public final class StatusHandler extends AbstractHealthHandler {

    @Inject
    StatusHandler(HealthCheckExecuter healthCheckExecuter, HealthCheckConfig healthCheckConfig) {
        super(healthCheckExecuter, healthCheckConfig);
    }

    @Override
    protected void renderResult(Context ctx, String checkName, HealthCheck.Result result) {
        // Renders true when the named check is healthy and false otherwise.
        ctx.render(Jackson.json(result.isHealthy()));
    }

    @Override
    protected void renderAll(Context ctx, HealthCheckResults results) {
        // Renders true unless the result set reports an unhealthy state.
        ctx.render(Jackson.json(!results.isUnhealthy()));
    }

}
