/*
 * Gathers health checks behind providers collected in a Guice multibinder set: bindProvider and
 * bindingBuilder add entries to that set, and of wraps a fixed collection as a provider.
 */
package com.torronix.ratpack.health.checks;

import com.google.inject.Binder;
import com.google.inject.TypeLiteral;
import com.google.inject.binder.LinkedBindingBuilder;
import com.google.inject.multibindings.Multibinder;

import java.util.Collection;
import java.util.Set;

import ratpack.health.HealthCheck;

/**
 * Facade for accessing all health checks.
 */
public interface HealthCheckProvider {

    /**
     * Type key for injecting the whole multibound set of providers.
     */
    TypeLiteral<Set<HealthCheckProvider>> healthCheckSetType = new TypeLiteral<Set<HealthCheckProvider>>() {
    };

    static void bindProvider(Binder binder, Class<? extends HealthCheckProvider> type) {
        bindingBuilder(binder).to(type);
    }

    static LinkedBindingBuilder<HealthCheckProvider> bindingBuilder(Binder binder) {
        return Multibinder.newSetBinder(binder, HealthCheckProvider.class).addBinding();
    }

    Collection<HealthCheck> healthChecks();

    /**
     * Providers count as enabled unless they override this.
     */
    default boolean isEnabled() {
        return true;
    }

    /**
     * The returned lambda hands back the same collection on every call, so later changes to it
     * show through.
     */
    static HealthCheckProvider of(Collection<HealthCheck> healthChecks) {
        return () -> healthChecks;
    }
}
