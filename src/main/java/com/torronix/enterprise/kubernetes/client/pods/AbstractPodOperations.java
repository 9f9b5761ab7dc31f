/*
 * Shared pod operations for one app component. Subclasses supply a label and a container name, and
 * every query runs in the configured namespace with a selector built from that label. A pod is
 * ready when its named container reports ready. requestAllPods sends a request to each ready pod
 * through PodConnector, and addAnnotation edits the matching Deployment.
 */
package com.torronix.enterprise.kubernetes.client.pods;

import com.torronix.enterprise.kubernetes.client.BaseKubernetesOperations;
import com.torronix.enterprise.kubernetes.client.KubernetesConfiguration;
import com.torronix.enterprise.kubernetes.client.LabelSelectors;
import com.torronix.enterprise.kubernetes.client.k.PodConnector;

import io.fabric8.kubernetes.api.builder.Visitor;
import io.fabric8.kubernetes.api.model.ContainerStatus;
import io.fabric8.kubernetes.api.model.Pod;
import io.fabric8.kubernetes.api.model.apps.DeploymentBuilder;
import io.fabric8.kubernetes.client.KubernetesClient;

import java.net.URI;
import java.util.List;
import java.util.stream.Collectors;

import ratpack.exec.Blocking;
import ratpack.exec.Promise;
import ratpack.func.Function;

public abstract class AbstractPodOperations extends BaseKubernetesOperations implements PodOperations {

    /**
     * Scheme passed to PodConnector, together with the container name, for every per-pod
     * connection.
     */
    protected static final String protocol = "http";

    protected final PodConnector podRequests;

    protected AbstractPodOperations(KubernetesClient client, PodConnector podRequestOperations) {
        super(client);
        podRequests = podRequestOperations;
    }

    protected AbstractPodOperations(KubernetesConfiguration configuration, KubernetesClient client, PodConnector podRequestOperations) {
        super(configuration, client);
        podRequests = podRequestOperations;
    }

    protected abstract LabelSelectors.Label getLabel();

    protected abstract String getContainerName();

    @Override
    public List<Pod> listPods() {
        return client
                .pods()
                .inNamespace(configuration.getNamespace())
                .withLabelSelector(LabelSelectors.selectorFor(getLabel()))
                .list()
                .getItems();
    }

    /**
     * A pod is excluded when it has no status entry for getContainerName(), or when that entry's
     * ready flag is false or null; other containers in the pod do not count.
     */
    @Override
    public List<Pod> listReadyPods() {
        // Make sure that the application is ready.
        return listPods()
                .stream()
                .filter(pod -> pod.getStatus()
                        .getContainerStatuses()
                        .stream()
                        .filter(status -> status.getName().equals(getContainerName()))
                        .findFirst()
                        .map(ContainerStatus::getReady)
                        .orElse(false))
                .collect(Collectors.toUnmodifiableList());
    }

    @Override
    public <T> Promise<List<Promise<T>>> requestAllPods(Function<URI, Promise<T>> request) {
        // Listing runs through Blocking.get to keep the Kubernetes API call off the compute
        // thread. The inner promises are not awaited, so callers decide how to combine them, and
        // having no ready pods yields an empty list.
        return Blocking.get(this::listReadyPods)
                .map(pods ->
                        pods.stream()
                                .map(pod -> podRequests.connectToNamedPort(
                                        pod,
                                        getContainerName(),
                                        protocol,
                                        request
                                ))
                                .collect(Collectors.toUnmodifiableList()));
    }

    /**
     * Adds the annotation to the pod template of the first matching Deployment; changing the
     * template makes Kubernetes roll out new pods. With no matching Deployment, orElseThrow raises
     * NoSuchElementException.
     */
    @Override
    public void addAnnotation(String key, String value) {
        client.apps()
                .deployments()
                .inNamespace(configuration.getNamespace())
                .withLabelSelector(LabelSelectors.selectorFor(getLabel()))
                .resources()
                .findFirst()
                .orElseThrow()
                .edit(DeploymentBuilder.class, (Visitor<DeploymentBuilder>) builder -> builder.editSpec().editTemplate().editMetadata().addToAnnotations(key, value).endMetadata().endTemplate().endSpec());
    }
}
