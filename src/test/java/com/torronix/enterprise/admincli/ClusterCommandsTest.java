/*
 * Drives the system commands and the beta prune command through CliRun against a fresh
 * StandInCluster for each test, then reads the cluster through its Kubernetes client to check what
 * the command changed. start() gives every test its own temp state and server, and stop() closes
 * it, so scaling, deletions and new namespaces never carry over between tests. Most runs go
 * through cluster.run, which appends the connection and namespace options. The namespace tests
 * build their arguments with withoutNamespace to reach the lookup and refusal paths.
 */
package com.torronix.enterprise.admincli;

import static com.torronix.enterprise.admincli.StandInCluster.NAMESPACE;
import static com.torronix.enterprise.admincli.StandInCluster.PREFIX;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.fabric8.kubernetes.api.model.ConfigMapBuilder;
import io.fabric8.kubernetes.api.model.NamespaceBuilder;
import io.fabric8.kubernetes.api.model.PersistentVolumeClaimBuilder;
import io.fabric8.kubernetes.api.model.PodBuilder;
import io.fabric8.kubernetes.api.model.apps.Deployment;
import io.fabric8.kubernetes.api.model.apps.StatefulSet;
import io.fabric8.kubernetes.client.KubernetesClient;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The system and beta system jobs, and the connection checks every cluster command makes,
 * against the Kubernetes stand-in.
 */
class ClusterCommandsTest {

    private StandInCluster cluster;
    private KubernetesClient client;

    @BeforeEach
    void start() {
        cluster = StandInCluster.start();
        client = cluster.client();
    }

    @AfterEach
    void stop() {
        cluster.close();
    }

    @Test
    void getDefaultSystemPasswordPrintsTheSecret() {
        CliRun run = cluster.run("system", "get-default-system-password");
        // The command's standard error is the failure message, so a non-zero exit shows its
        // diagnostics.
        assertEquals(0, run.exitCode, run.err);
        assertTrue(run.out.contains("Default system password: stand-in-default-password"), run.out);

        // Deleting the secret covers the missing case: the command still exits 0 and reports that
        // no default password exists.
        client.secrets().inNamespace(NAMESPACE).withName(PREFIX + "-default-system-password-secret").delete();
        CliRun missing = cluster.run("system", "get-default-system-password");
        assertEquals(0, missing.exitCode, missing.err);
        assertTrue(missing.out.contains("No default password"), missing.out);
    }

    @Test
    void stopScalesToZeroAndStartScalesUpAgain() {
        CliRun stop = cluster.run("system", "stop");
        assertEquals(0, stop.exitCode, stop.err);
        // replicas() is read once for the check and again for the failure message; stop must leave
        // every deployment and stateful set at 0.
        assertTrue(replicas().values().stream().allMatch(r -> r == 0), replicas().toString());

        CliRun start = cluster.run("system", "start");
        assertEquals(0, start.exitCode, start.err);
        Map<String, Integer> replicas = replicas();
        // From the env-vars configmap: APP_REPLICAS 2, BACKGROUND_PROCESSOR_REPLICAS 3.
        assertEquals(2, replicas.get(PREFIX + "-enterprise-app"));
        // The database and proxy are checked as well, so each workload must come back with its own
        // count, here 2 and 1, not one shared value.
        assertEquals(2, replicas.get(PREFIX + "-database"));
        assertEquals(3, replicas.get(PREFIX + "-enterprise-app-background-processor"));
        assertEquals(1, replicas.get(PREFIX + "-proxy"));
    }

    @Test
    void restartAnnotatesEveryWorkload() {
        CliRun run = cluster.run("system", "restart");
        assertEquals(0, run.exitCode, run.err);
        List<Map<String, String>> annotations = Stream.concat(
                client.apps().deployments().inNamespace(NAMESPACE).list().getItems().stream().map(d -> d.getSpec().getTemplate().getMetadata().getAnnotations()),
                client.apps().statefulSets().inNamespace(NAMESPACE).list().getItems().stream().map(s -> s.getSpec().getTemplate().getMetadata().getAnnotations()))
            .collect(Collectors.toList());
        // 5 is the number of deployments and stateful sets in the seeded namespace; every pod
        // template must carry the restartedAt annotation afterwards, and a null annotation map
        // fails the check.
        assertEquals(5, annotations.size());
        assertTrue(annotations.stream().allMatch(a -> a != null && a.containsKey("kubectl.kubernetes.io/restartedAt")), annotations.toString());
    }

    @Test
    void pruneDeletesOnlyObjectsOfOtherVersions() {
        // The current version's worker shares the old worker's component label; its claim stays.
        client.persistentVolumeClaims().inNamespace(NAMESPACE).resource(new PersistentVolumeClaimBuilder().withNewMetadata()
            .withName("worker-data").endMetadata().build()).create();
        // This pod's version label equals the -a value below and it mounts worker-data, so that
        // claim counts as in use although the pod's component label is old-worker.
        client.pods().inNamespace(NAMESPACE).resource(new PodBuilder().withNewMetadata().withName(PREFIX + "-worker-0")
            .withLabels(Map.of("app", "enterprise", "component", "old-worker", "app.kubernetes.io/version", "1.0.0")).endMetadata()
            .withNewSpec().addNewVolume().withName("data").withNewPersistentVolumeClaim().withClaimName("worker-data")
            .endPersistentVolumeClaim().endVolume().endSpec().build()).create();
        // Prune compares against the version given with -a: the seeded old-worker deployment, its
        // configmap and its claim must go, while the proxy, the env-vars configmap, worker-data
        // and all 3 stateful sets must remain.
        CliRun run = cluster.run("beta", "system", "prune-resources", "-a", "1.0.0", "-p");
        assertEquals(0, run.exitCode, run.err);
        assertTrue(run.out.contains("Prune finished with result: OK"), run.out);
        assertNull(client.apps().deployments().inNamespace(NAMESPACE).withName(PREFIX + "-old-worker").get());
        assertNull(client.configMaps().inNamespace(NAMESPACE).withName(PREFIX + "-old-worker-config").get());
        assertNull(client.persistentVolumeClaims().inNamespace(NAMESPACE).withName("old-worker-data").get());
        assertNotNull(client.persistentVolumeClaims().inNamespace(NAMESPACE).withName("worker-data").get());
        assertNotNull(client.apps().deployments().inNamespace(NAMESPACE).withName(PREFIX + "-proxy").get());
        assertNotNull(client.configMaps().inNamespace(NAMESPACE).withName(PREFIX + "-env-vars-config").get());
        assertEquals(3, client.apps().statefulSets().inNamespace(NAMESPACE).list().getItems().size());
    }

    @Test
    void pruneWithoutVersionIsAUsageErrorAndDeletesNothing() {
        CliRun run = cluster.run("beta", "system", "prune-resources", "-p");
        // Exit code 2 marks a usage error, raised before anything is deleted, so the old-worker
        // deployment must still exist.
        assertEquals(2, run.exitCode);
        assertTrue(run.err.contains("You must specify the application version."), run.err);
        assertNotNull(client.apps().deployments().inNamespace(NAMESPACE).withName(PREFIX + "-old-worker").get());
    }

    @Test
    void unknownOrForeignNamespaceIsRefused() {
        // withoutNamespace places --kube-ns elsewhere after the connection options; that namespace
        // does not exist, so the error must name both the value and the option.
        CliRun unknown = CliRun.run(cluster.withoutNamespace(new String[]{"system", "stop"}, "--kube-ns", "elsewhere"));
        assertNotEquals(0, unknown.exitCode);
        assertTrue(unknown.err.contains("'elsewhere'") && unknown.err.contains("--kube-ns"), unknown.err);

        // A namespace that exists but holds no installation is refused too, with an error naming
        // it and mentioning the installation.
        client.namespaces().resource(new NamespaceBuilder().withNewMetadata().withName("plain").endMetadata().build()).create();
        CliRun foreign = CliRun.run(cluster.withoutNamespace(new String[]{"system", "stop"}, "--kube-ns", "plain"));
        assertNotEquals(0, foreign.exitCode);
        assertTrue(foreign.err.contains("'plain'") && foreign.err.contains("installation"), foreign.err);
        // Nothing was scaled in the real installation.
        assertTrue(replicas().values().stream().allMatch(r -> r > 0), replicas().toString());
    }

    @Test
    void withoutNamespaceTheOneInstallationIsFoundAndTwoAreRefused() {
        // With no --kube-ns the CLI searches for the installation; the seeded namespace is the
        // only one, so the command says where it found it and goes on.
        CliRun found = CliRun.run(cluster.withoutNamespace(new String[]{"system", "get-default-system-password"}));
        assertEquals(0, found.exitCode, found.err);
        assertTrue(found.out.contains("installed in the '" + NAMESPACE + "' namespace"), found.out);
        assertTrue(found.out.contains("stand-in-default-password"), found.out);

        // A prefixed env-vars configmap alone in a second namespace is enough for the search to
        // find two installations; the command must then fail, point to --kube-ns and print no
        // password.
        client.namespaces().resource(new NamespaceBuilder().withNewMetadata().withName("second").endMetadata().build()).create();
        client.configMaps().inNamespace("second").resource(new ConfigMapBuilder().withNewMetadata().withName(PREFIX + "-env-vars-config")
            .withNamespace("second").endMetadata().build()).create();
        CliRun two = CliRun.run(cluster.withoutNamespace(new String[]{"system", "get-default-system-password"}));
        assertNotEquals(0, two.exitCode);
        assertTrue(two.err.contains("--kube-ns"), two.err);
        assertTrue(!two.out.contains("stand-in-default-password"), two.out);
    }

    /**
     * Maps every deployment and stateful set name to its spec replica count. Collectors.toMap
     * throws on a duplicate key or a null value, so a name shared by both kinds, or a workload
     * without a replica count, fails the calling test.
     */
    private Map<String, Integer> replicas() {
        return Stream.concat(
                client.apps().deployments().inNamespace(NAMESPACE).list().getItems().stream().map(Deployment.class::cast)
                    .map(d -> Map.entry(d.getMetadata().getName(), d.getSpec().getReplicas())),
                client.apps().statefulSets().inNamespace(NAMESPACE).list().getItems().stream().map(StatefulSet.class::cast)
                    .map(s -> Map.entry(s.getMetadata().getName(), s.getSpec().getReplicas())))
            .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }
}
