/*
 * Gives subclasses the cluster calls they share, all scoped to the namespace from configuration.
 * Settings come from the env-vars configmap through envVar, which fetches the configmap again on
 * every call and throws when it or a key is missing. Pods are found by label selector, taking the
 * first one the API lists. Commands run through sh -c in a pod's first container, and ports can be
 * forwarded to the local machine.
 */
package com.torronix.enterprise.kubernetes.client;

import com.torronix.enterprise.kubernetes.client.database.DatabaseMode;
import com.torronix.enterprise.kubernetes.client.g.ClientFailureException;
import com.torronix.enterprise.kubernetes.client.g.MissingConfigMapException;
import com.torronix.enterprise.kubernetes.client.g.MissingConfigMapKeyException;
import com.torronix.enterprise.kubernetes.client.g.MissingPortException;
import com.torronix.enterprise.kubernetes.client.j.ExecExitCodes;

import io.fabric8.kubernetes.api.model.ConfigMap;
import io.fabric8.kubernetes.api.model.Container;
import io.fabric8.kubernetes.api.model.Pod;
import io.fabric8.kubernetes.api.model.apps.StatefulSet;
import io.fabric8.kubernetes.client.KubernetesClient;
import io.fabric8.kubernetes.client.LocalPortForward;
import io.fabric8.kubernetes.client.dsl.ExecWatch;
import io.fabric8.kubernetes.client.dsl.PodResource;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

/**
 * Cluster access shared by the operations: the installation's settings from its env-vars
 * configmap, finding its pods by label, exec in a pod and port-forwards.
 */
public abstract class BaseKubernetesOperations {

    /**
     * The configmap whose presence marks a namespace as an installation.
     */
    public static final String ENV_VARS_CONFIG_MAP = LabelSelectors.NAME_PREFIX + "-env-vars-config";
    /**
     * These keys are read from the env-vars configmap through envVar.
     */
    static final String DATABASE_MODE_KEY = "DATABASE_MODE";
    static final String SHARED_SCHEMA_KEY = "DATABASE_SHARED_SCHEMA";
    static final String REPLICAS_KEY = "APP_REPLICAS";
    static final String BACKGROUND_PROCESSOR_REPLICAS_KEY = "BACKGROUND_PROCESSOR_REPLICAS";

    protected final KubernetesConfiguration configuration;
    /**
     * client and kubernetesClient always hold the same object, since both are set from one
     * constructor argument.
     */
    protected final KubernetesClient client;
    protected final KubernetesClient kubernetesClient;

    protected BaseKubernetesOperations(KubernetesClient client) {
        // Derives the namespace settings from the client itself.
        this(KubernetesConfiguration.forClient(client), client);
    }

    protected BaseKubernetesOperations(KubernetesConfiguration configuration, KubernetesClient client) {
        this.configuration = configuration;
        this.client = client;
        this.kubernetesClient = client;
    }

    /**
     * "user-managed" in the env-vars configmap means an external database; any other value the
     * embedded one.
     */
    protected DatabaseMode getDatabaseMode() {
        // The comparison ignores case, so "User-Managed" also counts. A missing key throws instead
        // of falling back to embedded.
        return "user-managed".equalsIgnoreCase(envVar(DATABASE_MODE_KEY)) ? DatabaseMode.USER_MANAGED : DatabaseMode.EMBEDDED;
    }

    protected String sharedSchema() {
        // Returned as stored, without trimming.
        return envVar(SHARED_SCHEMA_KEY);
    }

    /**
     * The configured replica count of the app's stateful sets.
     */
    protected int replicaCount() {
        // The value is trimmed first, so " 3\n" parses as 3; a non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(envVar(REPLICAS_KEY).trim());
    }

    protected Integer backgroundProcessorReplicaCount() {
        // Parsed the same way as replicaCount, but returned boxed.
        return Integer.valueOf(envVar(BACKGROUND_PROCESSOR_REPLICAS_KEY).trim());
    }

    /**
     * The replicas the app's stateful set has now, or the configured count when it has none.
     */
    protected Integer currentReplicas() {
        // Lists the app's stateful sets by label and takes the first with a positive replica
        // count, so a set scaled to zero or with no count is skipped. orElseGet reads the
        // configmap only when no set qualifies.
        return client.apps().statefulSets()
            .inNamespace(configuration.getNamespace())
            .withLabelSelector(LabelSelectors.selectorFor(LabelSelectors.Label.ENTERPRISE_APP))
            .list()
            .getItems()
            .stream()
            .map(StatefulSet::getSpec)
            .map(spec -> spec.getReplicas())
            .filter(replicas -> replicas != null && replicas > 0)
            .findFirst()
            .orElseGet(this::replicaCount);
    }

    protected Optional<PodResource> findDatabasePod() {
        // Turns the pod found by selector into a resource handle, looked up by name in the same
        // namespace.
        return findPodBySelector(LabelSelectors.databaseSelector())
            .map(pod -> client.pods().inNamespace(configuration.getNamespace()).withName(pod.getMetadata().getName()));
    }

    protected Optional<Pod> findPod(LabelSelectors.Component component) {
        return findPodBySelector(LabelSelectors.selectorFor(component));
    }

    public Optional<Pod> findPod(LabelSelectors.Label label) {
        return findPodBySelector(LabelSelectors.selectorFor(label));
    }

    protected Optional<Pod> findPod(LabelSelectors.Labels labels) {
        return findPodBySelector(LabelSelectors.selectorFor(labels));
    }

    /**
     * Runs the shell command with sh -c in the pod's first container, the application's own, and
     * returns its exit code.
     */
    protected int execInPod(Pod pod, String shellCommand, OutputStream out, OutputStream err) {
        // Always the first container in the spec; a pod with no containers throws
        // IndexOutOfBoundsException.
        String container = pod.getSpec().getContainers().get(0).getName();
        // Output and error stream into the given streams, and try-with-resources closes the watch
        // once the exit code is read.
        try (ExecWatch watch = client.pods()
            .inNamespace(configuration.getNamespace())
            .withName(pod.getMetadata().getName())
            .inContainer(container)
            .writingOutput(out)
            .writingError(err)
            .exec("sh", "-c", shellCommand)) {
            return ExecExitCodes.exitCodeOf(watch);
        }
    }

    protected int execShellCommand(Pod pod, String shellCommand, OutputStream out, OutputStream err) {
        // Does the same as execInPod.
        return execInPod(pod, shellCommand, out, err);
    }

    protected int findContainerPort(Pod pod, String containerName, String portName) {
        // Both the container name and the port name must match exactly. The first matching port
        // wins, and MissingPortException is thrown when none matches.
        return pod.getSpec().getContainers().stream()
            .filter(container -> containerName.equals(container.getName()))
            .map(Container::getPorts)
            .flatMap(ports -> ports.stream())
            .filter(port -> portName.equals(port.getName()))
            .map(port -> port.getContainerPort())
            .findFirst()
            .orElseThrow(() -> new MissingPortException(pod, portName, configuration.getNamespace()));
    }

    protected LocalPortForward portForward(Pod pod, int port) {
        // The caller owns the returned forward and must close it to release the local port.
        return client.pods().inNamespace(configuration.getNamespace()).withName(pod.getMetadata().getName()).portForward(port);
    }

    /**
     * The token the app accepts from local callers, read from the file its environment names.
     */
    protected String getLocalToken(Pod pod) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // The double quotes let the pod's shell expand the variable while keeping a path with
        // spaces as one argument.
        int exitCode = execInPod(pod, "cat \"$GEAPP_LOCAL_TOKEN__TOKEN_PATH\"", out, err);
        if (exitCode != 0) {
            // On a non-zero exit, the pod's error output goes into the exception message.
            throw new ClientFailureException("Unable to read the local token of pod " + pod.getMetadata().getName() + ": " + err.toString(StandardCharsets.UTF_8));
        }
        // trim removes surrounding whitespace, such as a final newline in the file.
        return out.toString(StandardCharsets.UTF_8).trim();
    }

    private Optional<Pod> findPodBySelector(String selector) {
        // Returns the first pod the API lists for the selector, so when several match, the API's
        // order decides which one. The result is empty when none match.
        return client.pods()
            .inNamespace(configuration.getNamespace())
            .withLabelSelector(selector)
            .list()
            .getItems()
            .stream()
            .findFirst();
    }

    private String envVar(String key) {
        // The configmap is fetched again on every call, so each setting read is a request to the
        // cluster and sees the current data.
        ConfigMap configMap = client.configMaps().inNamespace(configuration.getNamespace()).withName(ENV_VARS_CONFIG_MAP).get();
        if (configMap == null) {
            throw new MissingConfigMapException(ENV_VARS_CONFIG_MAP, configuration.getNamespace());
        }
        // A configmap with no data is treated the same as one that lacks the key.
        String value = configMap.getData() == null ? null : configMap.getData().get(key);
        if (value == null) {
            throw new MissingConfigMapKeyException(key, ENV_VARS_CONFIG_MAP, configuration.getNamespace());
        }
        return value;
    }
}
