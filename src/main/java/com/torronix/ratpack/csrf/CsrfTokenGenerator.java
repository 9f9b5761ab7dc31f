/*
 * Creates new CSRF tokens with a random value and an expiry taken from the configured ttl.
 */
package com.torronix.ratpack.csrf;

import com.torronix.enterprise.security.random.RandomToken;

import java.time.Clock;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
final class CsrfTokenGenerator {
    private final Clock clock;
    private final CsrfConfig csrfConfig;

    @Inject
    CsrfTokenGenerator(Clock clock, CsrfConfig config) {
        this.clock = clock;
        this.csrfConfig = config;
    }

    CsrfToken newToken() {
        // Expiry is the clock's current instant plus ttl; with a ttl of 30 minutes, a token made
        // at 10:00 expires at 10:30.
        return new CsrfToken(RandomToken.generate(), clock.instant().plus(csrfConfig.ttl));
    }
}
