/*
 * Runs the client from createDeploymentClient against the console's output and error streams and
 * prints a confirmation. A non-zero exit code becomes a CommandException carrying that code and a
 * message.
 */
package com.torronix.enterprise.admincli.system;

import com.torronix.enterprise.admincli.AdminCliCommand;
import com.torronix.enterprise.cli.CommandException;

import picocli.CommandLine.Command;

@Command(
    name = "disable-default-identity-provider",
    description = "Disable the default identity provider")
public final class DisableIdentityProviderCommand extends AdminCliCommand {
    @Override
    protected void runCommand() {
        var client = createDeploymentClient();

        int exitCode = client.run(console.getOut(), console.getErr());
        // Only 0 counts as success; any other value, negative ones included, is passed on as the
        // command's failure code.
        if (exitCode != 0) {
            throw CommandException.failure(exitCode, "Error while trying to disable default identity provider");
        }

        console.println("Default identity provider disabled");
    }
}
