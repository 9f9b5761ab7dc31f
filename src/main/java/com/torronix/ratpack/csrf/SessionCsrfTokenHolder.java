/*
 * A per-request CSRF token store backed by session data. loadToken reads the session token once
 * and caches it. getOrCreateToken fixes the token handed out for the request, replacing a missing
 * or expired one with a fresh token stored in the session. validate always compares against the
 * loaded session token, not the one handed out. regenerate is allowed only before the token has
 * been handed out.
 */
package com.torronix.ratpack.csrf;

import com.torronix.nullability.Nullable;

import java.time.Clock;
import java.util.Optional;

import ratpack.session.SessionData;
import ratpack.util.Exceptions;

final class SessionCsrfTokenHolder implements CsrfTokenStore {
    private final SessionData sessionData;
    private final CsrfTokenGenerator generator;
    private final Clock clock;

    /**
     * A null value means the session has not been read yet; an empty Optional means it was read
     * and held no token.
     */
    @Nullable
    private Optional<CsrfToken> cachedToken;

    /**
     * Once set, this is the token every later tokenValue call returns.
     */
    @Nullable
    private CsrfToken currentToken;

    SessionCsrfTokenHolder(SessionData sessionData, CsrfTokenGenerator generator, Clock clock) {
        this.sessionData = sessionData;
        this.generator = generator;
        this.clock = clock;
    }

    @Override
    public CsrfValidationResult validate(String value) {
        // The match is checked before expiry, so a wrong value is REJECTED even when the stored
        // token has expired. When no token is stored, the result is also REJECTED.
        return loadToken()
            .map(token -> {
                if (!token.value.matches(value)) {
                    return CsrfValidationResult.REJECTED;
                } else if (isExpired(token)) {
                    return CsrfValidationResult.EXPIRED;
                } else {
                    return CsrfValidationResult.ACCEPTED;
                }
            })
            .orElse(CsrfValidationResult.REJECTED);
    }

    @Override
    public String tokenValue() {
        return getOrCreateToken().value.asString();
    }

    @Override
    public void regenerate() {
        if (currentToken == null) {
            // Because the cache is filled first, validate keeps comparing against the token that
            // was in the session before regeneration, not the new one.
            loadToken(); // Prevent future loads
            this.currentToken = createAndStoreToken();
        } else {
            // Refusing regeneration after a read keeps a value already given out for this request
            // from going stale.
            throw new IllegalStateException("Cannot regenerate token as it has already been read for request");
        }
    }

    private Optional<CsrfToken> loadToken() {
        if (cachedToken == null) {
            try {
                cachedToken = sessionData.get(CsrfToken.class);
            } catch (Exception e) {
                throw Exceptions.uncheck(e);
            }
        }
        return cachedToken;
    }

    private CsrfToken getOrCreateToken() {
        if (currentToken == null) {
            currentToken = loadToken()
                .filter(token -> !isExpired(token))
                .orElseGet(this::createAndStoreToken);
        }
        return currentToken;
    }

    private CsrfToken createAndStoreToken() {
        CsrfToken token = generator.newToken();

        try {
            sessionData.set(CsrfToken.class, token);
            return token;
        } catch (Exception e) {
            throw Exceptions.uncheck(e);
        }
    }

    private boolean isExpired(CsrfToken token) {
        // Expiry is inclusive: a token whose expiresAt equals the current instant counts as
        // expired.
        return !token.expiresAt.isAfter(clock.instant());
    }
}
