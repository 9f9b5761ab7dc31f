/*
 * Groups the system subcommands under the name "system". As a RootCommand it does nothing itself
 * and prints its usage when invoked without a subcommand. Subcommand order here is the order
 * picocli registers them in.
 */
package com.torronix.enterprise.admincli.system;

import com.torronix.enterprise.cli.RootCommand;

import picocli.CommandLine.Command;

@Command(
    name = "system",
    description = "System command to interact with Contoso Hub",
    subcommands = {
        DisableIdentityProviderCommand.class,
        GetDefaultPasswordCommand.class,
        ResetPasswordCommand.class,
        StopCommand.class,
        StartCommand.class,
        RestartCommand.class,
        TestNotificationCommand.class
    })
public final class SystemCommand extends RootCommand {
}
