/*
 * Picocli calls init with this help command's command line before calling run. run goes up to the
 * parent group, picks the group or its named subcommand, and prints that usage to the stored
 * writer in the stored colours.
 */
package com.torronix.enterprise.cli;

import java.io.PrintWriter;

import picocli.CommandLine;
import picocli.CommandLine.Command;
import picocli.CommandLine.Help.ColorScheme;
import picocli.CommandLine.Parameters;

/**
 * The {@code help} subcommand of every group: prints the usage of the group, which lists its
 * subcommands, or of the subcommand named.
 */
@Command(name = "help", helpCommand = true,
    description = "Shows the commands of this command, or the usage of the command given.")
public final class SubcommandList implements CommandLine.IHelpCommandInitializable2, Runnable {

    @Parameters(arity = "0..1", paramLabel = "COMMAND", description = "The command to show the usage of.")
    private String command;

    private CommandLine helpCommandLine;
    private ColorScheme colorScheme;
    private PrintWriter out;

    /**
     * The err writer is not kept; failures leave as exceptions instead.
     */
    @Override
    public void init(CommandLine helpCommandLine, ColorScheme colorScheme, PrintWriter out, PrintWriter err) {
        this.helpCommandLine = helpCommandLine;
        this.colorScheme = colorScheme;
        this.out = out;
    }

    @Override
    public void run() {
        // The parent is the group this help command was added to.
        CommandLine parent = helpCommandLine.getParent();
        // With no argument, the group's own usage is shown; otherwise the name is looked up among
        // the group's subcommands, so "help license" at the root shows the license command's
        // usage.
        CommandLine target = command == null ? parent : parent.getSubcommands().get(command);
        if (target == null) {
            // An unknown name raises a picocli ParameterException against the parent, which
            // picocli reports as a usage error.
            throw new CommandLine.ParameterException(parent, "Unknown command: '" + command + "'");
        }
        target.usage(out, colorScheme);
    }

}
