/*
 * Runs a prune through the config client. It checks that an application version was given, passes
 * that version and the include-pvcs flag to prune, and logs the returned result.
 */
package com.torronix.enterprise.admincli.beta.system;

import static java.lang.String.format;

import com.torronix.enterprise.admincli.AdminCliCommand;
import com.torronix.enterprise.cli.CommandException;
import com.torronix.nullability.Nullable;

import java.util.Optional;

import lombok.val;
import picocli.CommandLine.Command;
import picocli.CommandLine.Option;

@Command(name = "prune-resources",
    description = "Prunes stale kubernetes object from previous releases")
public final class PruneResourcesCommand extends AdminCliCommand {
    @Option(names = {"-a", "--application-version"}, paramLabel = "application-version",
        description = {"Objects tagged with older versions will be pruned.", "",
            "Objects lacking the tag will also be pruned."})
    @Nullable
    private String applicationVersion;

    @Option(names = {"-p", "--include-pvcs"}, paramLabel = "include-pvcs",
        description = {"Pvcs will also be pruned."})
    private boolean includePvcs;

    @Override
    protected void runCommand() {
        // The option is not marked required for picocli, so a missing value is caught here and
        // reported as a usage error before any config client is created.
        if (applicationVersion == null) {
            throw CommandException.usageError("You must specify the application version.");
        }

        // Optional.of needs a non-null argument, which the check above guarantees; includePvcs
        // stays false unless -p is given.
        val result = createConfigClient().prune(Optional.of(applicationVersion), includePvcs);

        // The result is printed through %s, which uses its toString.
        console.info(format("Prune finished with result: %s", result));
    }
}
