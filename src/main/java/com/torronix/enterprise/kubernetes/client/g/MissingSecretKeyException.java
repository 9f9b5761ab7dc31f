/*
 * Reports that a secret lacks a required key, naming the key, the secret and the namespace in the
 * message.
 */
package com.torronix.enterprise.kubernetes.client.g;

public class MissingSecretKeyException extends ClusterException {

    public MissingSecretKeyException(String key, String secretName, String namespace) {
        super("Required key '" + key + "' was not found in secret '" + secretName + "', in namespace '" + namespace + "'.");
    }

}
