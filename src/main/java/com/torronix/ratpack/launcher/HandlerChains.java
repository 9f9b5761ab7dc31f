/*
 * Sets up the shared request pipeline on a Ratpack chain. Handlers that run for every request come
 * first, followed by the inserted chains that serve assets, internal info and not-found routes.
 */
package com.torronix.ratpack.launcher;

import com.torronix.ratpack.asset.AssetHandler;
import com.torronix.ratpack.browsersecurity.BrowserSecurityHandler;
import com.torronix.ratpack.clientaddress.ClientAddressHandler;
import com.torronix.ratpack.csrf.CsrfHandler;
import com.torronix.ratpack.http.HttpRequestHandler;
import com.torronix.ratpack.http.RequestHeadersHandler;
import com.torronix.ratpack.internalinfo.InternalInfoAction;
import com.torronix.ratpack.notfound.NotFoundRoutes;
import com.torronix.ratpack.syntherror.SyntheticErrorFeature;

import ratpack.handling.Chain;

public final class HandlerChains {

    /**
     * Registers the common handlers on the given chain.
     * <p>
     * The handlers run in the order they are added; the inserted chains follow them.
     */
    public static void configureHandlers(Chain chain) throws Exception {
        // Client address resolution runs before every other handler here. The synthetic error
        // handler is looked up as an instance from the registry, unlike the others, which are
        // given by class.
        chain
            .all(ClientAddressHandler.class)

            .all(CsrfHandler.class)

            .all(RequestHeadersHandler.class)
            .all(BrowserSecurityHandler.class)

            .all(HttpRequestHandler.class)

            .all(chain.getRegistry().get(SyntheticErrorFeature.class).handler())

            .insert(AssetHandler.class)

            .insert(InternalInfoAction.class)

            .insert(NotFoundRoutes.class);
    }

    /**
     * Not instantiable; only the static method is used.
     */
    private HandlerChains() {
    }

}
