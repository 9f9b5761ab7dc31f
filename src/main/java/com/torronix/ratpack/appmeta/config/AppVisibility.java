/*
 * The public or private values held in AppMetaConfig's visibility field.
 */
package com.torronix.ratpack.appmeta.config;

public enum AppVisibility {
    PUBLIC,
    PRIVATE
}
