/*
 * For each request, loads the session data and attaches a CsrfTokenStore built from it to the
 * request registry, then passes control to the next handler.
 */
package com.torronix.ratpack.csrf;

import com.google.inject.Singleton;

import javax.inject.Inject;

import ratpack.handling.Context;
import ratpack.handling.Handler;
import ratpack.session.Session;

@Singleton
public final class CsrfHandler implements Handler {
    private final CsrfTokenStoreProvider generator;

    @Inject
    CsrfHandler(CsrfTokenStoreProvider generator) {
        this.generator = generator;
    }

    @Override
    public void handle(Context ctx) {
        ctx.get(Session.class).getData().then(data -> {
            ctx.getRequest().add(CsrfTokenStore.class, generator.create(data));
            // next runs only inside the callback, after the store has been added, so downstream
            // handlers can always find CsrfTokenStore.
            ctx.next();
        });
    }
}
