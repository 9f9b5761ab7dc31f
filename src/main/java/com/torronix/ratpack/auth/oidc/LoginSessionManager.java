/*
 * Turns tokens from the token endpoint into a principal stored in the Ratpack session, reads it
 * back for each request, and ends the session on logout. login takes the subject and display name
 * from the ID token and writes the principal under its class key. currentPrincipal reads that same
 * key, so both must use OidcPrincipal.class. The principal is serialized into the session, which
 * is why it is Serializable.
 */
package com.torronix.ratpack.auth.oidc;

import com.auth0.jwt.JWT;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.torronix.nullability.Nullable;

import java.io.Serializable;
import java.util.Optional;

import javax.inject.Singleton;

import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.handling.Context;
import ratpack.session.Session;

/**
 * Keeps the logged-in user in the session. The user is read from the ID token, which comes straight
 * from the token endpoint over the back channel.
 */
@Singleton
public final class LoginSessionManager {

    public Promise<OidcPrincipal> login(Context ctx, Tokens tokens) {
        // This throws synchronously, before any promise is returned, when the string is not a
        // well-formed JWT.
        DecodedJWT idToken = JWT.decode(tokens.idToken);
        String name = idToken.getClaim("preferred_username").asString();
        // Without a preferred_username claim the name falls back to the subject, so subject
        // "user-7" also gives the name "user-7".
        OidcPrincipal principal = new OidcPrincipal(idToken.getSubject(), name == null ? idToken.getSubject() : name);
        return ctx.get(Session.class).getData()
            .map(sessionData -> {
                sessionData.set(OidcPrincipal.class, principal);
                return principal;
            });
    }

    public Promise<Optional<OidcPrincipal>> currentPrincipal(Context ctx) {
        // Empty when this session never stored a principal, such as before login or after logout.
        return ctx.get(Session.class).getData().map(sessionData -> sessionData.get(OidcPrincipal.class));
    }

    /**
     * Ends the session, with the login in it.
     */
    public Operation logout(Context ctx) {
        // Terminating drops all of the session's data, not only the principal.
        return ctx.get(Session.class).terminate();
    }

    /**
     * A logged-in user: the identity provider's subject id, and the user name.
     */
    public static final class OidcPrincipal implements Serializable {
        private static final long serialVersionUID = 1L;

        public final String subject;
        /**
         * Never null when built by login, which falls back to the subject.
         */
        @Nullable
        public final String name;

        OidcPrincipal(String subject, @Nullable String name) {
            this.subject = subject;
            this.name = name;
        }
    }
}
