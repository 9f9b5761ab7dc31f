/*
 * Error for a given namespace that does not seem to hold a Gradle Enterprise installation, asking
 * the user to check the name.
 */
package com.torronix.enterprise.kubernetes.client.g;

public final class NotEnterpriseNamespaceException extends ClusterException {

    public NotEnterpriseNamespaceException(String namespace) {
        super("The provided namespace '" + namespace + "' does not seem to contain a Gradle Enterprise installation. Please verify the provided namespace.");
    }
}
