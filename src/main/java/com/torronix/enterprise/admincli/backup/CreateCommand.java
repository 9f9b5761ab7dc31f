/*
 * Asks the cluster-side backup operations to create a database backup, streaming progress to the
 * console, and turns a false result into a command failure.
 */
package com.torronix.enterprise.admincli.backup;

import com.torronix.enterprise.admincli.AdminCliCommand;
import com.torronix.enterprise.cli.CommandFailure;
import com.torronix.enterprise.kubernetes.client.backup.DatabaseBackups;

import picocli.CommandLine;

@CommandLine.Command(
        name = "create",
        description = "Create a database backup"
)
public final class CreateCommand extends AdminCliCommand {

    @Override
    protected void runCommand() {
        DatabaseBackups operations = createResourceClient();
        if (!operations.createBackup(console.getOut(), console.getErr())) {
            throw CommandFailure.create();
        }
    }
}
