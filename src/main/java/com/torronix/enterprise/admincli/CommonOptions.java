/*
 * Holds the hidden --stacktrace flag, inherited by every subcommand, that turns on stack-trace
 * printing for errors.
 */
package com.torronix.enterprise.admincli;

import picocli.CommandLine;

public class CommonOptions {

    @CommandLine.Option(names = {"--stacktrace"}, scope = CommandLine.ScopeType.INHERIT, hidden = true, description = "Print the stacktrace in the event of an exception during execution")
    public boolean stacktrace;
}
