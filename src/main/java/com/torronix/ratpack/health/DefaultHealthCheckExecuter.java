/*
 * Runs every registered health check at the configured polling interval and keeps the newest
 * results as a timestamped snapshot for the health handlers. At service start it captures the
 * server registry and builds a name index from all providers. checkAll and findProvider then read
 * both of these. Each completed run replaces the whole snapshot at once.
 */
package com.torronix.ratpack.health;

import com.google.common.collect.Iterables;
import com.torronix.enterprise.java.value.SettableValue;
import com.torronix.enterprise.java.value.SettableValues;
import com.torronix.ratpack.background.polling.PollingService;
import com.torronix.ratpack.health.checks.HealthCheckProvider;

import java.time.Clock;
import java.util.Optional;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.exec.ExecController;
import ratpack.exec.Operation;
import ratpack.health.HealthCheck;
import ratpack.health.HealthCheckResults;
import ratpack.registry.Registry;
import ratpack.service.DependsOn;
import ratpack.service.StartEvent;

@Singleton
@DependsOn(HealthCheckProvider.class)
final class DefaultHealthCheckExecuter extends PollingService implements HealthCheckExecuter {

    private final Set<HealthCheckProvider> healthCheckProviders;
    private final Clock clock;

    /**
     * Both values are set in onStart, so checkAll and findProvider depend on the service having
     * started.
     */
    private final SettableValue<HealthCheckIndex> checkIndex = SettableValues.create();
    private final SettableValue<Registry> registry = SettableValues.create();

    private HealthCheckSnapshot snapshot;

    @Inject
    DefaultHealthCheckExecuter(
        ExecController execController,
        HealthCheckConfig config,
        Set<HealthCheckProvider> healthCheckProviders,
        Clock clock
    ) {
        super("health-check-executer", execController, config.getPollingInterval());
        this.healthCheckProviders = healthCheckProviders;
        this.clock = clock;
        // The snapshot starts with empty results stamped at construction, so handlers have
        // something to serve before the first run finishes.
        this.snapshot = new HealthCheckSnapshot(HealthCheckResults.empty(), clock.instant());
    }

    @Override
    public void onStart(StartEvent event) {
        this.registry.set(event.getRegistry());
        this.checkIndex.set(HealthCheckIndex.indexOf(healthCheckProviders));
        // The registry and index are set before super.onStart, so any poll that follows already
        // finds both in place.
        super.onStart(event);
    }

    @Override
    protected void poll() {
        // then() subscribes to the lazy Operation, which would not run without it; failures are
        // not handled here.
        checkAll().then();
    }

    @Override
    public Operation checkAll() {
        // Checks run in name order from the sorted index, and the snapshot is replaced only once
        // all results are in.
        return HealthCheck
            .checkAll(registry.get(), Iterables.concat(checkIndex.get().checksByName.values()))
            .operation(results -> {
                snapshot = new HealthCheckSnapshot(results, clock.instant());
            });
    }

    @Override
    public Optional<HealthCheckProvider> findProvider(String healthCheckName) {
        // Returns empty when no provider contributed a check with that name.
        return Optional.ofNullable(checkIndex.get().providersByCheckName.get(healthCheckName));
    }

    @Override
    public HealthCheckSnapshot latestSnapshot() {
        return snapshot;
    }

}
