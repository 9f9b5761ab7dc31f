/*
 * Adapts the generic pod operations to the background processor by supplying its label and
 * container name. The base class uses the label to select pods and Deployments, and the container
 * name to judge readiness and pick the connection target. isDeployed runs a Deployment query in
 * the configured namespace with the same selector.
 */
package com.torronix.enterprise.kubernetes.client.backgroundprocessor;

import com.google.inject.Inject;
import com.torronix.enterprise.kubernetes.client.KubernetesConfiguration;
import com.torronix.enterprise.kubernetes.client.LabelSelectors;
import com.torronix.enterprise.kubernetes.client.pods.AbstractPodOperations;
import com.torronix.enterprise.kubernetes.client.k.PodConnector;

import io.fabric8.kubernetes.client.KubernetesClient;

public class BackgroundProcessorOperationsImpl extends AbstractPodOperations implements BackgroundProcessorOperations {

    private static final String containerName = "gradle-enterprise-app-background-processor";

    @Inject
    BackgroundProcessorOperationsImpl(KubernetesConfiguration configuration, KubernetesClient client, PodConnector podRequestOperations) {
        super(configuration, client, podRequestOperations);
    }

    @Override
    protected LabelSelectors.Label getLabel() {
        return LabelSelectors.Label.ENTERPRISE_APP_BACKGROUND_PROCESSOR;
    }

    @Override
    protected String getContainerName() {
        return containerName;
    }

    @Override
    public boolean isDeployed() {
        // True as soon as one Deployment matches the selector, regardless of replicas or pod
        // readiness, so it can be true while listReadyPods is empty.
        return client.apps()
                .deployments()
                .inNamespace(configuration.getNamespace())
                .withLabelSelector(LabelSelectors.selectorFor(getLabel()))
                .resources()
                .findFirst()
                .isPresent();
    }

}
