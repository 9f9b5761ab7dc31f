/*
 * Groups the index check and query subcommands under one parent command; picocli dispatches to
 * whichever subcommand name follows it.
 */
package com.torronix.enterprise.admincli.database;

import com.torronix.enterprise.cli.RootCommand;

import picocli.CommandLine;

@CommandLine.Command(
    name = "database",
    description = "Execute commands on the Gradle Enterprise database",
    subcommands = {
        CheckIndexCommand.class,
        QueryCommand.class
    }
)
public class DatabaseCommand extends RootCommand {

  public DatabaseCommand() {
  }

}
