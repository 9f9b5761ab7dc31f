/*
 * Immutable pair of visibility and environment, set once by the constructor and read through
 * public fields.
 */
package com.torronix.ratpack.appmeta.config;

/**
 * The app's visibility and environment, as a module sets them (AppMetaDefaultsModule: PRIVATE, DEV).
 */
public final class AppMetaConfig {

    public final AppVisibility visibility;
    public final AppEnvironment environment;

    /**
     * No null checks are made; the values are stored as given.
     */
    public AppMetaConfig(AppVisibility visibility, AppEnvironment environment) {
        this.visibility = visibility;
        this.environment = environment;
    }
}
