package com.torronix.ratpack.csrf;

import com.google.inject.Singleton;
import com.torronix.enterprise.java.exceptions.ExceptionFactory;
import com.torronix.nullability.Nullable;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.handling.Context;

/**
 * Entry point for accessing and validating CSRF tokens.
 *
 * <p>To reduce the likelihood of CSRF attacks, stateful tokens are used.
 * They ensure that an operation carried out by an authenticated user is explicitly,
 * rather than implicitly, authorized by that user. The methods below enable controlled
 * access to a CSRF token, and its verification, without leaking the complexity behind
 * the implementation to other application layers.
 */
@Singleton
public final class CsrfProtection {
    public static final String CSRF_MITIGATION_PARAM = "_csrf_mitigation";
    public static final String CSRF_HEADER = "X-Csrf-Mitigation-Token";

    private static final Logger LOG = LoggerFactory.getLogger(CsrfProtection.class);

    /**
     * Creates and stores a new token when the session has none or its token has expired.
     */
    public static String currentToken() {
        return CsrfTokenStore.current().tokenValue();
    }

    /**
     * Unlike currentToken, yields empty when no token store is available.
     */
    public static Optional<String> findToken() {
        return CsrfTokenStore.find().map(CsrfTokenStore::tokenValue);
    }

    /**
     * Verifies the CSRF token submitted in the {@value #CSRF_HEADER} header of the current {@link Context}.
     *
     * @param ctx the current context
     * @throws InvalidCsrfTokenException if the token is missing, rejected or expired
     */
    public static void validateRequest(Context ctx) {
        validateToken(ctx, null);
    }

    /**
     * Verifies the given CSRF token, or, if it is {@code null}, the token submitted in the
     * {@value #CSRF_HEADER} header of the current {@link Context}.
     *
     * @param ctx        the current context
     * @param inputToken the submitted token, or {@code null} to read it from the header
     * @throws InvalidCsrfTokenException if the token is missing, rejected or expired
     */
    public static void validateToken(Context ctx, @Nullable String inputToken) {
        // An explicit token takes precedence, and the header is read only for null. An empty
        // string is not null, so it goes on to validation.
        if (inputToken == null) {
            inputToken = ctx.header(CSRF_HEADER).orElse(null);
        }

        if (inputToken == null) {
            LOG.warn("Request is missing CSRF token");
            throw new InvalidCsrfTokenException();
        }

        CsrfValidationResult status = CsrfTokenStore.current().validate(inputToken);

        // Every failure throws the same exception; only the log message differs.
        switch (status) {
            case ACCEPTED:
                return;
            case REJECTED:
                LOG.warn("Incorrect CSRF token submitted");
                throw new InvalidCsrfTokenException();
            case EXPIRED:
                LOG.warn("Expired CSRF token submitted");
                throw new InvalidCsrfTokenException();
            default:
                // Guards against result values added later.
                throw ExceptionFactory.unexpectedValue(status);
        }
    }
}
