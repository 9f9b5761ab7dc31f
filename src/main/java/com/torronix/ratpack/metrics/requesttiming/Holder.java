package com.torronix.ratpack.metrics.requesttiming;

/**
 * Marker object to be registered in the {@link ratpack.http.Request} to signal to request timing logic that this request
 * should be excluded from request timing information.
 */
public final class Holder {

    /**
     * Only the presence of a Holder is checked, by type; identity does not matter.
     */
    public static final Holder INSTANCE = new Holder();

    private Holder() {
    }
}
