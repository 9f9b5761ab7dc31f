/*
 * Client error thrown when a CSRF check fails; its client error code is fixed at 403.
 */
package com.torronix.ratpack.csrf;

import io.netty.handler.codec.http.HttpResponseStatus;
import ratpack.http.ClientErrorException;

/**
 * A request's CSRF token is missing, wrong or expired: answered with 403.
 */
public final class InvalidCsrfTokenException extends ClientErrorException {

    public InvalidCsrfTokenException() {
        super("Invalid CSRF token");
    }

    @Override
    public int getClientErrorCode() {
        // AppErrorHandler reads this code to set the response status.
        return HttpResponseStatus.FORBIDDEN.code();
    }
}
