/*
 * Groups the create, copy and restore subcommands under a single backup command; it holds no logic
 * of its own.
 */
package com.torronix.enterprise.admincli.backup;

import com.torronix.enterprise.cli.RootCommand;

import picocli.CommandLine;

/**
 * The whole footer is supplied through footerHeading, and it tells users these commands apply only
 * to the embedded database.
 */
@CommandLine.Command(
        name = "backup",
        description = "Create and restore database backups",
        subcommands = { CreateCommand.class, CopyCommand.class, RestoreCommand.class },
        footerHeading = "\n" +
                "These commands are only usable when Gradle Enterprise is using the embedded database.\n" +
                "Gradle Enterprise uses the embedded database by default.\n" +
                "\n" +
                "If your Gradle Enterprise installation is configured to connect to a user-managed database, " +
                "please consult your database service provider or database administrator to configure backups.\n"
)
public final class BackupCommand extends RootCommand {
}
