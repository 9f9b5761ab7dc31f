/*
 * Per-request access to the session's CSRF token: validate checks a submitted value, tokenValue
 * reads or creates the token, and regenerate replaces it. The static helpers fetch the store from
 * the current execution.
 */
package com.torronix.ratpack.csrf;

import java.util.Optional;

import ratpack.exec.Execution;

/**
 * The CSRF token of the current request's session; CsrfHandler adds it to each request.
 */
public interface CsrfTokenStore {

    CsrfValidationResult validate(String value);

    /**
     * The token, made and stored in the session first if there is none or it expired.
     */
    String tokenValue();

    /**
     * Replaces the session's token; only before the token was read in this request.
     */
    void regenerate();

    /**
     * @throws ratpack.registry.NotInRegistryException if the request has no store
     */
    static CsrfTokenStore current() {
        // Needs both a current execution and a store in it; use find when either may be missing.
        return Execution.current().get(CsrfTokenStore.class);
    }

    static Optional<CsrfTokenStore> find() {
        // Empty outside an execution, and also when no store was added to it.
        return Execution.currentOpt().flatMap(execution -> execution.maybeGet(CsrfTokenStore.class));
    }
}
