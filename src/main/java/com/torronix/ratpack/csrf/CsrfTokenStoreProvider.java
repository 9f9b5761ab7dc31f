/*
 * Factory that builds a store around one request's session data.
 */
package com.torronix.ratpack.csrf;

import ratpack.session.SessionData;

/**
 * Makes the token store of a request from its session data.
 */
public interface CsrfTokenStoreProvider {

    CsrfTokenStore create(SessionData sessionData);
}
