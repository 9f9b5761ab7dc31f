/*
 * Guice wiring that registers ConfigBindingHealthCheck as a health check provider. It also
 * declares the feature that makes binding faults fatal at start.
 */
package com.torronix.ratpack.confighealth;

import com.torronix.enterprise.config.ConfigModule;
import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.appmeta.model.Mode;
import com.torronix.ratpack.feature.ReporterFeatureModule;
import com.torronix.ratpack.feature.WithBuilder;
import com.torronix.ratpack.health.HealthCheckModule;
import com.torronix.ratpack.health.checks.HealthCheckProvider;

public final class ConfigHealthModule extends GuiceModule {
    @Override
    protected void configure() {
        install(new ConfigModule());
        install(new ReporterFeatureModule());
        install(new HealthCheckModule());

        // The feature is conditional and enabled only when the application mode is DEV, so start
        // fails on faults in that mode and not otherwise.
        WithBuilder.of(FailOnConfigBindingFaultFeature.class, binder(), builder -> builder
            .conditional()
            .enabledIf(info -> info.appMeta().mode == Mode.DEV));


        bind(ConfigBindingHealthCheck.class);
        // Registering as a provider exposes the "ConfigBinding" check through the health check
        // module.
        HealthCheckProvider.bindProvider(binder(), ConfigBindingHealthCheck.class);
    }
}
