/*
 * Groups the debug and convert subcommands under one license parent; picocli runs whichever one is
 * named after it, though debug stays hidden from help.
 */
package com.torronix.enterprise.admincli.license;

import com.torronix.enterprise.cli.RootCommand;

import picocli.CommandLine;

@CommandLine.Command(
    name = "license",
    description = "Print license file details and convert between license file formats",
    subcommands = {
        DebugCommand.class,
        ConvertCommand.class
    }
)
public final class LicenseCommand extends RootCommand {

    public LicenseCommand() {
    }
}
