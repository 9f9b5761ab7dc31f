/*
 * Declares the Set<Feature> multibinding without adding to it, so the set can be injected even
 * when no feature is bound.
 */
package com.torronix.ratpack.feature;

import com.google.inject.multibindings.Multibinder;
import com.torronix.guice.GuiceModule;

/**
 * What every module that binds features needs: the set of all features, which
 * info/secure/features reports.
 */
public final class ReporterFeatureModule extends GuiceModule {

    @Override
    protected void configure() {
        Multibinder.newSetBinder(binder(), Feature.class);
    }
}
