/*
 * Guice wiring for content security policy. It binds ContentSecurityPolicyConfig to the "/csp"
 * config path and binds the report handler and header generator. It also registers
 * ContentSecurityPolicyFeature as a public, runtime-toggleable feature that is on by default.
 */
package com.torronix.ratpack.browsersecurity.csp;

import com.torronix.enterprise.config.ConfigBindings;
import com.torronix.enterprise.config.ConfigModule;
import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.appmeta.model.AppInfo;
import com.torronix.ratpack.appmeta.model.Visibility;
import com.torronix.ratpack.feature.FeatureBinder;
import com.torronix.ratpack.feature.ReporterFeatureModule;

import java.util.function.Function;

public final class ContentSecurityPolicyModule extends GuiceModule {
    @Override
    protected void configure() {
        install(new ReporterFeatureModule());
        install(new ConfigModule());
        // Config found under "/csp" feeds both the header's report-uri path and the route
        // CspReportHandler listens on, so the two stay in step.
        ConfigBindings.bindConfigPathOfType(binder(), "/csp", ContentSecurityPolicyConfig.class);

        bind(CspReportHandler.class);
        bind(CspHeaderGenerator.class);

        // The enabledFor function returns true for every AppInfo, so no application is excluded by
        // this rule.
        FeatureBinder.of(ContentSecurityPolicyFeature.class, binder(), builder -> builder
            .visibility(Visibility.PUBLIC)
            .runtimeToggleable()
            .enabledByDefault()
            .enabledFor((Function<AppInfo, Boolean>) info -> true)
        );
    }
}
