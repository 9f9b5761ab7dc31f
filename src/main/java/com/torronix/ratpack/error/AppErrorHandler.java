/*
 * One handler for both Ratpack error paths: status-only errors and thrown exceptions. Both end in
 * respond, which sets the status and sends its standard reason phrase as UTF-8 plain text.
 */
package com.torronix.ratpack.error;

import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.netty.handler.codec.http.HttpResponseStatus;
import ratpack.error.ClientErrorHandler;
import ratpack.error.ServerErrorHandler;
import ratpack.handling.Context;
import ratpack.http.ClientErrorException;

/**
 * Answers errors with their status and a short plain-text reason. A {@link ClientErrorException}
 * thrown by a handler is a client error with its own code; anything else thrown is logged and
 * answered with 500, without details.
 */
@Singleton
public final class AppErrorHandler implements ServerErrorHandler, ClientErrorHandler {

    private static final Logger LOG = LoggerFactory.getLogger(AppErrorHandler.class);

    @Override
    public void error(Context context, int statusCode) {
        // Status-only errors, such as a 404 when no route matches, are not logged.
        respond(context, statusCode);
    }

    @Override
    public void error(Context context, Throwable throwable) {
        if (throwable instanceof ClientErrorException) {
            // Client errors are logged only at debug level, because they come from the request.
            LOG.debug("Client error for {}", context.getRequest().getUri(), throwable);
            respond(context, ((ClientErrorException) throwable).getClientErrorCode());
        } else {
            // The full stack trace goes to the log, while the client gets only the reason phrase.
            LOG.error("Request {} {} failed", context.getRequest().getMethod(), context.getRequest().getUri(), throwable);
            respond(context, HttpResponseStatus.INTERNAL_SERVER_ERROR.code());
        }
    }

    private static void respond(Context context, int statusCode) {
        context.getResponse().status(statusCode);
        // For example, 403 sends "Forbidden" as the body.
        context.getResponse().send("text/plain;charset=UTF-8", HttpResponseStatus.valueOf(statusCode).reasonPhrase());
    }
}
