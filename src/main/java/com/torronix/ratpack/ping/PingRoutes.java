/*
 * Adds a GET route at ping that renders the text SUCCESS; both the path and the reply are public
 * constants so other code can refer to them.
 */
package com.torronix.ratpack.ping;

import javax.inject.Singleton;

import ratpack.func.Action;
import ratpack.handling.Chain;

@Singleton
public final class PingRoutes implements Action<Chain> {

    public static final String PING_PATH = "ping";
    public static final String SUCCESS_MESSAGE = "SUCCESS";

    @Override
    public void execute(Chain chain) throws Exception {
        chain.get(PING_PATH, context -> context.render(SUCCESS_MESSAGE));
    }
}
