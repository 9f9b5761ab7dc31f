/*
 * Installs only ReporterFeatureModule, so the set of features can be injected.
 */
package com.torronix.ratpack.feature;

import com.torronix.guice.GuiceModule;

/**
 * The feature support under its other name.
 */
public final class FeatureModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new ReporterFeatureModule());
    }
}
