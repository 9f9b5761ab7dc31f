/*
 * The contract the health handlers use: read the newest snapshot, run all checks on demand, and
 * find which provider supplied a named check.
 */
package com.torronix.ratpack.health;

import com.torronix.ratpack.health.checks.HealthCheckMarker;
import com.torronix.ratpack.health.checks.HealthCheckProvider;

import java.util.Optional;

import ratpack.exec.Operation;

public interface HealthCheckExecuter extends HealthCheckMarker {

    HealthCheckSnapshot latestSnapshot();

    Operation checkAll();

    Optional<HealthCheckProvider> findProvider(String healthCheckName);

}
