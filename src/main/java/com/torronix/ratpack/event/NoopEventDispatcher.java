/*
 * Ignores every event and cancellation token and returns an Operation that does nothing, so no
 * listener runs. The private constructor leaves INSTANCE as the only instance.
 */
package com.torronix.ratpack.event;

import com.torronix.enterprise.java.cancellation.CancellationToken;

import ratpack.exec.Operation;

final class NoopEventDispatcher implements EventDispatcher {
    static final EventDispatcher INSTANCE = new NoopEventDispatcher();

    private NoopEventDispatcher() {}

    @Override
    public <E extends Event<L>, L> Operation dispatch(CancellationToken cancellationToken, E event) {
        return Operation.noop();
    }
}
