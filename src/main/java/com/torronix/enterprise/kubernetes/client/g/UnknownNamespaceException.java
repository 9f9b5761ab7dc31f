/*
 * Error naming a namespace that is unknown, quoted in the message.
 */
package com.torronix.enterprise.kubernetes.client.g;

public final class UnknownNamespaceException extends ClusterException {

    public UnknownNamespaceException(String namespace) {
        super("Unknown namespace '" + namespace + "'.");
    }
}
