/*
 * A plain enum of two constants, with no fields or methods.
 */
package com.torronix.ratpack.appmeta.deployment;

/**
 * Visibility under the deployment package; the same values as
 * {@link com.torronix.ratpack.appmeta.model.Visibility}.
 */
public enum Visibility {
    PUBLIC,
    PRIVATE
}
