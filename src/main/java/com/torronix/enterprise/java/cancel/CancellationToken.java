/*
 * Links the two token packages. current looks up the execution's token in its registry and adapts
 * it to this interface.
 */
package com.torronix.enterprise.java.cancel;

import ratpack.exec.Execution;

/**
 * The cancellation token under its other package name; it is the same concept as
 * {@link com.torronix.enterprise.java.cancellation.CancellationToken}.
 */
@FunctionalInterface
public interface CancellationToken extends com.torronix.enterprise.java.cancellation.CancellationToken {

    /**
     * The token the current execution holds in its registry, if any; else one that is never
     * cancelled.
     */
    static CancellationToken current() {
        // Outside a Ratpack execution, or when the registry holds no token, the result is a lambda
        // that always answers false. Otherwise each call to isCancelled is passed on to the
        // registered token.
        return Execution.currentOpt()
            .flatMap(execution -> execution.maybeGet(com.torronix.enterprise.java.cancellation.CancellationToken.class))
            .<CancellationToken>map(token -> token::isCancelled)
            .orElse(() -> false);
    }
}
