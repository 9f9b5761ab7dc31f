/*
 * Builds basic-auth gate handlers for a realm and the expected credentials.
 */
package com.torronix.ratpack.http.auth.basic;

import com.google.common.base.Predicate;
import com.torronix.ratpack.http.BasicAuth;

import javax.inject.Singleton;

import ratpack.handling.Context;
import ratpack.handling.Handler;

/**
 * Makes handlers that let a request through when the given predicate accepts it or its basic auth
 * header carries the expected credentials, and answer 401 with a challenge otherwise.
 */
@Singleton
public final class BasicAuthHandlerFactory {

    public Handler create(String realm, PasswordCredentials expected, Predicate<? super Context> authorizedWithoutCredentials) {
        return ctx -> {
            // The predicate is tried first, and when it accepts, the header is not read. A missing
            // header maps to false and empty expected credentials match nothing, so both lead to
            // the challenge.
            if (authorizedWithoutCredentials.apply(ctx)
                || BasicAuth.findCredentials(ctx).map(expected::matches).orElse(false)) {
                ctx.next();
            } else {
                BasicAuth.challenge(ctx, realm);
            }
        };
    }
}
