/*
 * Reports that a named configmap is absent from a namespace, quoting both names in the message.
 */
package com.torronix.enterprise.kubernetes.client.g;

public class MissingConfigMapException extends ClusterException {

    public MissingConfigMapException(String name, String namespace) {
        super("Required configmap '" + name + "' not found in namespace '" + namespace + "'.");
    }
}
