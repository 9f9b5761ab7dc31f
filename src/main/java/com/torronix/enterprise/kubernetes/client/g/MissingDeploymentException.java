/*
 * Reports a named deployment absent from a namespace; the message leaves the name unquoted but
 * quotes the namespace.
 */
package com.torronix.enterprise.kubernetes.client.g;

public final class MissingDeploymentException extends ClusterException {

    public MissingDeploymentException(String name, String namespace) {
        super("Required deployment " + name + " not found in namespace '" + namespace + "'.");
    }
}
