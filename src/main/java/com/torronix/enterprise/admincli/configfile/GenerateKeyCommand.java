/*
 * Generates a new AES key and writes its encoded form as one line to the required output; nothing
 * is read from input.
 */
package com.torronix.enterprise.admincli.configfile;

import com.torronix.enterprise.config.model.crypto.AesKey;

import picocli.CommandLine.Command;
import picocli.CommandLine.Option;

@Command(name = "generate-key",
    description = {
        "Create a key for symmetric encryption of secrets",
        "",
        "The generated key can be used with the 'encrypt', 'decrypt', 'encrypt-all', 'decrypt-all' commands",
        "to encrypt and decrypt secrets.",
        "",
        "The generated key should be treated as a secret itself."})
final class GenerateKeyCommand extends ConfigCommandBase {
    // Required and without a default, so the key reaches STDOUT only when - is given explicitly.
    @Option(
        names = {"-o", "--output"},
        paramLabel = "<output-file>",
        order = 3,
        required = true,
        description = {
            "The file to write the generated key to (use - to write to STDOUT)",
            "As the key can decrypt secrets, take care when writing to STDOUT."})
    String outputFile;

    @Override
    protected void execute() {
        writeLine(outputFile, AesKey.generate().encode());
    }
}
