/*
 * Deletes the application's objects in the configured namespace whose version label differs from a
 * given version. prune first lists deployments and stateful sets and can delete the volume claims
 * their pods mount. It then walks the other kinds in a fixed order, passing each listed name to a
 * per-kind delete. Every list goes through listOtherVersions, which applies the application
 * selector plus a version inequality and treats a 404 as an empty list. Every delete logs only
 * when the server's reply names the deleted object.
 */
package com.torronix.enterprise.kubernetes.client.prune;

import com.google.inject.Inject;
import com.torronix.enterprise.kubernetes.client.BaseKubernetesOperations;
import com.torronix.enterprise.kubernetes.client.KubernetesConfiguration;
import com.torronix.enterprise.kubernetes.client.LabelSelectors;

import io.fabric8.kubernetes.api.model.HasMetadata;
import io.fabric8.kubernetes.api.model.KubernetesResourceList;
import io.fabric8.kubernetes.api.model.ObjectMeta;
import io.fabric8.kubernetes.api.model.PersistentVolumeClaimVolumeSource;
import io.fabric8.kubernetes.api.model.Pod;
import io.fabric8.kubernetes.api.model.Service;
import io.fabric8.kubernetes.api.model.ServiceList;
import io.fabric8.kubernetes.api.model.Volume;
import io.fabric8.kubernetes.api.model.apps.Deployment;
import io.fabric8.kubernetes.api.model.apps.StatefulSet;
import io.fabric8.kubernetes.client.KubernetesClient;
import io.fabric8.kubernetes.client.KubernetesClientException;
import io.fabric8.kubernetes.client.dsl.FilterWatchListDeletable;
import io.fabric8.kubernetes.client.dsl.MixedOperation;
import io.fabric8.kubernetes.client.dsl.Resource;
import io.fabric8.kubernetes.client.dsl.RollableScalableResource;
import io.fabric8.kubernetes.client.dsl.ServiceResource;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultPruner extends BaseKubernetesOperations implements Pruner  {
    private static final Logger LOG = LoggerFactory.getLogger(DefaultPruner.class);

    public DefaultPruner(KubernetesClient client) {
        super(client);
    }

    /**
     * Guice uses this constructor, supplying the configuration whose namespace every call in this
     * class targets.
     */
    @Inject
    public DefaultPruner(KubernetesConfiguration configuration, KubernetesClient client) {
        super(configuration, client);
    }

    @Override
    public PruneResult prune(Optional<String> maybeApplicationVersion, boolean includePvcs) {
        // An empty version yields NO_OP without contacting the server. Otherwise any exception
        // from a list or delete stops the remaining steps and yields WITH_FAILURES, and objects
        // already deleted stay deleted.
        return maybeApplicationVersion.map(applicationVersion -> {
            try {
                // The workload lists are read once and serve both volume-claim discovery and
                // workload deletion.
                List<Deployment> deployments = listScalable(() -> client.apps().deployments(), applicationVersion);
                List<StatefulSet> statefulSets = listScalable(() -> client.apps().statefulSets(), applicationVersion);

                // Claims are handled before any workload is deleted, because their names are read
                // from the workloads' pods, which disappear once the workloads go.
                if (includePvcs) {
                    pruneVolumeClaims(deployments, statefulSets);
                }

                forEachName(deployments, this::pruneDeployment);
                forEachName(statefulSets, this::pruneStatefulSet);
                // Ingresses and network policies are read through the networking v1 group, and
                // roles and bindings through the RBAC group. A 404 from any of these lists is
                // treated as nothing to prune.
                forEachName(listResources(client::configMaps, applicationVersion), this::pruneConfigMap);
                forEachName(listResources(client::secrets, applicationVersion), this::pruneSecret);
                forEachName(listServices(client::services, applicationVersion), this::pruneService);
                forEachName(listResources(() -> client.network().v1().ingresses(), applicationVersion), this::pruneIngress);
                forEachName(listResources(() -> client.network().v1().networkPolicies(), applicationVersion), this::pruneNetworkPolicy);
                forEachName(listResources(client::serviceAccounts, applicationVersion), this::pruneServiceAccount);
                forEachName(listResources(() -> client.rbac().roles(), applicationVersion), this::pruneRole);
                forEachName(listResources(() -> client.rbac().roleBindings(), applicationVersion), this::pruneRoleBinding);
            } catch (Exception e) {
                LOG.warn("Prune failed with", e);
                return PruneResult.WITH_FAILURES;
            }
            return PruneResult.OK;
        }).orElse(PruneResult.NO_OP);
    }

    private void pruneVolumeClaims(List<Deployment> deployments, List<StatefulSet> statefulSets) {
        // Only volumes backed by a PersistentVolumeClaim contribute a name; other volume types map
        // to null and are filtered out. A claim mounted by several pods appears once per pod, so
        // prunePvc can receive the same name more than once.
        findPods(deployments, statefulSets)
                .flatMap(pod -> pod.getSpec().getVolumes().stream())
                .map(Volume::getPersistentVolumeClaim)
                .filter(Objects::nonNull)
                .map(PersistentVolumeClaimVolumeSource::getClaimName)
                .forEach(this::prunePvc);
    }

    /**
     * Pods are matched by the "component" label value of each workload and must carry the same
     * version label value as that workload. Workloads without a "component" label contribute no
     * pods, and each remaining workload costs one list request.
     */
    private Stream<Pod> findPods(List<Deployment> deployments, List<StatefulSet> statefulSets) {
        // For a deployment labelled component=web and version 2.0, pods labelled component=web are
        // listed and only those labelled version 2.0 are kept. Objects.equals lets a workload
        // without a version label match pods that also lack it. The pod search uses only the
        // component label, not the application selector.
        return Stream.concat(
                deployments.stream().map(it -> it.getMetadata().getLabels()),
                statefulSets.stream().map(it -> it.getMetadata().getLabels()))
                .filter(it -> it.get("component") != null)
                .flatMap(it -> client.pods().inNamespace(configuration.getNamespace()).withLabel("component", it.get("component")).list().getItems()
                        .stream()
                        .filter(pod -> Objects.equals(pod.getMetadata().getLabels().get("app.kubernetes.io/version"),
                                it.get("app.kubernetes.io/version"))));
    }

    /**
     * listScalable, listResources and listServices differ only in the handle type their operation
     * returns, so that each kind's operation can be narrowed to the namespace and application
     * selector before sharing listOtherVersions.
     */
    private <T extends HasMetadata, L extends KubernetesResourceList<T>> List<T> listScalable(Supplier<MixedOperation<T, L, RollableScalableResource<T>>> resources, String applicationVersion) {
        return listOtherVersions(applicationVersion, resources.get().inNamespace(configuration.getNamespace()).withLabelSelector(LabelSelectors.applicationSelector()));
    }

    private <T extends HasMetadata, L extends KubernetesResourceList<T>> List<T> listResources(Supplier<MixedOperation<T, L, Resource<T>>> resources, String applicationVersion) {
        return listOtherVersions(applicationVersion, resources.get().inNamespace(configuration.getNamespace()).withLabelSelector(LabelSelectors.applicationSelector()));
    }

    private <T extends HasMetadata, L extends KubernetesResourceList<T>> List<T> listServices(Supplier<MixedOperation<T, L, ServiceResource<T>>> resources, String applicationVersion) {
        return listOtherVersions(applicationVersion, resources.get().inNamespace(configuration.getNamespace()).withLabelSelector(LabelSelectors.applicationSelector()));
    }

    private static <T extends HasMetadata, L extends KubernetesResourceList<T>, R extends Resource<T>> List<T> listOtherVersions(String appVersion, FilterWatchListDeletable<T, L, R> resources) {
        try {
            // withoutLabel produces a key!=value selector, which Kubernetes also satisfies for
            // objects with no version label, so unlabelled application objects are listed for
            // deletion as well.
            return resources.withoutLabel("app.kubernetes.io/version", appVersion).list().getItems();
        } catch (KubernetesClientException e) {
            // A 404 is treated as there being nothing to prune
            if (e.getStatus().getCode() == 404) {
                return Collections.emptyList();
            } else {
                // Any other failure propagates up to prune, which reports WITH_FAILURES.
                throw e;
            }
        }
    }

    /**
     * Hands each object's metadata name to the consumer in list order.
     */
    private static <T extends HasMetadata> void forEachName(List<T> objects, Consumer<String> nameConsumer) {
        objects.stream().map(T::getMetadata).map(ObjectMeta::getName).forEach(nameConsumer);
    }

    private <T extends HasMetadata, L extends KubernetesResourceList<T>> Boolean deleteResource(String name, MixedOperation<T, L, Resource<T>> resources) {
        // Reports true only if the status details returned by the delete include this exact name;
        // that result decides whether the caller logs.
        return resources.inNamespace(configuration.getNamespace()).withName(name).delete().stream().anyMatch(it -> name.equals(it.getName()));
    }

    /**
     * Same name check as deleteResource, for the service handle type.
     */
    private Boolean deleteService(String name, MixedOperation<Service, ServiceList, ServiceResource<Service>> services) {
        return services.inNamespace(configuration.getNamespace()).withName(name).delete().stream()
                .anyMatch(it -> name.equals(it.getName()));
    }

    /**
     * Same name check as deleteResource, for deployment and stateful set handles.
     */
    private <T extends HasMetadata, L extends KubernetesResourceList<T>> Boolean deleteScalable(String name, MixedOperation<T, L, RollableScalableResource<T>> deploymentHandles) {
        return deploymentHandles.inNamespace(configuration.getNamespace()).withName(name).delete().stream()
                .anyMatch(it -> name.equals(it.getName()));
    }

    private void pruneDeployment(String name) {
        // Each prune method targets one kind by name, and the info log is written only when the
        // delete confirms that name.
        if (deleteScalable(name, client.apps().deployments())) {
            LOG.info("Pruned deployment {}", name);
        }
    }

    private void pruneStatefulSet(String name) {
        if (deleteScalable(name, client.apps().statefulSets())) {
            LOG.info("Pruned stateful set {}", name);
        }
    }

    private void prunePvc(String name) {
        // Reached only through pruneVolumeClaims, so claims are removed only when prune is asked
        // to include them.
        if (deleteResource(name, client.persistentVolumeClaims())) {
            LOG.info("Pruned pvc {}", name);
        }
    }

    private void pruneConfigMap(String name) {
        if (deleteResource(name, client.configMaps())) {
            LOG.info("Pruned config map set {}", name);
        }
    }

    private void pruneSecret(String name) {
        if (deleteResource(name, client.secrets())) {
            LOG.info("Pruned secret set {}", name);
        }
    }

    private void pruneService(String name) {
        if (deleteService(name, client.services())) {
            LOG.info("Pruned service {}", name);
        }
    }

    private void pruneIngress(String name) {
        if (deleteResource(name, client.network().v1().ingresses())) {
            LOG.info("Pruned ingress {}", name);
        }
    }

    private void pruneNetworkPolicy(String name) {
        if (deleteResource(name, client.network().v1().networkPolicies())) {
            LOG.info("Pruned network policy {}", name);
        }
    }

    private void pruneServiceAccount(String name) {
        if (deleteResource(name, client.serviceAccounts())) {
            LOG.info("Pruned service account {}", name);
        }
    }

    private void pruneRole(String name) {
        if (deleteResource(name, client.rbac().roles())) {
            LOG.info("Pruned role {}", name);
        }
    }

    private void pruneRoleBinding(String name) {
        if (deleteResource(name, client.rbac().roleBindings())) {
            LOG.info("Pruned role binding  {}", name);
        }
    }
}
