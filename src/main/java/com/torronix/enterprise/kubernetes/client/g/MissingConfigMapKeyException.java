/*
 * Reports that a configmap lacks a required key, naming the key, the configmap and the namespace
 * in the message.
 */
package com.torronix.enterprise.kubernetes.client.g;

public class MissingConfigMapKeyException extends ClusterException {

    public MissingConfigMapKeyException(String key, String configMapName, String namespace) {
        super("Required key '" + key + "' was not found in configmap '" + configMapName + "', in namespace '" + namespace + "'.");
    }
}
