/*
 * Mounts the status and detail health routes on the info endpoint chain.
 */
package com.torronix.ratpack.health;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.ratpack.internalinfo.InfoEndpoint;

import ratpack.handling.Chain;

@Singleton
final class HealthCheckRoutes implements InfoEndpoint {

    private final StatusHandler statusHandler;
    private final DetailHandler detailHandler;

    @Inject
    HealthCheckRoutes(StatusHandler statusHandler, DetailHandler detailHandler) {
        this.statusHandler = statusHandler;
        this.detailHandler = detailHandler;
    }

    @Override
    public void execute(Chain chain) throws Exception {
        // The trailing ? makes the name token optional, so healthy answers for all checks and
        // healthy/db for the check named db; health works the same way but returns details.
        chain
            .get("healthy/:" + AbstractHealthHandler.NAME_PARAM + "?", statusHandler)
            .get("health/:" + AbstractHealthHandler.NAME_PARAM + "?", detailHandler);
    }

}
