/*
 * Wraps AppInfo and the injector for the enablement conditions built by FeatureSpec.
 */
package com.torronix.ratpack.feature;

import com.google.inject.Injector;
import com.torronix.ratpack.appmeta.model.AppInfo;

/**
 * What a feature's condition may look at: the app and the other features.
 */
public final class FeatureContext {

    private final AppInfo appInfo;
    private final Injector injector;

    FeatureContext(AppInfo appInfo, Injector injector) {
        this.appInfo = appInfo;
        this.injector = injector;
    }

    /**
     * Package-private so that enabledFor and enabledIf can test the whole AppInfo.
     */
    AppInfo appInfo() {
        return appInfo;
    }

    public AppInfo.Application application() {
        return appInfo.application();
    }

    public <F extends Feature> F feature(Class<F> type) {
        // Injecting another feature runs its singleton provider if that has not happened yet, so
        // that feature is decided first.
        return injector.getInstance(type);
    }
}
