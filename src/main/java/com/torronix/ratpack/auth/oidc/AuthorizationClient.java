/*
 * Builds the browser redirect that starts an OIDC authorization code login, and parses the
 * provider's reply on the callback. authorize lets the caller fill a Params object through a spec,
 * then adds the fixed response_type=code, the configured client id, the redirect URI and the
 * scope, plus state and nonce only when they are set. callback wraps the request's query
 * parameters in a CallbackResult, whose handle routes the reply either to an error consumer or to
 * a code-and-state consumer. The same redirect URI goes with the code to TokenClient.
 */
package com.torronix.ratpack.auth.oidc;

import com.torronix.nullability.Nullable;

import java.net.URI;
import java.util.function.Consumer;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.handling.Context;
import ratpack.http.HttpUrlBuilder;
import ratpack.util.MultiValueMap;

/**
 * The front channel of the OIDC authorization code flow: redirects the browser to the identity
 * provider's authorization endpoint, and reads what it sends back to the callback.
 */
@Singleton
public final class AuthorizationClient {

    private final OidcAuthFeature.OidcConfig config;

    @Inject
    AuthorizationClient(OidcAuthFeature.OidcConfig config) {
        this.config = config;
    }

    /**
     * Redirects to the authorization endpoint, asking for a code for the client, to be sent to the
     * redirect URI, with the state and nonce that the spec sets.
     */
    public void authorize(Context ctx, URI redirectUri, Consumer<? super AuthorizationRequest> spec) {
        AuthorizationRequest request = new AuthorizationRequest();
        // The spec runs before the URL is built, so anything it sets replaces the defaults; for
        // example, scope stays "openid" unless the spec calls scope(...).
        spec.accept(request);
        Params params = request.params;
        HttpUrlBuilder url = HttpUrlBuilder.base(config.authorizationUrl)
            .params("response_type", "code",
                "client_id", config.clientId,
                "redirect_uri", redirectUri.toString(),
                "scope", params.scope);
        // A null state or nonce is left out of the URL rather than sent empty.
        if (params.state != null) {
            url.params("state", params.state);
        }
        if (params.nonce != null) {
            url.params("nonce", params.nonce);
        }
        // The redirect answers this request; the browser returns to redirectUri with the
        // provider's reply.
        ctx.redirect(url.build().toString());
    }

    /**
     * What the identity provider sent to the callback: an error, or a code with the state.
     */
    public CallbackResult callback(Context ctx) {
        // Nothing is checked here; the checks happen in CallbackResult.handle.
        return new CallbackResult(ctx.getRequest().getQueryParams());
    }

    /**
     * Handed to the caller's spec in authorize; its Params are read right after the spec returns.
     */
    public static final class AuthorizationRequest {
        private final Params params = new Params();

        public Params params() {
            return params;
        }
    }

    /**
     * The setters return this so a spec can chain them, e.g. params().state(s).nonce(n).
     */
    public static final class Params {
        /**
         * Replacing the scope replaces the whole string, so a caller that wants more scopes must
         * include openid itself.
         */
        private String scope = "openid";
        @Nullable
        private String nonce;
        @Nullable
        private String state;

        public Params nonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public Params state(String state) {
            this.state = state;
            return this;
        }

        public Params scope(String scope) {
            this.scope = scope;
            return this;
        }
    }

    /**
     * A code the identity provider issued, and the state of the request it answers.
     */
    public static final class Authorization {
        /**
         * Both are non-null here: handle builds an Authorization only after checking code and
         * state.
         */
        public final String state;
        public final String code;

        Authorization(String state, String code) {
            this.state = state;
            this.code = code;
        }
    }

    public static final class CallbackResult {
        private final MultiValueMap<String, String> params;

        CallbackResult(MultiValueMap<String, String> params) {
            this.params = params;
        }

        /**
         * Passes an error (also a callback without code or state) to the first consumer, else the
         * authorization to the second.
         */
        public void handle(Consumer<? super AuthorizationError> onError, Consumer<? super Authorization> onAuthorization) {
            // MultiValueMap.get returns the first value of a parameter, so a repeated code
            // parameter uses only its first value.
            String code = params.get("code");
            String state = params.get("state");
            // A provider error wins even when code and state are also present; the state is passed
            // along so the caller can match the error to its request.
            if (params.get("error") != null) {
                onError.accept(new AuthorizationError(params.get("error"), params.get("error_description"), state));
            } else if (code == null || state == null) {
                // A reply missing either value is reported with the OAuth error code
                // invalid_request and whatever state it had, which may be null.
                onError.accept(new AuthorizationError("invalid_request", "the callback has no code or state", state));
            } else {
                onAuthorization.accept(new Authorization(state, code));
            }
        }
    }
}
