/*
 * Serves health results from the executer's latest snapshot and leaves it to subclasses to shape
 * the body for a single check or for all of them. Caching headers come from the polling interval
 * and the snapshot time, and the optional name path token selects a single check.
 */
package com.torronix.ratpack.health;

import com.torronix.ratpack.http.HttpHeaderUtils;

import ratpack.handling.Context;
import ratpack.handling.Handler;
import ratpack.health.HealthCheck;
import ratpack.health.HealthCheckResults;

abstract class AbstractHealthHandler implements Handler {

    static final String NAME_PARAM = "name";

    private final HealthCheckExecuter executer;
    private final HealthCheckConfig config;

    protected AbstractHealthHandler(HealthCheckExecuter executer, HealthCheckConfig config) {
        this.executer = executer;
        this.config = config;
    }

    @Override
    public void handle(Context ctx) throws Exception {
        // Lets clients cache the response for one polling interval.
        HttpHeaderUtils.setMaxAge(ctx, config.getPollingInterval());

        // The snapshot is read once, so the Last-Modified time and the rendered results always
        // come from the same snapshot.
        HealthCheckSnapshot snapshot = executer.latestSnapshot();
        // The block runs only when the client's copy is older than the snapshot time; otherwise
        // Ratpack sends a not-modified response.
        ctx.lastModified(snapshot.timestamp, () -> {
            String name = ctx.getPathTokens().get(NAME_PARAM);
            if (name == null) {
                renderAll(ctx, snapshot.results);
            } else {
                HealthCheck.Result result = snapshot.results.getResults().get(name);
                // An unknown check name answers 404.
                if (result == null) {
                    ctx.notFound();
                } else {
                    renderResult(ctx, name, result);
                }
            }
        });
    }

    protected abstract void renderResult(Context ctx, String checkName, HealthCheck.Result result);

    protected abstract void renderAll(Context ctx, HealthCheckResults results);

}
