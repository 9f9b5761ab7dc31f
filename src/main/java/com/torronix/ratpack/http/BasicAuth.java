/*
 * Reads and writes HTTP Basic credentials. parseHeader turns an Authorization value into one of
 * three AuthHeader outcomes, and parseAuthHeader feeds it the request header. findCredentials
 * keeps only successful parses, challenge answers with a 401, and encodeCredentials builds a
 * header value in the opposite direction.
 */
package com.torronix.ratpack.http;

import com.google.common.base.Strings;
import com.torronix.nullability.Nullable;
import com.torronix.ratpack.http.auth.basic.PasswordCredentials;

import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.util.CharsetUtil;

import java.util.Base64;
import java.util.Objects;
import java.util.Optional;

import ratpack.handling.Context;

public final class BasicAuth {

    private BasicAuth() {
    }

    /**
     * The private constructor limits subclasses to the three nested outcomes: Credentials, Absent
     * or Invalid.
     */
    public static class AuthHeader {
        private AuthHeader() {
        }

        public static final class Credentials extends AuthHeader {
            public final PasswordCredentials credentials;

            public Credentials(PasswordCredentials credentials) {
                this.credentials = credentials;
            }
        }

        public static final class Absent extends AuthHeader {
            private static final Absent ABSENT = new Absent();
        }

        public static final class Invalid extends AuthHeader {
            private static final Invalid INVALID = new Invalid();
        }
    }

    /**
     * Absent and Invalid headers both yield an empty Optional, so callers cannot tell a malformed
     * header from a missing one here.
     */
    public static Optional<PasswordCredentials> findCredentials(Context ctx) throws IllegalArgumentException {
        AuthHeader header = parseAuthHeader(ctx);
        if (header instanceof AuthHeader.Credentials) {
            return Optional.of(((AuthHeader.Credentials) header).credentials);
        } else {
            return Optional.empty();
        }
    }

    public static AuthHeader parseAuthHeader(Context ctx) throws IllegalArgumentException {
        // emptyToNull maps an empty header to null, which empties the Optional, so an empty header
        // counts as Absent just like a missing one.
        return ctx.header(HttpHeaderNames.AUTHORIZATION)
            .map(Strings::emptyToNull)
            .map(BasicAuth::parseHeader)
            .orElse(AuthHeader.Absent.ABSENT);
    }

    /**
     * A null realm sends a bare Basic challenge; otherwise the realm is quoted, e.g. Basic
     * realm="api".
     */
    public static void challenge(Context ctx, @Nullable String realm) {
        ctx.header(
                HttpHeaderNames.WWW_AUTHENTICATE,
                realm == null
                    ? "Basic"
                    : "Basic realm=\"" + realm + "\""
            )
            .clientError(HttpResponseStatus.UNAUTHORIZED.code());
    }

    public static AuthHeader parseHeader(@Nullable String authHeader) throws IllegalArgumentException {
        String prefix = "Basic ";
        // The prefix match is case-sensitive, and a header with another scheme, such as Bearer, is
        // reported as Absent rather than Invalid.
        if (authHeader != null && authHeader.startsWith(prefix)) {
            String encoded = authHeader.substring(prefix.length());
            byte[] decoded;
            try {
                decoded = Base64.getDecoder().decode(encoded);
            } catch (IllegalArgumentException ex) {
                return AuthHeader.Invalid.INVALID;
            }
            // Splitting with limit 2 keeps colons in the password, so "alice:pa:ss" gives user
            // alice and password pa:ss; a value with no colon is Invalid.
            String[] parts = new String(decoded, CharsetUtil.ISO_8859_1).split(":", 2);
            if (parts.length < 2) {
                return AuthHeader.Invalid.INVALID;
            }
            String username = parts[0];
            String password = parts[1];
            return new AuthHeader.Credentials(new PasswordCredentials(username, password));
        }
        return AuthHeader.Absent.ABSENT;
    }

    public static String encodeCredentials(String username, String password) {
        // A null username or password becomes an empty string, so ("u", null) encodes the pair
        // "u:".
        String pair = Objects.requireNonNullElse(username, "") + ":" + Objects.requireNonNullElse(password, "");
        return "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(CharsetUtil.ISO_8859_1));
    }
}
