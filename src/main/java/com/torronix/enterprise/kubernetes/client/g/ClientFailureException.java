/*
 * Unchecked cluster error that carries a message and, optionally, the cause that triggered it.
 */
package com.torronix.enterprise.kubernetes.client.g;

public class ClientFailureException extends ClusterException {
    public ClientFailureException(String s) {
        super(s);
    }

    public ClientFailureException(String s, Throwable cause) {
        super(s, cause);
    }
}
