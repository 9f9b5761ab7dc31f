/*
 * Collects the namespace's objects and the installation's deployments. getActions first emits six
 * whole-namespace listings that no label filters. For each deployment carrying part-of=enterprise,
 * it then emits a description plus pod outputs built by ServiceRelatedActions.
 */
package com.torronix.enterprise.kubernetes.client.supportbundle.actions;

import com.torronix.enterprise.kubernetes.client.LabelSelectors;
import com.torronix.enterprise.kubernetes.client.k.PodConnector;
import com.torronix.enterprise.kubernetes.client.support.Output;
import com.torronix.enterprise.kubernetes.client.support.ResourceListOutput;
import com.torronix.enterprise.kubernetes.client.support.ResourceYamlOutput;
import com.torronix.enterprise.kubernetes.client.support2.ActionGroup;
import com.torronix.enterprise.kubernetes.client.support2.ActionSupplier;
import com.torronix.enterprise.kubernetes.client.support2.ServiceRelatedActions;
import com.torronix.enterprise.kubernetes.client.supportbundle.HttpExecutor;

import io.fabric8.kubernetes.api.model.apps.Deployment;
import io.fabric8.kubernetes.client.KubernetesClient;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * The namespace's objects as YAML (workloads, pods, services, configmaps, events), and for each
 * deployment its description with the descriptions and logs of its pods.
 */
public class PodActions implements ActionSupplier {

    private final KubernetesClient client;
    private final String namespace;
    private final PodConnector podRequestOperations;
    private final HttpExecutor httpClient;

    public PodActions(KubernetesClient client, String namespace, PodConnector podRequestOperations, HttpExecutor httpClient) {
        this.client = client;
        this.namespace = namespace;
        this.podRequestOperations = podRequestOperations;
        this.httpClient = httpClient;
    }

    @Override
    public Stream<Output> getActions() {
        // The six listings take suppliers that are not called here. The deployment list below is
        // fetched now, inside withErrorHandling, and a failure gives deployments-error.txt.
        return Stream.concat(
            Stream.of(
                new ResourceListOutput<>("kubernetes/deployments.yaml", () -> client.apps().deployments().inNamespace(namespace).list()),
                new ResourceListOutput<>("kubernetes/statefulsets.yaml", () -> client.apps().statefulSets().inNamespace(namespace).list()),
                new ResourceListOutput<>("kubernetes/pods.yaml", () -> client.pods().inNamespace(namespace).list()),
                new ResourceListOutput<>("kubernetes/services.yaml", () -> client.services().inNamespace(namespace).list()),
                new ResourceListOutput<>("kubernetes/configmaps.yaml", () -> client.configMaps().inNamespace(namespace).list()),
                new ResourceListOutput<>("kubernetes/events.yaml", () -> client.v1().events().inNamespace(namespace).list())
            ),
            ActionGroup.withErrorHandling("deployments-error.txt", () -> client.apps().deployments()
                .inNamespace(namespace)
                .withLabelSelector(LabelSelectors.applicationSelector())
                .list()
                .getItems()
                .stream()
                .flatMap(this::deploymentActions)));
    }

    private Stream<Output> deploymentActions(Deployment deployment) {
        String name = deployment.getMetadata().getName();
        // Read by the literal key. A deployment without a component label gets only describe.yaml
        // and no pod entries.
        String component = deployment.getMetadata().getLabels().get("app.kubernetes.io/component");
        // Example: a deployment app labelled component=app yields app/describe.yaml, holding spec,
        // metadata and status in that order. It then yields app/<pod>/describe.yaml and two logs
        // per container for each pod matching part-of=enterprise and component=app. Pod logs get
        // no size limit, and init containers and support parts are left out. A failure listing
        // those pods becomes app/pods-error.txt.
        return Stream.concat(
            Stream.of(new ResourceYamlOutput<>(name + "/describe.yaml", () -> List.of(deployment.getSpec(), deployment.getMetadata(), deployment.getStatus()))),
            component == null ? Stream.empty() : new ServiceRelatedActions(client, namespace, name, Optional.of(LabelSelectors.forComponent(component)),
                Optional.empty(), false, podRequestOperations, httpClient, Optional.empty()).getActions());
    }
}
