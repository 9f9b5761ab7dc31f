/*
 * Runs the browser side of an OpenID Connect authorization-code login on top of Ratpack's async
 * session API. initiate saves a State in the session, holding the request ID and the current
 * request URI, and then redirects to the authorization endpoint with that ID as both state and
 * nonce. handleCallback, reached on the callback path, takes the State back out of the session and
 * checks the returned state against it. It then trades the code for tokens through TokenClient,
 * logs in through LoginSessionManager and redirects to the saved URI. The two calls must happen in
 * that order within one session, because the callback throws when no State is stored.
 */
package com.torronix.ratpack.auth.oidc;

import com.google.common.annotations.VisibleForTesting;
import com.torronix.annotation.Keep;
import com.torronix.annotation.Serialized;

import java.io.Serializable;
import java.util.Optional;
import java.util.function.Consumer;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.exec.Promise;
import ratpack.handling.Context;
import ratpack.handling.RequestId;
import ratpack.server.PublicAddress;
import ratpack.session.Session;

@Singleton
final class DefaultOidcLoginInitiator implements LoginInitiator {

    private final AuthorizationClient authorizationClient;
    private final TokenClient tokenClient;
    /**
     * Joined to the public address to form the redirect URI; authorize and the token exchange both
     * send it, since OAuth requires the token request to repeat the redirect URI used when
     * authorizing.
     */
    private final String appAuthorizationCallbackPath;

    private final PublicAddress publicAddress;
    private final LoginSessionManager loginSessionManager;

    @Inject
    public DefaultOidcLoginInitiator(AuthorizationClient authorizationClient,
                                     TokenClient tokenClient,
                                     OidcAuthFeature.OidcConfig config,
                                     PublicAddress publicAddress,
                                     LoginSessionManager loginSessionManager) {

        this.authorizationClient = authorizationClient;
        this.tokenClient = tokenClient;
        this.appAuthorizationCallbackPath = config.appAuthorizationCallbackPath;
        this.publicAddress = publicAddress;
        this.loginSessionManager = loginSessionManager;
    }

    @Override
    public void initiate(Context ctx) {
        /**
         * Store state/nonce information into the session
         */

        String referrer = ctx.getRequest().getUri();
        // The request ID serves as both the OAuth state and the nonce, and handleCallback compares
        // the returned state against it.
        String requestId = ctx.get(RequestId.class).toString();

        ctx.get(Session.class).getData()
                .then(sessionData -> {
                    // Stored before the redirect so that the callback, which arrives as a separate
                    // request, can find it; the saved referrer is this request's own URI.
                    sessionData.set(State.class, new State(requestId, referrer));
                    redirectToAuthorization(ctx, requestId);
                });
    }

    private void redirectToAuthorization(Context ctx, String nonce) {
        authorizationClient.authorize(
                ctx,
                publicAddress.get(appAuthorizationCallbackPath),
                spec -> spec.params().state(nonce).nonce(nonce)
        );
    }

    @Override
    public void handleCallback(Context ctx) {
        authorizationClient.callback(ctx).handle(
                (Consumer<AuthorizationError>) error -> {
                    // Any authorization error ends the callback with an exception rather than a
                    // redirect.
                    throw new IllegalStateException("error in auth callback: " + error);
                },
                authorization ->
                        ctx.get(Session.class).getData().then(sessionData -> {
                            Optional<State> maybeOidcState = sessionData.get(State.class);
                            if (maybeOidcState.isPresent()) {
                                // Removed before the comparison below, so the stored state is
                                // consumed even when that check fails.
                                sessionData.remove(State.class);
                                State oidcState = maybeOidcState.get();
                                if (authorization.state.contentEquals(oidcState.requestId)) {
                                    exchangeCode(authorization.code)
                                            .then(maybeTokens -> {
                                                if (maybeTokens.isPresent()) {
                                                    // The redirect waits for login to complete, so the
                                                    // browser returns to attemptedPath only after the
                                                    // login promise has resolved.
                                                    loginSessionManager.login(ctx, maybeTokens.get())
                                                            .then(sp -> ctx.redirect(oidcState.attemptedPath));
                                                } else {
                                                    throw new IllegalStateException("failed to get tokens for code");
                                                }
                                            });
                                } else {
                                    throw new IllegalStateException("request ID mismatch");
                                }
                            } else {
                                throw new IllegalStateException("no session request state");
                            }
                        })

        );
    }

    /**
     * Sends the same callback URI that authorize used; if fetchTokens yields an empty Optional,
     * handleCallback throws.
     */
    private Promise<Optional<Tokens>> exchangeCode(String code) {
        return tokenClient.fetchTokens(
                code,
                publicAddress.get(appAuthorizationCallbackPath)
        );
    }

    /**
     * Session entry that carries the correlation ID and the return URI from initiate to
     * handleCallback.
     */
    @Serialized
    @Keep
    @VisibleForTesting
    static final class State implements Serializable {
        final String requestId;
        final String attemptedPath;

        State(String requestId, String attemptedPath) {
            this.requestId = requestId;
            this.attemptedPath = attemptedPath;
        }
    }

}
