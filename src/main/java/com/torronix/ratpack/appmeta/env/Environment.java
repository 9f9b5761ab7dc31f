/*
 * A plain enum of three stages, with no fields or methods.
 */
package com.torronix.ratpack.appmeta.env;

/**
 * The deployment environment under its other package name; the same values as
 * {@link com.torronix.ratpack.appmeta.deployment.Environment}, matched by name.
 */
public enum Environment {
    DEV,
    TEST,
    PROD
}
