/*
 * Runs backup operations against the database pod's database-tasks container. It creates a backup
 * by running a script, restores by uploading a zip and restarting the application, downloads a
 * named backup and lists backup files. Each public method first refuses a user-managed database
 * and then finds the pod through findDatabasePod. createBackup and restoreBackup report problems
 * on err and return false. downloadBackup and listBackups throw IllegalStateException when no pod
 * is found. A restore scales the labelled deployments and stateful sets to zero and back, using a
 * replica count read before scaling.
 */
package com.torronix.enterprise.kubernetes.client.backup;

import com.torronix.enterprise.kubernetes.client.BaseKubernetesOperations;
import com.torronix.enterprise.kubernetes.client.KubernetesConfiguration;
import com.torronix.enterprise.kubernetes.client.LabelSelectors;
import com.torronix.enterprise.kubernetes.client.database.DatabaseMode;
import com.torronix.enterprise.kubernetes.client.pod.PodFileCopier;
import com.torronix.enterprise.kubernetes.client.j.ExecCommandException;
import com.torronix.enterprise.kubernetes.client.j.PodExec;
import com.torronix.enterprise.java.outcome.Outcome;

import io.fabric8.kubernetes.api.model.apps.DeploymentList;
import io.fabric8.kubernetes.api.model.apps.StatefulSetList;
import io.fabric8.kubernetes.client.KubernetesClient;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

public final class DatabaseBackupManager
    extends BaseKubernetesOperations
    implements DatabaseBackups {

    /**
     * createBackup and restoreBackup print this message, while downloadBackup and listBackups use
     * it as the exception message.
     */
    private static final String noPodMessage = "Could not find the Gradle Enterprise database pod.";

    public DatabaseBackupManager(KubernetesClient client) {
        super(client);
    }

    public DatabaseBackupManager(KubernetesConfiguration config, KubernetesClient client) {
        super(config, client);
    }

    @Override
    public boolean createBackup(PrintStream out, PrintStream err) {
        if (getDatabaseMode() == DatabaseMode.USER_MANAGED) {
            err.println(userManagedMessage);
            return false;
        }

        // The exit-code function treats a null or zero exit code as success. The other function
        // turns any exec failure into false.
        boolean ok =
            findDatabasePod()
                .map(pod -> PodExec.execInContainer(
                    out,
                    true,
                    exitCode -> exitCode == null || exitCode == 0,
                    __ -> false,
                    pod, "database-tasks", "/opt/gradle/scripts/system_backup.sh"))
                .orElseGet(() -> {
                    err.println(noPodMessage);
                    return false;
                });
        // One message covers both a missing pod and a failed script, since both leave ok false.
        if (!ok) {
            err.println(
                "Unable to create backup.\n" +
                    "\n" +
                    "If the problem persists, please create a support bundle and contact Gradle Enterprise Support.");
        }

        return ok;
    }

    @Override
    public boolean restoreBackup(Supplier<Path> backup,
                                 int consumeErrorTimeout,
                                 PrintStream out,
                                 PrintStream err) {

        if (getDatabaseMode() == DatabaseMode.USER_MANAGED) {
            err.println(userManagedMessage);
            return false;
        }

        // The supplier is called only after the mode check, so a user-managed setup never asks for
        // the backup file.
        Path path = backup.get();

        boolean ok =
            findDatabasePod()
                .map(pod -> {
                    out.println("Copying backup");
                    // The upload is always stored as database-restore.zip in backupDirectory,
                    // whatever the local file is called.
                    boolean uploaded =
                        PodFileCopier.forPodWithTimeout(pod, consumeErrorTimeout)
                            .inContainer("database-tasks")
                            .inDirectory(backupDirectory)
                            .withFileName("database-restore.zip")
                            .copyToPod(path, err);
                    return uploaded;
                })
                .map(uploaded -> {
                    // The restart runs only after a successful upload. A failed upload skips it
                    // and ends in the generic error below.
                    if (uploaded) {
                        out.println("Restarting");
                        restartDatabase(out);
                        out.println("Done. Backup will be restored.");
                    }

                    return uploaded;
                })
                .orElseGet(() -> {
                    err.println(noPodMessage);
                    return false;
                });


        if (!ok) {
            err.println(
                "Unable to restore backup.\n" +
                    "\n" +
                    "If the problem persists, please create a support bundle and contact Gradle Enterprise Support.");
        }

        return ok;
    }

    /**
     * Returns copyFromPod's result, which is false on a timeout or a nonzero exit code. A missing
     * pod throws instead of printing.
     */
    @Override
    public boolean downloadBackup(String backupFilename, Path toPath, int consumeErrorTimeout, PrintStream err) {
        if (getDatabaseMode() == DatabaseMode.USER_MANAGED) {
            err.println(userManagedMessage);
            return false;
        }

        return findDatabasePod()
            .map(pod ->
                PodFileCopier.forPodWithTimeout(pod, consumeErrorTimeout)
                    .inContainer("database-tasks")
                    .inDirectory(backupDirectory)
                    .withFileName(backupFilename)
                    .copyFromPod(toPath, err))
            .orElseThrow(() -> new IllegalStateException(noPodMessage));
    }

    @Override
    public BackupListing listBackups() {
        // A user-managed database gives an unavailable listing, whose hasPaths is false, rather
        // than an error.
        if (getDatabaseMode() == DatabaseMode.USER_MANAGED) {
            return BackupListing.unavailable();
        }

        return
            findDatabasePod()
                .map(pod -> {
                    // This buffer goes to PodExec in the output position, where createBackup
                    // passes out. On exit code null or 0 its text is split into path lines; on any
                    // other exit code it becomes the exception text.
                    ByteArrayOutputStream errorOutput = new ByteArrayOutputStream();
                    // find prints one full path per line. BackupListing.listBackups later reduces
                    // each path to the file name through its pattern.
                    String[] command = {"find", backupDirectory, "-type", "f", "-name", "backup-*.zip"};

                    String dbContainer = "database-tasks";
                    Outcome<List<String>, ExecCommandException> outcome = PodExec.execInContainer(
                        errorOutput,
                        true,
                        exitCode -> {
                            String errors = errorOutput.toString(StandardCharsets.UTF_8);
                            // Empty output still gives one element, because "".split("\n") returns
                            // [""]. BackupListing drops that element as blank.
                            return exitCode != null && exitCode != 0
                                ? Outcome.failure(ExecCommandException.ofExitCode(command, exitCode, errors))
                                : Outcome.success(Arrays.asList(errors.split("\n")));
                        },
                        failure -> Outcome.failure(ExecCommandException.ofFailure(command, dbContainer, "database", failure)),
                        pod,
                        dbContainer,
                        command);

                    // The failure is thrown from inside a map lambda, so ExecCommandException must
                    // be unchecked, and it propagates out of listBackups.
                    if (outcome.isFailure()) {
                        throw outcome.getFailure();
                    }

                    List<String> paths = outcome.get();

                    // When the backups persistent volume exists, its host path is included so
                    // callers can read backups locally.
                    return backupsHostPath().map(hostPath -> BackupListing.forPathsAndHostPath(paths, hostPath))
                        .orElseGet(() -> BackupListing.forPaths(paths));
                })
                .orElseThrow(() -> new IllegalStateException(noPodMessage));
    }


    /**
     * Empty when no persistent volume named gradle-database-backups-volume exists; otherwise holds
     * the path from the volume's hostPath source.
     */
    private Optional<String> backupsHostPath() {
        return Optional.ofNullable(client.persistentVolumes().withName("gradle-database-backups-volume").get())
            .map(v -> v.getSpec().getHostPath().getPath());
    }

    /**
     * Saves the replica count before anything drops to zero, then scales the labelled deployments
     * and stateful sets down and back up. Deployments return to 1 each, and every stateful set
     * gets the saved count. With 3 saved, each stateful set goes to 0 and then to 3.
     */
    private void restartDatabase(PrintStream out) {
        Integer toRestore = currentReplicas();
        scaleDeployments(0, out);
        scaleStatefulSets(0, out);
        scaleDeployments(1, out);
        scaleStatefulSets(toRestore, out);
    }

    /**
     * Scales each deployment that matches the application label in the configured namespace.
     * scale(replicas, false) does not wait for pods to reach the count, so each step starts right
     * after the previous one is requested.
     */
    private void scaleDeployments(int replicas, PrintStream out) {
        DeploymentList enterpriseApps = client.apps()
            .deployments()
            .inNamespace(configuration.getNamespace())
            .withLabelSelector(LabelSelectors.application())
            .list();
        enterpriseApps.getItems().forEach(app -> {
            client.apps()
                .deployments()
                .inNamespace(configuration.getNamespace())
                .withName(app.getMetadata().getName())
                .scale(replicas, false);

            out.printf("%s/%s scaled\n", app.getFullResourceName(), app.getMetadata().getName());
        });
    }

    /**
     * Applies the same list-then-scale-by-name steps as scaleDeployments to stateful sets, with
     * the same label selector.
     */
    private void scaleStatefulSets(int replicas, PrintStream out) {
        StatefulSetList enterpriseApps = client.apps()
            .statefulSets()
            .inNamespace(configuration.getNamespace())
            .withLabelSelector(LabelSelectors.application())
            .list();
        enterpriseApps.getItems().forEach(app -> {
            client.apps()
                .statefulSets()
                .inNamespace(configuration.getNamespace())
                .withName(app.getMetadata().getName())
                .scale(replicas, false);

            out.printf("%s/%s scaled\n", app.getFullResourceName(), app.getMetadata().getName());
        });
    }
}
