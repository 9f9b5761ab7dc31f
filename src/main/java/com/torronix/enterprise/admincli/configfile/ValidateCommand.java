/*
 * Validates a config file by reading it and parsing it with parseConfig. A valid file produces no
 * output; for an invalid one, parseConfig lists the errors on the console before the command
 * fails.
 */
package com.torronix.enterprise.admincli.configfile;

import picocli.CommandLine.Command;
import picocli.CommandLine.Parameters;

@Command(name = "validate",
    description = {
        "Verify that a config file is well-formed",
        "",
        "If the file is valid, the exit code will be 0 with no logging output.",
        "If the file is invalid, the exit code will be 1 with a description of the problems written to STDERR.",
        "",
        "The file may have encrypted or plain text secrets.",
        "To verify that file can be decrypted with a given key, use the 'decrypt-all' command instead of this."})
final class ValidateCommand extends ConfigCommandBase {

    @Parameters(
        index = "0", arity = "1",
        paramLabel = "FILE",
        description = "The config file to validate (use - to read from STDIN)")
    String configFile;

    @Override
    protected void execute() throws Exception {
        // Empty input is rejected with "Input is empty" before parsing. The parsed config is then
        // discarded, because only whether parsing succeeds matters.
        parseConfig(requireNonEmpty(readInput(configFile, false), "Input is empty"));
    }

}
