/*
 * Gathers the faults from every bound config holder once, at construction. It turns them into one
 * unchanging health check result and, at application start, throws if the fail-on-fault feature is
 * enabled. Because faults are read only once, later changes to binding results are not reflected.
 */
package com.torronix.ratpack.confighealth;

import com.torronix.enterprise.config.ConfigKeyHolder;
import com.torronix.ratpack.exec.shutdown.ShutdownAware;
import com.torronix.ratpack.health.checks.HealthCheckProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.exec.Promise;
import ratpack.health.HealthCheck;
import ratpack.service.StartEvent;

/**
 * Reports config binding faults through a health check and, when the feature is enabled,
 * fails on start if any faults exist.
 */
@Singleton
final class ConfigBindingHealthCheck implements ShutdownAware, HealthCheckProvider {
    public static final String CONFIG_BINDING_NAME = "ConfigBinding";
    private final FailOnConfigBindingFaultFeature feature;
    private final Collection<HealthCheck> healthChecks;
    private final Optional<String> faults;

    @Inject
    ConfigBindingHealthCheck(Set<ConfigKeyHolder<?>> configRefs, FailOnConfigBindingFaultFeature feature) {
        this.feature = feature;
        // Each fault becomes an indented line; prefix "db", key "url" and message "missing" give "
        // db/url - missing".
        List<String> list = configRefs.stream()
                .flatMap(holder -> holder.bindingResult().faults.stream()
                        .map(fault -> String.format("  %s/%s - %s",
                                holder.prefix(),
                                fault.key,
                                fault.message)))
                .collect(Collectors.toList());
        // With no faults, the field is empty, so the health check is healthy and onStart does
        // nothing.
        this.faults = list.isEmpty()
                ? Optional.empty()
                : Optional.of(String.join("\n", list));

        // The promise is built once and reused, so every health check call returns the same
        // result.
        Promise<HealthCheck.Result> promise = Promise.value(faults
                .map(s -> HealthCheck.Result.unhealthy("Faults:\n" + s))
                .orElseGet(HealthCheck.Result::healthy));

        this.healthChecks = Collections.singleton(HealthCheck.of(CONFIG_BINDING_NAME, registry -> promise));
    }

    @Override
    public void onStart(StartEvent event) {
        // The feature is checked at start time, so the faults themselves never stop construction;
        // only start can fail.
        if (feature.isEnabled()) {
            faults.ifPresent(s -> {
                throw new IllegalStateException("Config binding faults:\n" + s);
            });
        }
    }

    @Override
    public Collection<HealthCheck> healthChecks() {
        return healthChecks;
    }
}
