/*
 * Decides whether a request counts as a local caller. It must come in over a loopback connection
 * and carry the X-Local-Token header, and the header value must match the singleton TokenHolder
 * token. That is the same token TokenFileWriter writes to disk.
 */
package com.torronix.ratpack.http.trustedlocal;

import java.net.InetSocketAddress;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.handling.Context;

@Singleton
final class DefaultTrustedLocalDetector implements TrustedLocalDetector {

    private final TokenHolder tokenHolder;

    @Inject
    DefaultTrustedLocalDetector(TokenHolder token) {
        tokenHolder = token;
    }

    @Override
    public boolean isTrustedLocalRequest(Context context) {
        // The loopback test runs first, and && skips the header lookup for non-loopback peers.
        return isLoopbackRequest(context) && hasValidToken(context);
    }

    private static boolean isLoopbackRequest(Context context) {
        // The direct socket peer from the channel decides this; no request header is consulted.
        return ((InetSocketAddress) context.getDirectChannelAccess().getChannel().remoteAddress())
            .getAddress()
            .isLoopbackAddress();
    }

    private boolean hasValidToken(Context context) {
        String headerValue = context.getRequest().getHeaders().get(TrustedLocalRequestFeature.tokenHeader);
        // A missing header returns false before matches is called.
        return headerValue != null && tokenHolder.token.matches(headerValue);
    }

}
