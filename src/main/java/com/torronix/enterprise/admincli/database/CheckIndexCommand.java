/*
 * Runs the database index check through the installation source, sending its normal and error
 * output to the console, and turns a nonzero result into a command failure.
 */
package com.torronix.enterprise.admincli.database;

import com.torronix.enterprise.admincli.AdminCliCommand;
import com.torronix.enterprise.cli.CommandFailure;

import picocli.CommandLine;

@CommandLine.Command(name = "check-index", description = "Check Gradle Enterprise database indexes for corruption")
public final class CheckIndexCommand extends AdminCliCommand {

    public CheckIndexCommand() {
    }

    @Override
    protected void runCommand() {

        int exitCode = createInstallationSource().runAdminIndexCheck(
                console.output(),
                console.errorOutput()
        );

        // Zero returns normally; any other code, such as 2, is rethrown so the CLI exits with that
        // same code.
        if (exitCode != 0) {
            throw CommandFailure.withExitCode(exitCode);
        }
    }
}
