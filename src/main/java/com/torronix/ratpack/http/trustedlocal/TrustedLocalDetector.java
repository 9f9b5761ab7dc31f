/*
 * Single-method check usable as a lambda. UNTRUSTED answers false for every context, so callers
 * can hold it instead of null.
 */
package com.torronix.ratpack.http.trustedlocal;

import ratpack.handling.Context;

/**
 * Tells whether a request comes from a trusted local process: from the loopback address, carrying
 * the token of the token file in its {@value TrustedLocalRequestFeature#tokenHeader} header.
 */
@FunctionalInterface
public interface TrustedLocalDetector {

    /**
     * Trusts no request; used while the feature is off.
     */
    TrustedLocalDetector UNTRUSTED = context -> false;

    boolean isTrustedLocalRequest(Context context);
}
