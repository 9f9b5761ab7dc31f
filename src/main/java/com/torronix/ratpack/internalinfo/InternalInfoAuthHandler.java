/*
 * Guards the secure internal info routes. At construction it asks BasicAuthHandlerFactory for a
 * handler built from the configured realm and credentials, plus a predicate over the registered
 * RequestAuthorizers. With neither credentials nor authorizers no handler exists: isConfigured
 * returns false and handle answers 404.
 */
package com.torronix.ratpack.internalinfo;

import com.google.common.base.Predicates;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.ratpack.http.auth.basic.BasicAuthHandlerFactory;
import com.torronix.ratpack.http.auth.basic.PasswordCredentials;

import java.util.Set;

import ratpack.handling.Context;
import ratpack.handling.Handler;

@Singleton
final class InternalInfoAuthHandler implements Handler {
    private final Handler handler;

    @Inject
    InternalInfoAuthHandler(
        BasicAuthHandlerFactory authHandlerFactory,
        InternalInfoFeature internalInfoFeature,
        Set<RequestAuthorizer> authorizers
    ) {
        PasswordCredentials credentials = internalInfoFeature.conf().credentials;
        if (credentials.isEmpty() && authorizers.isEmpty()) {
            this.handler = null;
        } else {
            this.handler = authHandlerFactory.create(
                internalInfoFeature.conf().realm,
                credentials,
                authorizers.isEmpty() ? Predicates.alwaysFalse() : (ctx) -> {
                    for (RequestAuthorizer authorizer : authorizers) {
                        if (authorizer.isAuthorized(ctx)) {
                            return true;
                        }
                    }
                    return false;
                });
        }
    }

    @Override
    public void handle(Context ctx) throws Exception {
        // Answers 404 if the handler is used while unconfigured.
        if (handler == null) {
            ctx.notFound();
        } else {
            this.handler.handle(ctx);
        }
    }

    boolean isConfigured() {
        return handler != null;
    }
}
