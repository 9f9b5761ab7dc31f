package com.torronix.ratpack.appmeta.config;

import com.google.inject.Singleton;
import com.google.inject.multibindings.ProvidesIntoOptional;
import com.torronix.guice.GuiceModule;

public final class AppMetaDefaultsModule extends GuiceModule {

    @Override
    protected void configure() {
    }

    /**
     * Applies only while no module sets the optional AppMetaConfig's actual value.
     */
    @Singleton
    @ProvidesIntoOptional(ProvidesIntoOptional.Type.DEFAULT)
    static AppMetaConfig provideDefaultConfig() {
        return new AppMetaConfig(AppVisibility.PRIVATE, AppEnvironment.DEV);
    }

}
