/*
 * Registers the OIDC routes on a Ratpack chain: the authorization callback, a login endpoint and a
 * logout endpoint, all as GET and only when the feature is enabled. Login checks the current
 * principal and either redirects onward or stores a LoginRedirect in the session and hands off to
 * LoginInitiator, whose callback later completes the login. Logout ends the session through
 * LoginSessionManager and then sends the browser to the identity server's logout URL, with a
 * redirect back to this app. The config paths need a leading slash, which OidcConfig guarantees
 * for non-null values.
 */
package com.torronix.ratpack.auth.oidc;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.annotation.Keep;
import com.torronix.annotation.Serialized;

import io.netty.handler.codec.http.HttpHeaderNames;

import java.io.Serializable;
import java.net.URI;
import java.util.Optional;

import ratpack.func.Action;
import ratpack.handling.Chain;
import ratpack.handling.Context;
import ratpack.http.HttpUrlBuilder;
import ratpack.server.PublicAddress;
import ratpack.session.Session;

@Singleton
public final class OidcAuthHandlers implements Action<Chain> {

    private final OidcAuthFeature feature;
    private final PublicAddress publicAddress;
    private final LoginInitiator loginInitiator;
    private final LoginSessionManager loginSessionManager;

    @Inject
    OidcAuthHandlers(OidcAuthFeature oidcFeature,
                         PublicAddress publicAddress,
                         LoginInitiator loginInitiator,
                         LoginSessionManager loginSessionManager) {
        this.feature = oidcFeature;
        this.publicAddress = publicAddress;
        this.loginInitiator = loginInitiator;
        this.loginSessionManager = loginSessionManager;
    }

    @Override
    public void execute(Chain chain) {
        // With the feature off, the chain receives no OIDC routes at all.
        if (!feature.isEnabled()) {
            return;
        }

        OidcAuthFeature.OidcConfig config = feature.conf();

        // substring(1) drops the leading slash added by normalizePath; a null path would throw
        // here.
        chain
            .get(config.appAuthorizationCallbackPath.substring(1), loginInitiator::handleCallback)

            // login endpoint
            .get(config.appLoginPath.substring(1), ctx ->
                ctx.get(Session.class).getData().then(sessionData -> {
                    Optional<LoginRedirect> maybeLoginRedirect = sessionData.get(LoginRedirect.class);
                    // Removed up front so a stored redirect is used at most once; the
                    // unauthenticated branch then stores a new one.
                    sessionData.remove(LoginRedirect.class);

                    loginSessionManager.currentPrincipal(ctx)
                            .then(maybePrincipal -> {
                                if (maybePrincipal.isPresent()) {
                                    // A stored LoginRedirect takes priority over the referer. With
                                    // DefaultOidcLoginInitiator, the callback returns the browser
                                    // to this login URI, now with a principal, and this line sends
                                    // it on to the saved path.
                                    ctx.redirect(maybeLoginRedirect.map(l -> l.path).orElseGet(() -> resolveReferer(ctx)));
                                } else {
                                    // Store the information about what was attempted to do into the session
                                    sessionData.set(new LoginRedirect(resolveReferer(ctx)));
                                    loginInitiator.initiate(ctx);
                                }
                            });
                }))

                .get(config.appLogoutPath.substring(1), ctx ->
                    loginSessionManager.logout(ctx)
                        .then(() -> {
                            // The redirect_uri is the public address plus appLogoutRedirectPath,
                            // which is "/" when unset.
                            URI logoutRedirectUrl = publicAddress.get(config.appLogoutRedirectPath);
                            URI logoutUrl = HttpUrlBuilder.base(config.logoutUrl)
                                    .params("redirect_uri", logoutRedirectUrl.toString())
                                    .build();
                            ctx.redirect(logoutUrl.toString());
                        })
                );
    }

    /**
     * Chooses where to go after login. A "referer" query parameter is taken only as a local path.
     * A "//" or "/\" prefix is rejected because it names another host, so "/scans" is kept but
     * "//host/x" gives "/". The Referer header is taken only if it equals this server's public
     * address or starts with it followed by a path. Anything else gives "/".
     */
    private String resolveReferer(Context ctx) {
        String refererParam = ctx.getRequest().getQueryParams().get(HttpHeaderNames.REFERER.toString());

        if (refererParam == null) {
            String refererHeader = ctx.getRequest().getHeaders().get(HttpHeaderNames.REFERER);
            String base = publicAddress.get().toASCIIString();
            if (refererHeader != null && (refererHeader.equals(base)
                    || refererHeader.startsWith(base.endsWith("/") ? base : base + "/"))) {
                return refererHeader;
            } else {
                return "/";
            }
        } else {
            if (refererParam.startsWith("/") && !refererParam.startsWith("//") && !refererParam.startsWith("/\\")) {
                return refererParam;
            } else {
                return "/";
            }
        }
    }

    /**
     * Session entry that holds the post-login destination chosen by resolveReferer.
     */
    @Keep
    @Serialized
    static final class LoginRedirect implements Serializable {

        public final String path;

        LoginRedirect(String path) {
            this.path = path;
        }
    }

}
