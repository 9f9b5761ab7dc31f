/*
 * Declares the four database backup operations and the constants that implementations share.
 */
package com.torronix.enterprise.kubernetes.client.backup;

import java.io.PrintStream;
import java.nio.file.Path;
import java.util.function.Supplier;

public interface DatabaseBackups {

    /**
     * Remote container directory that holds backups; listing, download and restore upload all use
     * it.
     */
    String backupDirectory = "/opt/gradle/backup/postgres";

    /**
     * Printed on err when a user-managed database rules out backups.
     */
    String userManagedMessage = "Gradle Enterprise is configured to connect to a user-managed database.\n" +
        "Please consult your database service provider or database administrator to configure backups.";

    boolean createBackup(PrintStream out, PrintStream err);

    boolean restoreBackup(Supplier<Path> backup, int consumeErrorTimeout, PrintStream out, PrintStream err);

    boolean downloadBackup(String backupFilename, Path toPath, int consumeErrorTimeout, PrintStream err);

    BackupListing listBackups();
}
