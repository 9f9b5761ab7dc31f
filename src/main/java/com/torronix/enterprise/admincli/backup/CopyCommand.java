/*
 * Downloads one database backup from the cluster into the local backups directory. It lists the
 * available backups and fails with guidance when the listing has no paths, which is treated as a
 * user-managed database. It then uses the named backup if that backup exists, and otherwise falls
 * back to the interactive menu. It fails when no backups exist at all. After a successful
 * download, it copies file ownership onto the new file.
 */
package com.torronix.enterprise.admincli.backup;

import com.torronix.enterprise.admincli.AdminCliCommand;
import com.torronix.enterprise.admincli.CommandExamples;
import com.torronix.enterprise.cli.CommandFailure;
import com.torronix.enterprise.cli.FileOwnership;
import com.torronix.enterprise.kubernetes.client.backup.BackupListing;
import com.torronix.enterprise.kubernetes.client.backup.DatabaseBackups;
import com.torronix.nullability.Nullable;

import java.nio.file.Path;
import java.util.List;

import picocli.CommandLine;

@CommandLine.Command(
        name = "copy",
        description = "Copy a database backup to a local file",
        footer = {
                "%n@|bold Kubernetes cluster options:|@" +
                "%n      @|fg(yellow) --kube-ctx|@=<context>   The Kubernetes context name. Defaults to current context if one is selected." +
                "%n      @|fg(yellow) --kube-ns|@=<namespace>  The namespace containing Gradle Enterprise." +
                "%n      @|fg(yellow) --kube-url|@=<url>       The Kubernetes API URL for the cluster." +
                "%n      @|fg(yellow) --kube-token|@=<token>   The OAuth token to use." +
                "%n      @|fg(yellow) --kube-trust-certs|@     Ignore certificate validation errors.",
        "",
        "@|bold JAR Examples:|@",
        "      ${COMMAND-FULL-NAME}"
}
        , modelTransformer = CopyCommand.CopyDockerExamples.class
)
public final class CopyCommand extends AdminCliCommand {

    // Optional, so this stays null when no name is given and the user is prompted instead.
    @CommandLine.Parameters(description = "backup file name to be copied", paramLabel = "<backup>", arity = "0..1")
    @Nullable
    private String backupName;

    // Timeout in seconds, passed straight to downloadBackup; it is hidden from help and defaults
    // to 3.
    @CommandLine.Option(
            names = "--consume-error-timeout",
            description = "Command will wait for this amount (seconds) to consume the error",
            defaultValue = "3",
            hidden = true
    )
    private int consumeErrorTimeout;

    @Override
    protected void runCommand() {
        DatabaseBackups operations = createResourceClient();

        BackupListing backupListing = operations.listBackups();
        // A listing without paths is taken to mean the embedded database is not in use.
        if (!backupListing.hasPaths()) {
            console.getErr().println(
                    "Gradle Enterprise is configured to connect to a user-managed database.\n" +
                    "Please consult your database service provider or database administrator to configure backups.");
            throw CommandFailure.create();
        }
        // This line is informational only and does not change which backups are offered.
        if (backupListing.hasBackupsHostPath()) {
            console.getOut().println("Note: Backups are also present in local directory " + backupListing.getLocalBackupsPath());
        }

        List<String> availableBackupNames = backupListing.listBackups();

        if (backupName != null) {
            if (availableBackupNames.contains(backupName)) {
                copyBackup(operations, backupName);
                return;
            }
            // An unknown name does not stop the command; control falls through to the interactive
            // menu.
            console.getErr().println("Provided backup name '" + backupName + "' is not present.");
        }

        // Choosing Quit yields an empty Optional, so the command returns normally without copying
        // anything.
        if (availableBackupNames.size() > 0) {
            new BackupSelector(console).promptForBackup(availableBackupNames)
                    .ifPresent(name -> copyBackup(operations, name));
            return;
        }

        // This is reached only when the list is empty, whether or not a name was supplied.
        throw CommandFailure.create("No backups are present.");
    }

    private void copyBackup(DatabaseBackups operations, String backupName) {
        // The backup name becomes the file name inside the backups directory held by the command
        // context.
        Path backupFile = context.backupsDirectory.resolve(backupName);
        // A false result fails the command without a further message here; error output goes to
        // the stderr stream passed in.
        if (!operations.downloadBackup(backupName, backupFile, consumeErrorTimeout, console.getErr())) {
            throw CommandFailure.create();
        }
        // This runs only after a successful download.
        FileOwnership.copyOwnership(context, backupFile);
    }

    // Referenced by modelTransformer in the command annotation, so these Docker usage lines appear
    // in the help after the JAR example.
    static class CopyDockerExamples extends CommandExamples {
        @Override
        public String[] getExamples() {
            return new String[] {
                    "",
                    "@|bold Docker Examples:|@",
                    "      docker run --rm -it \\",
                    "        -v \"/somewhere:/home:rw\" \\",
                    "        --add-host host.docker.internal:host-gateway \\",
                    "        gradle/gradle-enterprise-admin-cli \\",
                    "        @|fg(yellow) --kube-url|@ https://localhost:6443 \\",
                    "        @|fg(yellow) --kube-trust-certs|@ \\",
                    "        @|fg(yellow) --kube-token|@=\"$(kubectl get secret service-account-token-1234 -o jsonpath='{.data.token}' | base64 -d)\" \\",
                    "        @|fg(yellow) --kube-ns|@ gradle-enterprise \\",
                    "        backup copy backup-20220620-111247.zip"
            };
        }
    }
}
