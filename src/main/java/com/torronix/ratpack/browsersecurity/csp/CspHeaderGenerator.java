/*
 * Builds the Content-Security-Policy header value and gives templates access to the per-execution
 * nonce. The policy text is assembled once from config; each call to buildHeaderValue only appends
 * a nonce.
 */
package com.torronix.ratpack.browsersecurity.csp;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import ratpack.exec.Execution;

@Singleton
public final class CspHeaderGenerator {
    private final String policyPrefix;

    @Inject
    public CspHeaderGenerator(ContentSecurityPolicyConfig config) {
        // The prefix deliberately ends inside the script-src list at "'nonce-". With handlerPath
        // "csp-report", it begins "report-uri /csp-report; ".
        this.policyPrefix = "report-uri /" + config.handlerPath + "; "
            + "default-src 'self'; "
            + "img-src 'self' " + config.allowedHosts + " data: " + config.allowedHosts + "; "
            + "style-src 'self' 'unsafe-inline' " + config.allowedHosts + "; "
            + "font-src 'self' " + config.allowedHosts + "; "
            + "base-uri 'self'; "
            + "object-src 'none'; "
            + "script-src 'self' " + config.allowedHosts + " 'nonce-";
    }

    public static Nonce currentNonce() {
        // If no nonce is stored, Nonce.create makes one and stores it in the execution, so
        // repeated calls return the same value.
        return Execution.current().maybeGet(Nonce.class).orElseGet(Nonce::create);
    }

    public static String currentNonceValue() {
        // Unlike currentNonce, this never creates a nonce; it returns an empty string when none
        // exists.
        return Execution.current().maybeGet(Nonce.class).map(Nonce::getValue).orElse("");
    }

    public static String nonceAttribute() {
        // The attribute has a leading space so it can be spliced straight into a tag, and it is
        // empty when there is no nonce.
        return Execution.current().maybeGet(Nonce.class).map(nonce -> " nonce=\"" + nonce.getValue() + "\"").orElse("");
    }

    public String buildHeaderValue(Nonce nonce) {
        String s = nonce.getValue();
        // Capacity is the prefix plus the nonce plus the two closing characters "';", which is
        // exactly the final length.
        return new StringBuilder(policyPrefix.length() + s.length() + 2)
            .append(policyPrefix)
            .append(s)
            .append("';")
            .toString();
    }
}
