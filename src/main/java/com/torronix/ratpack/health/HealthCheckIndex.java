/*
 * Builds two lookups from the health check providers, both keyed by check name in natural order.
 * One maps each name to its check and the other to the provider that supplied it. The executer
 * builds the index once at start and then only reads it.
 */
package com.torronix.ratpack.health;

import com.google.common.collect.ImmutableSortedMap;
import com.torronix.ratpack.health.checks.HealthCheckProvider;

import java.util.Map;

import ratpack.health.HealthCheck;

final class HealthCheckIndex {

    final Map<String, HealthCheck> checksByName;
    final Map<String, HealthCheckProvider> providersByCheckName;

    private HealthCheckIndex(Map<String, HealthCheck> checksByName, Map<String, HealthCheckProvider> providersByCheckName) {
        this.checksByName = checksByName;
        this.providersByCheckName = providersByCheckName;
    }

    static HealthCheckIndex indexOf(Iterable<HealthCheckProvider> providers) {
        // Guava's sorted map builder rejects duplicate keys at build() with
        // IllegalArgumentException, so two checks sharing a name make indexing fail.
        ImmutableSortedMap.Builder<String, HealthCheck> checks = ImmutableSortedMap.naturalOrder();
        ImmutableSortedMap.Builder<String, HealthCheckProvider> providersByCheckName = ImmutableSortedMap.naturalOrder();
        for (HealthCheckProvider provider : providers) {
            for (HealthCheck check : provider.healthChecks()) {
                checks.put(check.getName(), check);
                providersByCheckName.put(check.getName(), provider);
            }
        }
        return new HealthCheckIndex(checks.build(), providersByCheckName.build());
    }

}
