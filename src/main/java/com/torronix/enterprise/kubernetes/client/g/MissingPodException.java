/*
 * Reports that no matching pod was found; the message names only the namespace.
 */
package com.torronix.enterprise.kubernetes.client.g;

public final class MissingPodException extends ClusterException {

    public MissingPodException(String namespace) {
        super("Required pod not found in namespace '" + namespace + "'.");
    }
}
