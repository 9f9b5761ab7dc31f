/*
 * Declares the config-file command group with its eight subcommands and a footer that points to
 * per-command help. picocli expands ${COMMAND-FULL-NAME} to the full command name and applies
 * DockerVolumeNotes as the model transformer.
 */
package com.torronix.enterprise.admincli.configfile;

import com.torronix.enterprise.admincli.CommandExamples;
import com.torronix.enterprise.cli.RootCommand;

import picocli.CommandLine.Command;

@Command(name = "config-file",
    description = "Provides tools for authoring a Gradle Enterprise configuration file",
    subcommands = {
        HashCommand.class,
        GenerateKeyCommand.class,
        EncryptCommand.class,
        EncryptAllCommand.class,
        DecryptCommand.class,
        DecryptAllCommand.class,
        ValidateCommand.class,
        SchemaCommand.class,
    },
    footer = {
        "",
        "Run '${COMMAND-FULL-NAME} COMMAND --help' for more information on a command."
    },
    modelTransformer = ConfigFileCommand.DockerVolumeNotes.class)
public final class ConfigFileCommand extends RootCommand {
    // Supplies extra help notes about Docker volume mappings through the notes override of
    // CommandExamples; the @|bold ...|@ markup is picocli's ANSI style syntax.
    static class DockerVolumeNotes extends CommandExamples {
        @Override
        public String[] notes() {
            // Each array element becomes one line. Empty strings give blank lines, and each
            // doubled backslash becomes a single backslash that continues the shell command on the
            // next line.
            return new String[]{
                "",
                "@|bold Note on using the Admin CLI Docker image and working with files:|@",
                "",
                "When using the Admin CLI Docker image and working with files, you need to provide correct volume mappings",
                "to the container in order for file inputs to be readable, and file outputs to be persisted outside the",
                "container's filesystem.",
                "",
                "Here is an example of a correct volume mapping for reading and writing files in a directory '/somewhere':",
                "    docker run --rm -it \\",
                "      -v \"/somewhere:/home:rw\" \\",
                "      <other docker options> \\",
                "      gradle/gradle-enterprise-admin-cli \\",
                "      <admin cli command and options>"
            };
        }
    }
}
