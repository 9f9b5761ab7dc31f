/*
 * Runs the client from createPersistenceClient against the console's output and error streams and
 * turns a non-zero exit code into a CommandException with that code. On success the command prints
 * nothing of its own.
 */
package com.torronix.enterprise.admincli.system;

import com.torronix.enterprise.admincli.AdminCliCommand;
import com.torronix.enterprise.cli.CommandException;

import picocli.CommandLine.Command;

@Command(
    name = "test-notification",
    description = "Execute a notification test")
public final class TestNotificationCommand extends AdminCliCommand {
    @Override
    protected void runCommand() {
        var client = createPersistenceClient();

        int exitCode = client.run(console.getOut(), console.getErr());
        if (exitCode != 0) {
            throw CommandException.failure(exitCode);
        }
    }
}
