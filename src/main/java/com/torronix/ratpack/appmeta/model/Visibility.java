/*
 * Two visibility values the app metadata reports, such as in the startup log.
 */
package com.torronix.ratpack.appmeta.model;

/**
 * Whether something is shown to users (PUBLIC) or kept internal (PRIVATE).
 */
public enum Visibility {
    PUBLIC,
    PRIVATE
}
