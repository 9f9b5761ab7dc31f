/*
 * Defines the root picocli command of the admin CLI. Its subcommand groups are registered in the
 * annotation, and two mixins add their options to it. main parses the arguments, runs the chosen
 * command and ends the process with the code it returns.
 */
package com.torronix.enterprise.admincli;

import com.torronix.enterprise.admincli.configfile.ConfigFileCommand;
import com.torronix.enterprise.admincli.license.LicenseCommand;
import com.torronix.enterprise.cli.RootCommand;
import com.torronix.enterprise.cli.VersionProvider;

import picocli.CommandLine.Command;
import picocli.CommandLine.Mixin;

/**
 * The program's start: the root command, whose groups work on an installation in a Kubernetes
 * namespace or on local config and licence files.
 */
@Command(name = "enterprise-admin-cli",
    versionProvider = VersionProvider.class,
    subcommands = {
        ConfigFileCommand.class,
        LicenseCommand.class,
        com.torronix.enterprise.admincli.backup.BackupCommand.class,
        com.torronix.enterprise.admincli.database.DatabaseCommand.class,
        com.torronix.enterprise.admincli.system.SystemCommand.class,
        com.torronix.enterprise.admincli.beta.BetaCommand.class,
        com.torronix.enterprise.admincli.supportbundle.SupportBundleCommand.class,
    })
public class AdminCliMain extends RootCommand {

    // Picocli merges the mixin's options into this command, so they are accepted at the root.
    @Mixin
    CommonOptions commonOptions;

    @Mixin
    KubeOptions kubeOptions;

    // Picocli prints the version from VersionProvider and stops when this flag is given; the field
    // is only set, never read here.
    @picocli.CommandLine.Option(names = "--version", versionHelp = true, description = "Prints the version and exits.")
    private boolean versionRequested;

    public static void main(String... args) {
        // System.exit ends the JVM with the code parseAndExecute returns, so the shell sees it as
        // the process status.
        System.exit(new AdminCliMain().parseAndExecute(args));
    }

}
