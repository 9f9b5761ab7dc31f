/*
 * A picocli Help built from the command's spec and the given colour scheme, adding nothing to the
 * base class.
 */
package com.torronix.enterprise.cli;

import picocli.CommandLine.Help;
import picocli.CommandLine.Model.CommandSpec;

/**
 * The usage help of every command, in the console's colour scheme.
 */
public class HelpFactory extends Help {

    public HelpFactory(CommandSpec commandSpec, Help.ColorScheme colorScheme) {
        super(commandSpec, colorScheme);
    }

}
