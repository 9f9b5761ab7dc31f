/*
 * For each stateful set with the common label selector, emits a describe.yaml holding its spec,
 * metadata and status, followed by the base class's service-related outputs. Services are listed
 * once per actions call and reused to find each stateful set's support port from its pod selector.
 */
package com.torronix.enterprise.kubernetes.client.support2;

import com.torronix.enterprise.kubernetes.client.LabelSelectors;
import com.torronix.enterprise.kubernetes.client.k.PodConnector;
import com.torronix.enterprise.kubernetes.client.supportbundle.HttpExecutor;
import com.torronix.enterprise.kubernetes.client.support.Output;
import com.torronix.enterprise.kubernetes.client.support.ResourceYamlOutput;

import io.fabric8.kubernetes.api.model.ServiceList;
import io.fabric8.kubernetes.client.KubernetesClient;

import java.util.List;
import java.util.stream.Stream;

public class StatefulSetActions extends AbstractServiceActions {

    /**
     * Kept here because the base class keeps its own copies private; both receive the same client
     * and namespace.
     */
    private final KubernetesClient client;
    private final String namespace2;

    public StatefulSetActions(KubernetesClient client, String namespace, PodConnector podRequestOperations, HttpExecutor httpClient) {
        super(client, namespace, "statefulsets-error.txt", podRequestOperations, httpClient);
        this.client = client;
        this.namespace2 = namespace;
    }

    @Override
    Stream<Output> actions() {
        ServiceList list = listServices();
        return client
            .apps()
            .statefulSets()
            .inNamespace(namespace2)
            .withLabelSelector(LabelSelectors.gradleEnterpriseSelector())
            .list()
            .getItems()
            .stream()
            .flatMap(statefulSet -> Stream.concat(
                Stream.of(new ResourceYamlOutput(statefulSet.getMetadata().getName() + "/describe.yaml", () -> List.of(statefulSet.getSpec(), statefulSet.getMetadata(), statefulSet.getStatus()))),
                actionsFor(statefulSet, findSupportService(statefulSet.getSpec().getSelector(), list))
            ));
    }
}
