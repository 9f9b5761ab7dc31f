/*
 * Renders full health check results on the detail route. It returns either the whole result set or
 * a one-entry set for a named check, and leaves the format to whatever renders HealthCheckResults.
 */
package com.torronix.ratpack.health;

import com.google.common.collect.ImmutableSortedMap;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import ratpack.handling.Context;
import ratpack.health.HealthCheck;
import ratpack.health.HealthCheckResults;

@Singleton
public final class DetailHandler extends AbstractHealthHandler {

    @Inject
    DetailHandler(HealthCheckExecuter healthCheckExecuter, HealthCheckConfig healthCheckConfig) {
        super(healthCheckExecuter, healthCheckConfig);
    }

    @Override
    protected void renderResult(Context ctx, String checkName, HealthCheck.Result result) {
        // Wraps the single result so it renders in the same shape as the full set.
        ctx.render(new HealthCheckResults(ImmutableSortedMap.of(checkName, result)));
    }

    @Override
    protected void renderAll(Context ctx, HealthCheckResults results) {
        ctx.render(results);
    }

}
