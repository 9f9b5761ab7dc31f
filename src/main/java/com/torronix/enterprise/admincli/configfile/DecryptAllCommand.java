/*
 * Decrypts every secret in a config. It reads the key and the parsed config through
 * KeyConfigCommandBase and asks the cipher to decryptAll. Then it either lists the fields that
 * failed or serializes the decrypted config to the required output. When any field fails,
 * writeToFile is never reached, so no output is written.
 */
package com.torronix.enterprise.admincli.configfile;

import static java.lang.String.format;

import com.torronix.enterprise.cli.CommandException;
import com.torronix.enterprise.config.model.crypto.AesKey;
import com.torronix.enterprise.config.model.crypto.SecretCipher;
import com.torronix.enterprise.config.model.model.EnterpriseConfig;
import com.torronix.enterprise.java.outcome.Outcome;

import picocli.CommandLine.Command;
import picocli.CommandLine.Option;

@Command(name = "decrypt-all",
    description = {
        "Decrypt all secrets of a config file",
        "",
        "If the file is valid and contains no encrypted secrets encrypted with a different key the exit code will be 0,",
        "with the config with all secrets decrypted written to <output-file>.",
        "",
        "If the file in invalid or has secrets encrypted with a different key, the exit code will be 1",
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
        "            -k - -c - -o decrypted-config.yaml",
        "    Reading key from file and config from environment variable",
        "        echo \"$CONFIG\" | ${COMMAND-FULL-NAME} \\",
        "            -k /path/to/key/file -c - -o decrypted-config.yaml",
        "",
        "Be mindful that such practices are less secure than using files as it could result",
        "in the key and config being recorded in shell or terminal history."})
final class DecryptAllCommand extends KeyConfigCommandBase {
    // Required and without a default, so the caller must say where the plaintext config goes; per
    // the description, - selects STDOUT.
    @Option(
        names = {"-o", "--output"},
        paramLabel = "<output-file>",
        order = 3,
        required = true,
        description = {
            "The file to write the encrypted config to (use - to write to STDOUT)",
            "As the output contains decrypted secrets, take care when writing to STDOUT."})
    String outputFile;

    @Override
    protected void execute() throws Exception {
        KeyAndConfig keyAndConfig = readKeyAndConfig();

        EnterpriseConfig config = keyAndConfig.config;
        AesKey key = keyAndConfig.key;

        // The cipher comes from ConfigCommandBase, so the constant-IV system property applies here
        // as it does in the other commands.
        SecretCipher encryptor = createEncryptor();

        // Outcome is used raw, so both branches cast: the failure to
        // SecretCipher.DecryptionFailures and the value to EnterpriseConfig. Any other runtime
        // type there would throw ClassCastException.
        Outcome outcome = encryptor.decryptAll(config, key);
        if (outcome.isFailure()) {
            // The header and each failing field description are printed first, then an error
            // without a message ends the command after these lines.
            console.error(format("The following fields could not be decrypted with the provided key:"));
            ((SecretCipher.DecryptionFailures) outcome.failure()).fieldDescriptions().forEach(s -> console.error(format(" - %s", s)));
            throw CommandException.error();
        } else {
            EnterpriseConfig decrypted = (EnterpriseConfig) outcome.value();
            // The decrypted config is turned back into YAML with the production codec before it is
            // written.
            writeToFile(outputFile, serializeConfig(decrypted));
        }
    }
}
