/*
 * Wires up the health check endpoints. It installs the modules they depend on, binds the config,
 * the executer and both handlers, exposes the routes as an info endpoint, and declares the alert
 * feature.
 */
package com.torronix.ratpack.health;

import com.torronix.enterprise.config.ConfigBindings;
import com.torronix.enterprise.config.ConfigModule;
import com.torronix.enterprise.installtype.HelmInstallationFeature;
import com.torronix.enterprise.installtype.InstallTypeModule;
import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.appmeta.deployment.Environment;
import com.torronix.ratpack.appmeta.deployment.Visibility;
import com.torronix.ratpack.base.RatpackModule;
import com.torronix.ratpack.feature.Feature;
import com.torronix.ratpack.feature.ReporterFeatureModule;
import com.torronix.ratpack.internalinfo.InfoEndpoint;

public final class HealthCheckModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new InstallTypeModule());
        install(new RatpackModule());
        install(new ConfigModule());

        install(new ReporterFeatureModule());
        install(new com.torronix.ratpack.health.checks.HealthCheckModule());

        // Configuration under the /healthCheck path is read into HealthCheckConfig.
        ConfigBindings.bindConfig(binder(), "/healthCheck", HealthCheckConfig.class);

        bind(HealthCheckExecuter.class).to(DefaultHealthCheckExecuter.class);
        // The interface is linked to the concrete class, which is also bound itself; because that
        // class is a singleton, both keys resolve to one instance.
        bind(DefaultHealthCheckExecuter.class);

        bind(DetailHandler.class);
        bind(StatusHandler.class);
        InfoEndpoint.bindEndpoint(binder(), HealthCheckRoutes.class);

        // The enabledWhen condition is false only in PROD with the installation-type feature
        // enabled. Any other environment, or PROD with that feature off, makes it true.
        Feature.of(HealthCheckAlertFeature.class, binder(), f -> f
            .visibility(Visibility.PUBLIC)
            .enabledByDefault()
            .configurable()
            .persistent()
            .enabledWhen(c -> c.application().environment != Environment.PROD || !c.feature(HelmInstallationFeature.class).isEnabled())
        );
    }

}
