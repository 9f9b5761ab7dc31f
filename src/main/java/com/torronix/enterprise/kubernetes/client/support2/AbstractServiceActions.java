/*
 * Builds support-bundle outputs for workloads that own pods, and finds the service port those pods
 * expose for support requests. Subclasses list services once with listServices and match each
 * workload's selector against them through findSupportService. They then pass the workload and any
 * match to actionsFor, which delegates to ServiceRelatedActions using the client, namespace, pod
 * connector and HTTP executor held here.
 */
package com.torronix.enterprise.kubernetes.client.support2;

import com.google.common.collect.ImmutableSet;
import com.torronix.enterprise.config.ConfigDefinition;
import com.torronix.enterprise.kubernetes.client.LabelSelectors;
import com.torronix.enterprise.kubernetes.client.k.PodConnector;
import com.torronix.enterprise.kubernetes.client.pod.ServiceAndPort;
import com.torronix.enterprise.kubernetes.client.supportbundle.HttpExecutor;
import com.torronix.enterprise.kubernetes.client.support.Output;

import io.fabric8.kubernetes.api.model.HasMetadata;
import io.fabric8.kubernetes.api.model.LabelSelector;
import io.fabric8.kubernetes.api.model.ObjectMeta;
import io.fabric8.kubernetes.api.model.Service;
import io.fabric8.kubernetes.api.model.ServiceList;
import io.fabric8.kubernetes.client.KubernetesClient;

import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

abstract class AbstractServiceActions extends ActionGroup {

    /**
     * Names of the service ports that findSupportService keeps: a port whose name is in this set
     * is the one reported, so a service with ports http and support yields its support port.
     */
    private static final ImmutableSet<String> EXCLUDED_COMPONENTS = ImmutableSet.of("support", "actuator");

    private final KubernetesClient kubernetesClient;
    private final String namespace;
    private final PodConnector podRequestOperations;
    private final HttpExecutor httpClient;

    /**
     * Passes errorFilePath up to ActionGroup; the other collaborators are only stored and handed
     * on to each ServiceRelatedActions.
     */
    AbstractServiceActions(KubernetesClient client, String namespace, String errorFilePath, PodConnector podRequestOperations, HttpExecutor httpClient) {
        super(errorFilePath);
        kubernetesClient = client;
        this.namespace = namespace;
        this.podRequestOperations = podRequestOperations;
        this.httpClient = httpClient;
    }

    /**
     * Derives the pod label selector from the workload's app.kubernetes.io/component label and
     * uses the workload name as the parent name; container log size is left unset.
     */
    Stream<Output> actionsFor(HasMetadata gradleEnterpriseReplicaSet, Optional<ServiceAndPort> supportService) {
        ObjectMeta metadata = gradleEnterpriseReplicaSet.getMetadata();
        String component = metadata.getLabels().get("app.kubernetes.io/component");
        return actionsFor(metadata.getName(), LabelSelectors.forComponent(component), Optional.empty(), supportService);
    }

    private Stream<Output> actionsFor(String parentName,
                                      LabelSelector labelSelector,
                                      Optional<Integer> containerLogsMaxSizeKB,
                                      Optional<ServiceAndPort> supportService) {

        // A new ServiceRelatedActions is built for each workload.
        ServiceRelatedActions serviceActions = new ServiceRelatedActions(
            kubernetesClient,
            namespace,
            parentName,
            Optional.of(labelSelector),
            containerLogsMaxSizeKB,
            false,
            podRequestOperations,
            httpClient,
            supportService
        );
        return serviceActions.getActions();
    }

    /**
     * Lists only services that carry the common selector from LabelSelectors in this namespace.
     */
    protected ServiceList listServices() {
        return kubernetesClient
            .services()
            .inNamespace(namespace)
            .withLabelSelector(LabelSelectors.gradleEnterpriseSelector())
            .list();
    }

    /**
     * Returns the first port, taking matching services in list order, whose name is in
     * EXCLUDED_COMPONENTS; empty when no service matches or no matching service has such a port.
     */
    protected static Optional<ServiceAndPort> findSupportService(LabelSelector selector, ServiceList services) {
        return services.getItems().stream()
            .filter(serviceSelectorPredicate(selector))
            .flatMap(service -> service.getSpec().getPorts().stream()
                .filter(port -> EXCLUDED_COMPONENTS.contains(port.getName()))
                .map(port -> ConfigDefinition.build(ServiceAndPort.class, builder -> builder.service(service)
                    .port(port)))
            )
            .findFirst();
    }

    protected static Predicate<Service> serviceSelectorPredicate(LabelSelector selector) {
        // Legacy "app" and "component" keys are rewritten to their app.kubernetes.io equivalents
        Map<String, String> matchLabels = selector.getMatchLabels();
        // Example: match labels {app=x, component=y} become {app.kubernetes.io/part-of=x,
        // app.kubernetes.io/component=y} before comparison.
        if (matchLabels.containsKey("app")) {
            matchLabels.put("app.kubernetes.io/part-of", matchLabels.get("app"));
            matchLabels.remove("app");
        }
        if (matchLabels.containsKey("component")) {
            matchLabels.put("app.kubernetes.io/component", matchLabels.get("component"));
            matchLabels.remove("component");
        }

        // Uses exact map equality, so a service whose selector has any extra or missing label does
        // not match.
        return service ->
            service.getSpec().getSelector().equals(matchLabels);
    }
}
