/*
 * The deployment stage held in AppInfo.Application's environment field.
 */
package com.torronix.ratpack.appmeta.deployment;

/**
 * The environment the app is deployed to, from the config value {@code app.environment}.
 */
public enum Environment {
    DEV,
    TEST,
    PROD
}
