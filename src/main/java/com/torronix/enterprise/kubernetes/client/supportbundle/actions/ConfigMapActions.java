/*
 * Lists the namespace's configmaps when getActions is called. It passes that list, with the
 * namespace, to the support2 ConfigMapActions and returns that class's outputs.
 */
package com.torronix.enterprise.kubernetes.client.supportbundle.actions;

import com.torronix.enterprise.kubernetes.client.support.Output;
import com.torronix.enterprise.kubernetes.client.support2.ActionSupplier;

import io.fabric8.kubernetes.client.KubernetesClient;

import java.util.stream.Stream;

/**
 * The support info configmap's entries, through support2.ConfigMapActions on the namespace's
 * configmaps, listed when the bundle asks for its actions.
 */
public class ConfigMapActions implements ActionSupplier {

    private final KubernetesClient client;
    private final String namespace;

    public ConfigMapActions(KubernetesClient client, String namespace) {
        this.client = client;
        this.namespace = namespace;
    }

    @Override
    public Stream<Output> getActions() {
        // Not wrapped in withErrorHandling here, so a failing list call is thrown from getActions
        // itself.
        return new com.torronix.enterprise.kubernetes.client.support2.ConfigMapActions(
            client.configMaps().inNamespace(namespace).list(), namespace).getActions();
    }
}
