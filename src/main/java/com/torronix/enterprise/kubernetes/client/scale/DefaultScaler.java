/*
 * Scales or restarts the application's deployments and stateful sets in the configured namespace.
 * Each public operation lists the workloads that match the application selector and turns each one
 * into a by-name handle before acting on it. scaleUp gives every deployment one replica and every
 * stateful set the count from replicaCount. The exception is the background processor stateful
 * set, which gets its own count.
 */
package com.torronix.enterprise.kubernetes.client.scale;

import com.google.inject.Inject;
import com.torronix.enterprise.kubernetes.client.BaseKubernetesOperations;
import com.torronix.enterprise.kubernetes.client.KubernetesConfiguration;
import com.torronix.enterprise.kubernetes.client.LabelSelectors;

import io.fabric8.kubernetes.api.model.Namespaced;
import io.fabric8.kubernetes.api.model.apps.Deployment;
import io.fabric8.kubernetes.api.model.apps.StatefulSet;
import io.fabric8.kubernetes.client.KubernetesClient;
import io.fabric8.kubernetes.client.dsl.RollableScalableResource;

import java.util.Objects;
import java.util.stream.Stream;

public class DefaultScaler extends BaseKubernetesOperations implements WorkloadScaler {
    static final String BACKGROUND_PROCESSOR_NAME = "gradle-enterprise-app-background-processor";

    public DefaultScaler(KubernetesClient client) {
        super(client);
    }

    @Inject
    public DefaultScaler(KubernetesConfiguration configuration, KubernetesClient client) {
        super(configuration, client);
    }

    @Override
    public void scaleUp() {
        // Read once before any scaling, so every ordinary stateful set gets the same value.
        int scale = replicaCount();
        deploymentResources().forEach(deployment -> deployment.scale(1));
        statefulSetWrappers().forEach(scalable -> {
            // The background processor has its own replica count
            if (Objects.equals(scalable.name, BACKGROUND_PROCESSOR_NAME)) {
                Integer backgroundProcessorReplicaCount = backgroundProcessorReplicaCount();
                scalable.resource.scale(backgroundProcessorReplicaCount);
            } else {
                scalable.resource.scale(scale);
            }
        });
    }

    @Override
    public void scaleToZero() {
        // Both lists are fetched before the first scale call, because Stream.concat receives two
        // already listed streams.
        allResources().forEach(resource -> resource.scale(0));
    }

    @Override
    public void restartAll() {
        // A rolling restart is requested for every deployment and then for every stateful set.
        allResources().forEach(resource -> resource.rolling().restart());
    }

    private Stream<RollableScalableResource<StatefulSet>> statefulSetResources() {
        return statefulSetWrappers().map(it -> it.resource);
    }

    /**
     * Pairs each stateful set's name with its handle so scaleUp can pick out the background
     * processor by name without another request.
     */
    private Stream<NamedScalable<StatefulSet>> statefulSetWrappers() {
        return client.apps()
                .statefulSets()
                .inNamespace(configuration.getNamespace())
                .withLabelSelector(LabelSelectors.applicationSelector())
                .list()
                .getItems()
                .stream()
                .map(s -> {
                    String name = s.getMetadata().getName();
                    RollableScalableResource<StatefulSet> resource = client.apps().statefulSets()
                            .inNamespace(configuration.getNamespace()).withName(s.getMetadata().getName());
                    return new NamedScalable<>(name, resource);
                });
    }

    /**
     * The list call runs when this method is invoked; the by-name handles are created lazily as
     * the stream is consumed.
     */
    private Stream<RollableScalableResource<Deployment>> deploymentResources() {
        return client.apps()
                .deployments()
                .inNamespace(configuration.getNamespace())
                .withLabelSelector(LabelSelectors.applicationSelector())
                .list()
                .getItems()
                .stream()
                .map(it -> client.apps()
                        .deployments()
                        .inNamespace(configuration.getNamespace())
                        .withName(it.getMetadata().getName())
                );
    }

    private Stream<RollableScalableResource<? extends Namespaced>> allResources() {
        return Stream.concat(deploymentResources(), statefulSetResources());
    }

    /**
     * Holds a stateful set name alongside its handle; the enclosing class reads the fields
     * directly.
     */
    static class NamedScalable<T> {
        private final String name;
        private final RollableScalableResource<T> resource;

        NamedScalable(String name, RollableScalableResource<T> resource) {
            this.name = name;
            this.resource = resource;
        }
    }
}
