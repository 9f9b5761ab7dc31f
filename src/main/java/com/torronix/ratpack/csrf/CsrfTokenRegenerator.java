/*
 * Regenerates the current CSRF token whenever a startup or shutdown operation is visited.
 */
package com.torronix.ratpack.csrf;

import javax.inject.Singleton;

import com.torronix.enterprise.lifecycle.ShutdownOperation;
import com.torronix.enterprise.lifecycle.StartupOperation;

import ratpack.exec.Operation;

@Singleton
final class CsrfTokenRegenerator implements StartupOperation.Visitor, ShutdownOperation.Visitor {
    @Override
    public Operation visit(StartupOperation event) {
        // regenerate throws if the token value was already read in this request, so these
        // operations must run before anything reads it.
        return Operation.of(() -> CsrfTokenStore.current().regenerate());
    }

    @Override
    public Operation visit(ShutdownOperation event) {
        return Operation.of(() -> CsrfTokenStore.current().regenerate());
    }
}
