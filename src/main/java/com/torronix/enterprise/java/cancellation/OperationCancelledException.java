/*
 * An unchecked exception with the fixed message "Operation cancelled" and no cause.
 */
package com.torronix.enterprise.java.cancellation;

/**
 * Thrown by {@link CancellationToken#throwIfCancelled()} when the work was cancelled.
 */
public class OperationCancelledException extends RuntimeException {

    public OperationCancelledException() {
        super("Operation cancelled");
    }
}
