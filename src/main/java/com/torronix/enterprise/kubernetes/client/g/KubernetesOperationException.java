/*
 * Unchecked error for a failed Kubernetes operation, built from a message or by wrapping another
 * throwable.
 */
package com.torronix.enterprise.kubernetes.client.g;

public class KubernetesOperationException extends RuntimeException {

    public KubernetesOperationException(String message) {
        super(message);
    }

    /**
     * Copies the wrapped throwable's message as its own, so both show the same text.
     */
    public KubernetesOperationException(Throwable throwable) {
        super(throwable.getMessage(), throwable);
    }
}
