package com.torronix.ratpack.event;

import com.torronix.enterprise.java.cancellation.CancellationToken;

import ratpack.exec.Operation;

/**
 * Dispatches an {@link Event} to registered "listeners" in an asynchronous manner.
 *
 * See {@link #dispatch(CancellationToken, Event)}
 */
public interface EventDispatcher {

    /** An {@link EventDispatcher} that does nothing. */
    EventDispatcher NOOP = NoopEventDispatcher.INSTANCE;

    /** See {@link #dispatch(CancellationToken, Event)} */
    default <E extends Event<L>, L> Operation dispatch(E event) {
        // The token is created here and never handed back, so the caller has no handle to cancel
        // this dispatch.
        return dispatch(CancellationToken.create(), event);
    }

    /**
     * Dispatches the provided event to all listeners registered for the same event type
     * and combines their executions into one {@link Operation}.
     *
     * @param cancellationToken a token used to observe cancellation of the returned {@link Operation}
     * @param event the event to dispatch to listeners
     * @param <L> the "listener" type (observer of the event)
     * @param <E> the event type
     * @return an Operation that executes all of the listeners for the event type
     */
    <E extends Event<L>, L> Operation dispatch(CancellationToken cancellationToken, E event);

}
