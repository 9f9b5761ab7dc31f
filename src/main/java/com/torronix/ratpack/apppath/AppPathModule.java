/*
 * Guice module that makes a single AppPath from the config tree; configure binds nothing, and the
 * provider method does the work.
 */
package com.torronix.ratpack.apppath;

import com.google.inject.Provides;
import com.torronix.enterprise.config.ConfigProvider;
import com.torronix.guice.GuiceModule;

import javax.inject.Singleton;

/**
 * Binds the {@link AppPath} from the config value {@code appPath} (root when unset).
 */
public final class AppPathModule extends GuiceModule {

    @Override
    protected void configure() {
    }

    @Provides
    @Singleton
    static AppPath provideAppPath(ConfigProvider config) {
        // asText("") turns a missing node into the empty string, which AppPath treats as root.
        return new AppPath(config.rootNode().path("appPath").asText(""));
    }
}
