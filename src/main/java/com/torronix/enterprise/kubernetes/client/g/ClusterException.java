/*
 * Abstract unchecked base for the cluster errors in this package. Its message-only and
 * message-plus-cause constructors are protected, so subclasses can use those two and no others.
 */
package com.torronix.enterprise.kubernetes.client.g;

public abstract class ClusterException extends RuntimeException {
    /**
     * Private, so a subclass cannot be built without a message.
     */
    private ClusterException() {
    }

    protected ClusterException(String message) {
        super(message);
    }

    protected ClusterException(String message, Throwable cause) {
        super(message, cause);
    }

    private ClusterException(Throwable cause) {
        super(cause);
    }

    private ClusterException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
