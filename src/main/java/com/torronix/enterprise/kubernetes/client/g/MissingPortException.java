/*
 * Reports that a pod has no port with the given name; the message reads the pod's name from its
 * metadata, so the pod must have metadata.
 */
package com.torronix.enterprise.kubernetes.client.g;

import io.fabric8.kubernetes.api.model.Pod;

public class MissingPortException extends ClusterException {

    public MissingPortException(Pod pod, String portName, String namespace) {
        super("Port named '" + portName + "' not found for pod '" + pod.getMetadata().getName() + "' in namespace '" + namespace + "'.");
    }
}
