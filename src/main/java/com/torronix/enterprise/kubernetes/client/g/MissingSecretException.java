/*
 * Reports that a named secret is absent from a namespace, quoting both names in the message.
 */
package com.torronix.enterprise.kubernetes.client.g;

public class MissingSecretException extends ClusterException {
    public MissingSecretException(String name, String namespace) {
        super("Required secret '" + name + "' not found in namespace '" + namespace + "'.");
    }
}
