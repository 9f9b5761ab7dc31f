/*
 * Pairs a set of health check results with the instant they were taken; that instant becomes the
 * Last-Modified time of health responses.
 */
package com.torronix.ratpack.health;

import java.time.Instant;

import ratpack.health.HealthCheckResults;

public final class HealthCheckSnapshot {

    public final HealthCheckResults results;
    public final Instant timestamp;

    public HealthCheckSnapshot(HealthCheckResults results, Instant timestamp) {
        this.results = results;
        this.timestamp = timestamp;
    }

}
