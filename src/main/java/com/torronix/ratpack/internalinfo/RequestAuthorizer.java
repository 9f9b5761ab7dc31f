/*
 * Per-request check; returning true is enough to admit the request.
 */
package com.torronix.ratpack.internalinfo;

import ratpack.handling.Context;

/**
 * Lets a request into {@code info/secure} without the basic auth credentials.
 */
@FunctionalInterface
public interface RequestAuthorizer {

    boolean isAuthorized(Context ctx);
}
