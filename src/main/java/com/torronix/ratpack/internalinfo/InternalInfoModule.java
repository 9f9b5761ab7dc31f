/*
 * Wires the info endpoints: binds the action and auth handler, declares both features, and seeds
 * the contribution sets with the built-in build info and config features endpoints.
 */
package com.torronix.ratpack.internalinfo;

import com.google.inject.multibindings.Multibinder;
import com.torronix.enterprise.config.ConfigModule;
import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.feature.ConfigurableFeature;
import com.torronix.ratpack.feature.Feature;

/**
 * The {@code info} endpoints: version, headers, and under {@code secure} the config and features
 * (other modules add theirs through {@link InfoEndpoint} and {@link ChainAction}).
 */
public final class InternalInfoModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new ConfigModule());
        bind(InternalInfoAction.class);
        bind(InternalInfoAuthHandler.class);

        ConfigurableFeature.of(InternalInfoFeature.class, binder(), spec -> spec.enabledByDefault());
        Feature.of(InfoHeadersFeature.class, binder(), spec -> {
        });

        // Declaring the sets here makes them injectable even when no other module contributes, so
        // consumers get an empty set rather than a missing binding.
        Multibinder.newSetBinder(binder(), InfoEndpoint.class);
        Multibinder.newSetBinder(binder(), ChainAction.class);
        Multibinder.newSetBinder(binder(), RequestAuthorizer.class);
        InfoEndpoint.bindEndpoint(binder(), BuildInfoEndpoint.class);
        ChainAction.register(binder(), ConfigFeaturesEndpoint.class);
    }
}
