/*
 * Groups the app's mode and visibility under appMeta and its deployment environment under
 * application, all built in one step by the constructor.
 */
package com.torronix.ratpack.appmeta.model;

import com.torronix.ratpack.appmeta.deployment.Environment;

/**
 * What features may ask of the running app: its mode and visibility, and the environment it is
 * deployed to. Bound by ApplicationDefaultsModule.
 */
public final class AppInfo {

    public final AppMeta appMeta;
    public final Application application;

    /**
     * Values are stored without null checks; the nested holders can only be created within this
     * package.
     */
    public AppInfo(Mode mode, Visibility visibility, Environment environment) {
        this.appMeta = new AppMeta(mode, visibility);
        this.application = new Application(environment);
    }

    /**
     * The accessors return the same objects as the public fields.
     */
    public AppMeta appMeta() {
        return appMeta;
    }

    public Application application() {
        return application;
    }

    public static final class AppMeta {
        public final Mode mode;
        public final Visibility visibility;

        AppMeta(Mode mode, Visibility visibility) {
            this.mode = mode;
            this.visibility = visibility;
        }
    }

    public static final class Application {
        public final Environment environment;

        Application(Environment environment) {
            this.environment = environment;
        }
    }
}
