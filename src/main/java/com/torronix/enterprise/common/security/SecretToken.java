/*
 * Wraps a RandomToken generated at creation; value hands out its string form, and matches checks a
 * candidate against it.
 */
package com.torronix.enterprise.common.security;

import com.torronix.enterprise.security.random.RandomToken;

/**
 * A secret shared through a file with local processes (the trusted-local token): a
 * {@link RandomToken}, compared in constant time.
 */
public final class SecretToken {

    private final RandomToken token;

    private SecretToken(RandomToken token) {
        this.token = token;
    }

    public static SecretToken create() {
        // Each call generates a new token.
        return new SecretToken(RandomToken.generate());
    }

    public String value() {
        return token.asString();
    }

    public boolean matches(String candidate) {
        // The comparison is left to RandomToken.
        return token.matches(candidate);
    }
}
