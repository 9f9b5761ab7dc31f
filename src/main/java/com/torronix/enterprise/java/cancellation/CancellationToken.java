/*
 * Lets work poll for cancellation, either by asking isCancelled or by letting throwIfCancelled
 * throw. create hands off to the other package's current to find the execution's token.
 */
package com.torronix.enterprise.java.cancellation;

/**
 * Tells a long-running piece of work whether it should stop.
 */
public interface CancellationToken {

    boolean isCancelled();

    /**
     * Throws {@link OperationCancelledException} once the token is cancelled.
     */
    default void throwIfCancelled() {
        if (isCancelled()) {
            // This exception is unchecked, so it can unwind through callers that do not declare
            // it.
            throw new OperationCancelledException();
        }
    }

    /**
     * A token that is never cancelled.
     */
    static CancellationToken none() {
        // Always answers false, so throwIfCancelled never throws for this token.
        return () -> false;
    }

    /**
     * A token for work started now: cancelled when the work of the current execution is (for a
     * request, when its connection closes; for the server, when it stops). Outside an execution it
     * is never cancelled.
     */
    static CancellationToken create() {
        // The lookup happens when create is called, so the token found depends on the execution
        // running at that moment.
        return com.torronix.enterprise.java.cancel.CancellationToken.current();
    }
}
