/*
 * The deployment stage values held in AppMetaConfig's environment field.
 */
package com.torronix.ratpack.appmeta.config;

public enum AppEnvironment {
    DEV,
    TEST,
    PROD
}
