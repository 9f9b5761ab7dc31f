/*
 * Registers HelmInstallationFeature with Guice as a feature that is on by default.
 */
package com.torronix.enterprise.installtype;

import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.feature.Feature;

public final class InstallTypeModule extends GuiceModule {

    @Override
    protected void configure() {
        Feature.of(HelmInstallationFeature.class, binder(), spec -> spec.enabledByDefault());
    }
}
