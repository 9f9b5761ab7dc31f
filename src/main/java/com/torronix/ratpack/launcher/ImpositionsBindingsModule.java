/*
 * Applies every BindingsImposition in the current Ratpack impositions to the bindings spec, in the
 * order getAll returns them. BindingsSpecModule turns each action into its own override layer, so
 * later impositions win over earlier ones.
 */
package com.torronix.ratpack.launcher;

import ratpack.guice.BindingsImposition;
import ratpack.guice.BindingsSpec;
import ratpack.impose.Impositions;
import ratpack.server.ServerConfig;

final class ImpositionsBindingsModule extends BindingsSpecModule {

    ImpositionsBindingsModule(ServerConfig serverConfig) {
        super(serverConfig);
    }

    @Override
    protected void configureBindings(BindingsSpec bindings) throws Exception {
        for (BindingsImposition imposition : Impositions.current().getAll(BindingsImposition.class)) {
            imposition.getBindings().execute(bindings);
        }
    }
}
