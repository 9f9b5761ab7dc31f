/*
 * Restores the database from a local backup file named by the single required argument. The path
 * is handed over as a supplier, so restoreBackup decides when the file is resolved through the
 * inherited resolveExistingFile. Output and errors go to the console streams, and a false result
 * fails the command.
 */
package com.torronix.enterprise.admincli.backup;

import com.torronix.enterprise.admincli.AdminCliCommand;
import com.torronix.enterprise.admincli.CommandExamples;
import com.torronix.enterprise.cli.CommandFailure;
import com.torronix.enterprise.kubernetes.client.backup.DatabaseBackups;

import picocli.CommandLine;

@CommandLine.Command(
        name = "restore",
        description = "Restore the database from a local backup file",
        footer = {
                "%n@|bold Kubernetes cluster options:|@" +
                "%n      @|fg(yellow) --kube-ctx|@=<context>   The Kubernetes context name. Defaults to current context if one is selected." +
                "%n      @|fg(yellow) --kube-ns|@=<namespace>  The namespace containing Gradle Enterprise." +
                "%n      @|fg(yellow) --kube-url|@=<url>       The Kubernetes API URL for the cluster." +
                "%n      @|fg(yellow) --kube-token|@=<token>   The OAuth token to use." +
                "%n      @|fg(yellow) --kube-trust-certs|@     Ignore certificate validation errors.",
                "",
                "@|bold JAR Examples:|@",
                "      ${COMMAND-FULL-NAME} /somewhere/backup-20220620-111247.zip"
        }
        ,modelTransformer = RestoreCommand.RestoreDockerExamples.class
)
public final class RestoreCommand extends AdminCliCommand {

    // With arity 1, picocli rejects the command before runCommand runs when the path is missing.
    @CommandLine.Parameters(description = "local backup file location", arity = "1", paramLabel = "<backup>")
    private String backupFile;

    // Timeout in seconds, passed to restoreBackup; it is hidden from help and defaults to 3.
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
        // The lambda defers file resolution, so a bad path is only detected at the point
        // restoreBackup invokes the supplier.
        if (!operations.restoreBackup(() -> resolveExistingFile(backupFile), consumeErrorTimeout, console.getOut(), console.getErr())) {
            throw CommandFailure.create();
        }
    }

    // The Docker example mounts the home directory and the kube config read-only, which is enough
    // because restore only reads the backup file.
    static class RestoreDockerExamples extends CommandExamples {
        @Override
        public String[] getExamples() {
            return new String[] {
                    "",
                    "@|bold Docker Examples:|@",
                    "      docker run --rm -it \\",
                    "        -v \"/home:/home:ro\" \\",
                    "        -v \"/somewhere/.kube/config:/kube-config:ro\" \\",
                    "        gradle/gradle-enterprise-admin-cli \\",
                    "        backup restore /home/backup-20220620-111247.zip"
            };
        }
    }
}
