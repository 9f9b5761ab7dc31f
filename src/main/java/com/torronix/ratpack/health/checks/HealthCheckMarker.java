package com.torronix.ratpack.health.checks;

/**
 * Marker type for health checking.
 */
public interface HealthCheckMarker {
}
