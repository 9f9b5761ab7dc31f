/*
 * Holds health check settings read from configuration; for now that is only how often the checks
 * run.
 */
package com.torronix.ratpack.health;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.common.base.MoreObjects;
import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;

import java.time.Duration;

@KeepName
@KeepProperties
public final class HealthCheckConfig {

    private static final Duration DEFAULT_POLLING_INTERVAL = Duration.ofMinutes(1);

    private Duration pollingInterval;

    @JsonCreator
    public HealthCheckConfig(Duration pollingInterval) {
        // A missing (null) value falls back to one minute, so getPollingInterval never returns
        // null.
        this.pollingInterval = MoreObjects.firstNonNull(pollingInterval, DEFAULT_POLLING_INTERVAL);
    }

    public Duration getPollingInterval() {
        return pollingInterval;
    }

}
