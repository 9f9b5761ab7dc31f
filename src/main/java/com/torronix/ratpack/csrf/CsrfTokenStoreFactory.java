/*
 * Creates one session-backed CSRF token store for the given session data.
 */
package com.torronix.ratpack.csrf;

import java.time.Clock;

import javax.inject.Inject;

import ratpack.session.SessionData;

final class CsrfTokenStoreFactory implements CsrfTokenStoreProvider {
    private final CsrfTokenGenerator generator;
    private final Clock clock;

    @Inject
    CsrfTokenStoreFactory(CsrfTokenGenerator generator, Clock clock) {
        this.generator = generator;
        this.clock = clock;
    }

    @Override
    public CsrfTokenStore create(SessionData sessionData) {
        // A new holder is made on each call, so its cached token state lasts only as long as that
        // holder.
        return new SessionCsrfTokenHolder(sessionData, generator, clock);
    }
}
