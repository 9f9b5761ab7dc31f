/*
 * Contract for the two login steps, start and callback, each working on the current request
 * context.
 */
package com.torronix.ratpack.auth.oidc;

import ratpack.handling.Context;

/**
 * Logs a user in with the identity provider: sends the browser there, and completes the login when
 * it comes back to the callback.
 */
public interface LoginInitiator {

    void initiate(Context ctx);

    void handleCallback(Context ctx);
}
