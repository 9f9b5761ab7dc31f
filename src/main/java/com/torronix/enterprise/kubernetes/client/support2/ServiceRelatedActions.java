/*
 * Lists the pods that match a selector and turns each pod into outputs: the pod object as YAML, a
 * current and a previous log for each container, and optional support parts fetched from the pod.
 * getActions lists the pods and podActions builds the outputs for each one. Both run eagerly under
 * withErrorHandling, so any failure there becomes one pods-error.txt entry under the parent.
 */
package com.torronix.enterprise.kubernetes.client.support2;

import com.torronix.enterprise.kubernetes.client.k.PodConnector;
import com.torronix.enterprise.kubernetes.client.pod.ServiceAndPort;
import com.torronix.enterprise.kubernetes.client.support.Output;
import com.torronix.enterprise.kubernetes.client.support.PodLogOutput;
import com.torronix.enterprise.kubernetes.client.support.ResourceYamlOutput;
import com.torronix.enterprise.kubernetes.client.support.SupportBundlePartOutput;
import com.torronix.enterprise.kubernetes.client.supportbundle.HttpExecutor;

import io.fabric8.kubernetes.api.model.Container;
import io.fabric8.kubernetes.api.model.LabelSelector;
import io.fabric8.kubernetes.api.model.Pod;
import io.fabric8.kubernetes.client.KubernetesClient;
import io.fabric8.kubernetes.client.dsl.PodResource;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * For each pod of one workload: its description, the current and previous log of each container,
 * and, when the workload has a support service, the parts its app serves for a bundle. Entries go
 * under &lt;parent&gt;/&lt;pod&gt;/.
 */
public class ServiceRelatedActions {

    /**
     * The parts the app serves under /support-bundle/ for a bundle.
     */
    static final List<String> SUPPORT_BUNDLE_PARTS = List.of("app-info.json", "thread-dump.txt");

    private final KubernetesClient client;
    private final String namespace;
    private final String parentName;
    private final Optional<LabelSelector> podSelector;
    /**
     * Passed unchanged to every PodLogOutput of this workload.
     */
    private final Optional<Integer> containerLogsMaxSizeKB;
    private final boolean includeInitContainers;
    private final PodConnector podRequestOperations;
    private final HttpExecutor httpClient;
    /**
     * When this is empty, no support-bundle parts are added for any pod.
     */
    private final Optional<ServiceAndPort> supportService;

    public ServiceRelatedActions(KubernetesClient client,
                                 String namespace,
                                 String parentName,
                                 Optional<LabelSelector> podSelector,
                                 Optional<Integer> containerLogsMaxSizeKB,
                                 boolean includeInitContainers,
                                 PodConnector podRequestOperations,
                                 HttpExecutor httpClient,
                                 Optional<ServiceAndPort> supportService) {
        this.client = client;
        this.namespace = namespace;
        this.parentName = parentName;
        this.podSelector = podSelector;
        this.containerLogsMaxSizeKB = containerLogsMaxSizeKB;
        this.includeInitContainers = includeInitContainers;
        this.podRequestOperations = podRequestOperations;
        this.httpClient = httpClient;
        this.supportService = supportService;
    }

    public Stream<Output> getActions() {
        // Without a selector, no pods are listed and the result is empty; it is not every pod in
        // the namespace. A failing list call becomes parentName/pods-error.txt.
        return ActionGroup.withErrorHandling(parentName + "/pods-error.txt", () -> podSelector
            .map(selector -> client.pods().inNamespace(namespace).withLabelSelector(selector).list().getItems())
            .orElse(List.of())
            .stream()
            .flatMap(this::podActions));
    }

    private Stream<Output> podActions(Pod pod) {
        String podPath = parentName + "/" + pod.getMetadata().getName() + "/";
        // This is a supplier, so each log output looks the pod up again by name in the namespace
        // instead of holding a resource built here.
        Supplier<PodResource> resource = () -> client.pods().inNamespace(namespace).withName(pod.getMetadata().getName());
        // When included, init containers come first, and each one contributes two log entries like
        // a regular container.
        Stream<Container> containers = includeInitContainers
            ? Stream.concat(pod.getSpec().getInitContainers().stream(), pod.getSpec().getContainers().stream())
            : pod.getSpec().getContainers().stream();
        // Each pod gets, in order, describe.yaml, then a current and a -previous log per
        // container, then one entry per support part. Example: parent web, pod p-0 with one
        // container app, and a support service give web/p-0/describe.yaml, web/p-0/app.log,
        // web/p-0/app-previous.log, and then the two parts under web/p-0/.
        return Stream.of(
            Stream.<Output>of(new ResourceYamlOutput<>(podPath + "describe.yaml", () -> List.of(pod))),
            containers.flatMap(container -> Stream.<Output>of(
                new PodLogOutput(podPath + container.getName() + ".log", resource, container.getName(), containerLogsMaxSizeKB, false),
                new PodLogOutput(podPath + container.getName() + "-previous.log", resource, container.getName(), containerLogsMaxSizeKB, true))),
            supportService.stream().flatMap(service -> SUPPORT_BUNDLE_PARTS.stream()
                .map(part -> new SupportBundlePartOutput(podRequestOperations, httpClient, service, pod, podPath, part)))
        ).flatMap(s -> s);
    }
}
