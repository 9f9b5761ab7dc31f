/*
 * Prints the default system password read through the database client, followed by a blank line
 * and a note. When the client returns an empty Optional, it prints a message about unattended
 * configuration instead.
 */
package com.torronix.enterprise.admincli.system;

import com.torronix.enterprise.admincli.AdminCliCommand;

import picocli.CommandLine.Command;

@Command(
    name = "get-default-system-password",
    description = "Get the default Contoso Hub system password")
public final class GetDefaultPasswordCommand extends AdminCliCommand {
    @Override
    protected void runCommand() {
        var client = createDatabaseClient();

        client.getDefaultPassword()
            .ifPresentOrElse(password -> {
                console.println("Default system password: " + password);
                // With no arguments, printLines joins nothing and prints a single empty line.
                console.printLines(/* skip line */);
                console.println("Note that this password may not longer be in use.");
            }, () -> console.println("No default password - a password was configured using unattended configuration."));
    }
}
