/*
 * Holds the namespace and the inside-or-outside-the-cluster flag, both fixed at construction.
 * forClient derives them from a fabric8 client and the pod environment, and the getters return
 * them unchanged.
 */
package com.torronix.enterprise.kubernetes.client;

import io.fabric8.kubernetes.client.KubernetesClient;

import java.net.URL;
import java.util.Objects;

/**
 * The namespace of the installation, and whether pods are reached directly (inside the cluster)
 * or through port-forwards (outside it).
 */
public class KubernetesConfiguration {

    private final String namespace;
    private final boolean clusterInternal;

    public KubernetesConfiguration(String namespace, boolean clusterInternal) {
        this.namespace = namespace;
        this.clusterInternal = clusterInternal;
    }

    /**
     * The client's namespace; inside the cluster only when the client talks to the cluster's own
     * API service address.
     */
    public static KubernetesConfiguration forClient(KubernetesClient client) {
        URL masterUrl = client.getMasterUrl();
        String serviceHost = System.getenv("KUBERNETES_SERVICE_HOST");
        // Kubernetes sets KUBERNETES_SERVICE_HOST in every pod, so outside a pod the flag is
        // always false. Inside a pod it is true only when the master URL's host equals that value.
        // The port is not compared.
        return new KubernetesConfiguration(client.getNamespace(), serviceHost != null && masterUrl != null && Objects.equals(serviceHost, masterUrl.getHost()));
    }

    public String getNamespace() {
        return namespace;
    }

    public boolean isClusterInternal() {
        return clusterInternal;
    }
}
