/*
 * Hashes one secret value for storing in a config file. It reads the value from a console prompt
 * or from a file, then hashes it with HashedSecret.of or, when a system property is set, with
 * ofUnsafeConstantSalt. The hash string is written as a line to the output, which defaults to
 * STDOUT.
 */
package com.torronix.enterprise.admincli.configfile;

import com.torronix.enterprise.config.model.model.HashedSecret;
import com.torronix.nullability.Nullable;

import java.io.IOException;

import picocli.CommandLine.Command;
import picocli.CommandLine.Option;

@Command(name = "hash",
    description = {
        "Cryptographically hash a secret for storing in a config file",
        "",
        "Hashed values are used for secrets that must be presented to Gradle Enterprise, such as the system user password.",
        "For secrets that are presented by Gradle Enterprise, such as the mail server password, see 'encrypt'."},
    footer = {
        "",
        "Supplying the secret inline is not supported to avoid unintentionally leaking it",
        "in the shell history or the process table. You can however simulate this by using STDIN.",
        "",
        "@|bold Examples:|@",
        "    Reading from secret environment variable",
        "        echo \"$SECRET\" | ${COMMAND-FULL-NAME} -s - -o hashed-secret.txt",
        "    Using an inline literal secret",
        "        echo \"my-password\" | ${COMMAND-FULL-NAME} -s - -o hashed-secret.txt",
        "",
        "Be mindful that such practices are less secure than using files as it could result",
        "in the key and config being recorded in shell or terminal history."})
final class HashCommand extends ConfigCommandBase {
    /**
     * System property that makes hashing use a constant salt.
     */
    static final String CONSTANT_SALT_PROPERTY = "gradle-enterprise-admin.constant-salt";

    // Null when -s is omitted, which makes readValue prompt on the console instead of reading a
    // file.
    @Nullable
    @Option(
        names = {"-s", "--secret"},
        paramLabel = "<secret-file>",
        order = 1,
        description = {
            "The file containing the secret to hash (use - to read from STDIN)",
            "If omitted, the secret will be prompted for interactively."})
    String secretFile;

    @Option(
        names = {"-o", "--output"},
        paramLabel = "<output-file>",
        order = 2,
        defaultValue = "-",
        description = {
            "The file to write the hashed value to (use - to write to STDOUT)",
            "If omitted, the hashed value will be written to STDOUT."})
    String outputFile;

    @Override
    protected void execute() throws Exception {
        String value = readValue();

        HashedSecret secret;
        // The property is read from context.properties. A missing value parses as false, so
        // HashedSecret.of is taken unless the property is set to true.
        if (Boolean.parseBoolean(context.properties.getProperty(CONSTANT_SALT_PROPERTY))) {
            secret = HashedSecret.ofUnsafeConstantSalt(value);
        } else {
            // HashedSecret.of takes a char array, while the constant-salt variant takes the String
            // directly.
            secret = HashedSecret.of(value.toCharArray());
        }
        writeLine(outputFile, secret.asString());
    }

    // Both branches check the value with requireNonBlank and the same message, so an empty prompt
    // answer and a blank file fail the same way.
    private String readValue() throws IOException {
        if (secretFile == null) {
            return requireNonBlank(console.readPassword("Enter value: "), "No value provided.");
        } else {
            return requireNonBlank(readInput(secretFile, false), "No value provided.");
        }
    }
}
