/*
 * Adds a fixed set of browser security headers to each response that passes through this handler,
 * then passes control to the next handler. First it asks the CSP feature to run
 * CspHeaderGenerator.currentNonce, which finds or creates a nonce in the current execution. It
 * then registers a beforeSend callback that writes the headers just before the response goes out.
 * The CSP header reuses that same execution nonce, so it matches the nonce that templates read
 * through CspHeaderGenerator during the request.
 */
package com.torronix.ratpack.browsersecurity;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.ratpack.browsersecurity.csp.ContentSecurityPolicyFeature;
import com.torronix.ratpack.browsersecurity.csp.CspHeaderGenerator;

import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.util.AsciiString;

import java.time.Duration;

import ratpack.handling.Context;
import ratpack.handling.Handler;
import ratpack.http.MutableHeaders;

@Singleton
public final class BrowserSecurityHandler implements Handler {
    public static final CharSequence xssProtectionValue = AsciiString.of("1; mode=block");
    public static final CharSequence hstsHeader = AsciiString.of("strict-transport-security");
    /**
     * Two times 365 days is 730 days, or 63,072,000 seconds, so the value is "max-age=63072000;
     * includeSubDomains;".
     */
    public static final CharSequence hstsValue = AsciiString.of("max-age=" + Duration.ofDays(365).multipliedBy(2).getSeconds() + "; includeSubDomains;");
    public static final CharSequence frameOptionsValue = AsciiString.of("deny");

    public static final CharSequence xssProtectionHeader = AsciiString.of("x-xss-protection");
    public static final CharSequence contentTypeOptionsHeader = AsciiString.of("x-content-type-options");
    static final CharSequence nosniffValue = AsciiString.of("nosniff");

    private final ContentSecurityPolicyFeature cspFeature;
    private final CspHeaderGenerator cspGenerator;
    private final BrowserSecurityConfig config;

    @Inject
    public BrowserSecurityHandler(ContentSecurityPolicyFeature contentSecurityPolicyFeature, CspHeaderGenerator contentSecurityPolicyGenerator, BrowserSecurityConfig config) {
        this.cspFeature = contentSecurityPolicyFeature;
        this.cspGenerator = contentSecurityPolicyGenerator;
        this.config = config;
    }

    @Override
    public void handle(Context ctx) {
        // Creating the nonce here, before downstream handlers run, lets templates rendered later
        // in the request find it in the execution.
        cspFeature.ifEnabled(CspHeaderGenerator::currentNonce);

        // The callback runs when the response is sent, after downstream handlers have had the
        // chance to set their own headers.
        ctx.getResponse().beforeSend(response -> {
            MutableHeaders headers = response.getHeaders();
            headers.set(contentTypeOptionsHeader, nosniffValue);

            // X-Frame-Options is only added when absent, so a value set downstream wins; the other
            // headers use set and overwrite any earlier value.
            if (!headers.contains(HttpHeaderNames.X_FRAME_OPTIONS)) {
                headers.add(HttpHeaderNames.X_FRAME_OPTIONS, frameOptionsValue);
            }

            if (config.addStrictTransportSecurity) {
                headers.set(hstsHeader, hstsValue);
            }

            if (cspFeature.isEnabled()) {
                // A 304 response gets no CSP header; other statuses get one built around the
                // execution's nonce.
                if (response.getStatus().getCode() != HttpResponseStatus.NOT_MODIFIED.code()) {
                    headers.set(HttpHeaderNames.CONTENT_SECURITY_POLICY, cspGenerator.buildHeaderValue(CspHeaderGenerator.currentNonce()));
                }
            }

            headers.set(xssProtectionHeader, xssProtectionValue);
        });

        ctx.next();
    }
}
