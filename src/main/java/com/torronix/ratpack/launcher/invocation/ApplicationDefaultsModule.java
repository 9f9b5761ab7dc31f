/*
 * Provides one AppInfo, built once from the server's development flag and the app section of the
 * root config.
 */
package com.torronix.ratpack.launcher.invocation;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.inject.Provides;
import com.torronix.enterprise.config.ConfigProvider;
import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.appmeta.deployment.Environment;
import com.torronix.ratpack.appmeta.model.AppInfo;
import com.torronix.ratpack.appmeta.model.Mode;
import com.torronix.ratpack.appmeta.model.Visibility;

import java.util.Locale;

import javax.inject.Singleton;

import ratpack.server.ServerConfig;

/**
 * What the app is, for features that depend on it: the mode follows Ratpack's development flag;
 * the environment ({@code app.environment}: DEV, TEST or PROD) and visibility
 * ({@code app.visibility}: PUBLIC or PRIVATE) come from config, defaulting to the mode and PRIVATE.
 */
public final class ApplicationDefaultsModule extends GuiceModule {

    @Override
    protected void configure() {
    }

    @Provides
    @Singleton
    static AppInfo provideAppInfo(ServerConfig serverConfig, ConfigProvider config) {
        Mode mode = serverConfig.isDevelopment() ? Mode.DEV : Mode.PROD;
        JsonNode app = config.rootNode().path("app");
        // A missing app.environment falls back to the mode's name, DEV or PROD. Text is
        // upper-cased, so "test" gives TEST, while an unknown name such as "staging" makes valueOf
        // throw IllegalArgumentException when AppInfo is first provided.
        Environment environment = Environment.valueOf(app.path("environment").asText(mode.name()).toUpperCase(Locale.ROOT));
        // Same rule: a missing value gives PRIVATE, "public" gives PUBLIC, and any other name
        // throws.
        Visibility visibility = Visibility.valueOf(app.path("visibility").asText(Visibility.PRIVATE.name()).toUpperCase(Locale.ROOT));
        return new AppInfo(mode, visibility, environment);
    }
}
