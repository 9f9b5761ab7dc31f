/*
 * Encrypts every secret in a config file. It reads the key and the parsed config, checks the
 * config with allEncrypted, encrypts all secrets with encryptAll, and serializes the result as
 * YAML. The output defaults to -, so the encrypted config goes to STDOUT when -o is omitted.
 */
package com.torronix.enterprise.admincli.configfile;

import com.torronix.enterprise.cli.CommandException;
import com.torronix.enterprise.config.model.crypto.AesKey;
import com.torronix.enterprise.config.model.crypto.SecretCipher;
import com.torronix.enterprise.config.model.model.EnterpriseConfig;

import picocli.CommandLine.Command;
import picocli.CommandLine.Option;

@Command(name = "encrypt-all",
    description = {
        "Encrypt all secrets of a config file",
        "",
        "If the file is valid and contains no already encrypted secrets the exit code will be 0,",
        "with the config with all secrets encrypted written to <output-file>.",
        "",
        "If the file is invalid or has already encrypted secrets the exit code will be 1,",
        "with a description of the problems written to STDERR."},
    footer = {
        "",
        "When reading both the key and the config from STDIN, the key is read first terminated by EOL,",
        "then the config terminated by EOF.",
        "",
        "Supplying the key and config inline is not supported to avoid unintentionally leaking it",
        "in the shell history or the process table. You can however simulate this by using STDIN.",
        "",
        "@|bold Examples:|@",
        "    Reading key and config from environment variables",
        "        printf \"%%s\\n%%s\" \"$KEY\" \"$CONFIG\" | ${COMMAND-FULL-NAME} \\",
        "            -k - -c - -o encrypted-config.yaml",
        "    Reading key from file and config from environment variable",
        "        echo \"$CONFIG\" | ${COMMAND-FULL-NAME} \\",
        "            -k /path/to/key/file -c - -o encrypted-config.yaml",
        "",
        "Be mindful that such practices are less secure than using files as it could result",
        "in the key and config being recorded in shell or terminal history."})
final class EncryptAllCommand extends KeyConfigCommandBase {

    // Defaults to -, whereas the same option in DecryptAllCommand is required with no default.
    @Option(
        names = {"-o", "--output"},
        paramLabel = "<output-file>",
        order = 3,
        defaultValue = "-",
        description = {
            "The file to write the encrypted config to (use - to write to STDOUT)",
            "If omitted, the config will be written to STDOUT."
        })
    String outputFile;

    @Override
    protected void execute() throws Exception {
        KeyAndConfig keyAndConfig = readKeyAndConfig();

        EnterpriseConfig config = keyAndConfig.config;
        AesKey key = keyAndConfig.key;

        SecretCipher encryptor = createEncryptor();

        // encryptAll runs only when allEncrypted returns true for the parsed config. Otherwise the
        // command stops with this error and writes nothing.
        if (!encryptor.allEncrypted(config)) {
            throw CommandException.error("The config file has encrypted secrets. Please decrypt them first.");
        }

        // The config returned by encryptAll is what gets serialized. The cipher from
        // createEncryptor uses a constant IV only when the system property is set to true.
        EnterpriseConfig encrypted = encryptor.encryptAll(config, key);
        writeToFile(outputFile, serializeConfig(encrypted));
    }
}
