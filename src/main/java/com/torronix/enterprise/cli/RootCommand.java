/*
 * Base for command groups: running one without a subcommand only prints its usage, with a footer
 * pointing to each command's --help.
 */
package com.torronix.enterprise.cli;

import picocli.CommandLine.Command;

@Command(
    footer = "%nRun '${COMMAND-FULL-NAME} COMMAND --help' for more information on a command.",
    subcommands = SubcommandList.class
)
public abstract class RootCommand extends AbstractCommand {

    @Override
    protected void execute() throws Exception {
        printUsage();
    }

}
