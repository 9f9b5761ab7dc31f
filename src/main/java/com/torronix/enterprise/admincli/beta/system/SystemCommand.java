/*
 * Groups the beta system subcommands under the name system; its only subcommand is
 * PruneResourcesCommand.
 */
package com.torronix.enterprise.admincli.beta.system;

import com.torronix.enterprise.cli.RootCommand;

import picocli.CommandLine.Command;

@Command(name = "system", description = "System command to interact with Gradle Enterprise",
    subcommands = PruneResourcesCommand.class)
public final class SystemCommand extends RootCommand {

}
