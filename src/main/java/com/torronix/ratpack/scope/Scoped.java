package com.torronix.ratpack.scope;

import ratpack.exec.Execution;
import ratpack.handling.Handler;
import ratpack.registry.Registry;

public interface Scoped {

    boolean isData();

    /**
     * Makes this scope visible to registry lookups for the rest of the current execution.
     */
    default void addToExecution() {
        Execution.current().add(this);
    }

    /**
     * Returns a new handler that wraps the incoming handler by adding this resource kind
     * to the registry of the request as the incoming handler runs.
     */
    default Handler wrapHandler(Handler handler) {
        return ctx -> {
            // Added before the delegate runs so that lookups inside it see this scope.
            ctx.getRequest().add(this);
            handler.handle(ctx);
        };
    }

    static boolean hasDataScope(Registry r) {
        // A registry holding no Scoped counts as not data.
        return r.maybeGet(Scoped.class).map(Scoped::isData).orElse(false);
    }
}
