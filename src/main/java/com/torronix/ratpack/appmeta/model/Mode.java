/*
 * Run modes the app metadata reports; a running app has exactly one.
 */
package com.torronix.ratpack.appmeta.model;

/**
 * How the app runs: DEV when Ratpack's development mode is on (server.development), else PROD.
 */
public enum Mode {
    DEV,
    PROD
}
