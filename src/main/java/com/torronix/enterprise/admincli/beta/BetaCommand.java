/*
 * Registers the beta command group, whose only subcommand is SystemCommand; the class adds nothing
 * beyond its RootCommand base.
 */
package com.torronix.enterprise.admincli.beta;

import com.torronix.enterprise.admincli.beta.system.SystemCommand;
import com.torronix.enterprise.cli.RootCommand;

import picocli.CommandLine.Command;

@Command(name = "beta", description = "Commands currently in beta stage",
    subcommands = SystemCommand.class)
public class BetaCommand extends RootCommand {

}
