/*
 * Hardens every cookie on each execution's response before it is sent: Secure when the public
 * address uses https, HttpOnly always, and SameSite Lax.
 */
package com.torronix.ratpack.http;

import com.google.inject.Inject;

import io.netty.handler.codec.http.cookie.Cookie;
import io.netty.handler.codec.http.cookie.CookieHeaderNames;
import io.netty.handler.codec.http.cookie.DefaultCookie;

import javax.inject.Singleton;

import ratpack.exec.ExecInitializer;
import ratpack.exec.Execution;
import ratpack.http.Response;
import ratpack.server.PublicAddress;

@Singleton
final class SecureCookieInitializer implements ExecInitializer {
    private final PublicAddress publicAddress;

    @Inject
    SecureCookieInitializer(PublicAddress publicAddress) {
        this.publicAddress = publicAddress;
    }

    private boolean isHttps() {
        return "https".equalsIgnoreCase(publicAddress.get().getScheme());
    }

    /**
     * Resolves the public address again for each cookie, and the cast means each cookie must be a
     * DefaultCookie.
     */
    private void secureCookie(Cookie cookie) {
        cookie.setSecure(isHttps());
        cookie.setHttpOnly(true);
        ((DefaultCookie)cookie).setSameSite(CookieHeaderNames.SameSite.Lax);
    }

    @Override
    public void init(Execution execution) {
        // Executions without a Response in their registry are left alone.
        execution.maybeGet(Response.TYPE)
            .ifPresent(response -> {
                // The outer callback only registers the inner one, which does the cookie work.
                response.beforeSend(r -> r.beforeSend(r2 -> r2.getCookies().forEach(this::secureCookie)));
            });
    }
}
