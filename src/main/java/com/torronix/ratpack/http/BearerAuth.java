/*
 * Extracts Bearer tokens from the Authorization header and sends Bearer challenges. The scheme is
 * matched case-insensitively, but the token keeps its original case.
 */
package com.torronix.ratpack.http;

import com.google.common.base.Strings;
import com.torronix.nullability.Nullable;

import io.netty.handler.codec.http.HttpHeaderNames;

import java.util.Locale;
import java.util.Optional;

import ratpack.handling.Context;
import ratpack.http.Response;
import ratpack.http.Status;

public final class BearerAuth {
    public static final String BEARER_PREFIX = "bearer ";
    private BearerAuth() {
    }

    /**
     * Empty when the header is missing, empty or uses another scheme, since a null from
     * extractToken empties the Optional.
     */
    public static Optional<String> findToken(Context ctx) throws IllegalArgumentException {
        return ctx.header(HttpHeaderNames.AUTHORIZATION)
            .map(Strings::emptyToNull)
            .map(BearerAuth::extractToken);
    }

    public static boolean hasBearerToken(Context ctx) {
        return ctx.header(HttpHeaderNames.AUTHORIZATION)
                .map(s -> s.toLowerCase(Locale.ROOT).startsWith(BEARER_PREFIX))
                .orElse(false);
    }

    public static void challenge(Context ctx, String realm) {
        ctx.header(HttpHeaderNames.WWW_AUTHENTICATE, bearerChallenge(realm))
            .clientError(Status.UNAUTHORIZED.getCode());
    }

    /**
     * Variant for when only the Response is available: it sets the header and sends the 401 itself
     * instead of going through the context's client error path.
     */
    public static void challenge(Response response, String realm) {
        response.getHeaders().set(HttpHeaderNames.WWW_AUTHENTICATE, bearerChallenge(realm));
        response.status(Status.UNAUTHORIZED)
                .send();
    }

    private static String bearerChallenge(String realm) {
        return "Bearer realm=\"" + realm + "\"";
    }

    @Nullable
    public static String extractToken(String authHeader) throws IllegalArgumentException {
        // Lowercasing with Locale.ROOT keeps the match independent of the default locale; "BEARER
        // abc" yields "abc".
        if (!authHeader.toLowerCase(Locale.ROOT).startsWith(BEARER_PREFIX)) {
            return null;
        }
        return authHeader.substring(BEARER_PREFIX.length());
    }
}
