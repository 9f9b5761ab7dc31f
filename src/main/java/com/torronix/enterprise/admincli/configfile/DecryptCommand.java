/*
 * Decrypts one encrypted secret string. It reads the key and the secret through
 * KeySecretCommandBase, checks that the string is an encrypted secret, and decrypts its aes256
 * part with the key. The plaintext is written as a line to the required output. Each failed check
 * stops the command with its own error message and writes nothing.
 */
package com.torronix.enterprise.admincli.configfile;

import com.torronix.enterprise.cli.CommandException;
import com.torronix.enterprise.config.model.crypto.AesKey;
import com.torronix.enterprise.config.model.model.EncryptedSecret;

import java.util.Optional;

import picocli.CommandLine.Command;
import picocli.CommandLine.Option;

@Command(name = "decrypt",
    description = {
        "Decrypt an encrypted value from a config file",
        "",
        "The encrypted secret must have been created by the 'encrypt' command.",
        "",
        "Encrypted values are used for secrets that must be presented by Gradle Enterprise, such as the mail server password.",
        "For secrets that are presented to Gradle Enterprise, such as the system user password, see 'hash'."},
    footer = {
        "",
        "When reading both the key and the secret from STDIN, the key is read first terminated by EOL,",
        "then the secret terminated by EOL or EOF.",
        "",
        "Supplying the key and/or secret inline is not supported to avoid unintentionally leaking the values",
        "in the shell history or the process table. You can however simulate this by using STDIN.",
        "",
        "@|bold Examples:|@",
        "    Reading key and secret from environment variables",
        "        printf \"%%s\\n%%s\" \"$KEY\" \"$SECRET\" | ${COMMAND-FULL-NAME} -k - -s - -o decrypted.txt",
        "    Reading key from file and secret from environment variable",
        "        echo \"$SECRET\" | ${COMMAND-FULL-NAME} -k /path/to/key/file -s - -o decrypted.txt",
        "",
        "Be mindful that such practices are less secure than using files as it could result",
        "in the key and secret values being recorded in shell or terminal history."})
final class DecryptCommand extends KeySecretCommandBase {

    // Required and without a default, since whatever is written here is the plaintext secret.
    @Option(
        names = {"-o", "--output"},
        paramLabel = "<output-file>",
        order = 3,
        required = true,
        description = {
            "The file to write the decrypted secret to (use - to write to STDOUT)",
            "As the output contains decrypted secrets, take care when writing to STDOUT."})
    String outputFile;

    @Override
    protected void execute() throws Exception {
        KeyAndSecret keyAndSecret = readKeyAndSecret();
        AesKey key = keyAndSecret.key;
        String secretValue = keyAndSecret.secret;

        // Two checks are needed. validate rejects strings that are not in secret form at all,
        // while isEncrypted rejects a well-formed secret that is not encrypted. Both report the
        // same message.
        if (!EncryptedSecret.validate(secretValue)) {
            throw CommandException.error("The secret is not an encrypted secret.");
        }
        EncryptedSecret secret = EncryptedSecret.fromString(secretValue);
        if (!secret.isEncrypted()) {
            throw CommandException.error("The secret is not an encrypted secret.");
        }

        // An empty Optional from decrypt is reported as a key mismatch, and nothing is written.
        Optional<String> decrypted = createEncryptor().decrypt(key, secret.aes256());
        if (decrypted.isEmpty()) {
            throw CommandException.error("The secret was not encrypted with the given key.");
        }
        writeLine(outputFile, decrypted.get());
    }

    // Returns false, the opposite of EncryptCommand; the value read here is the encrypted string,
    // not a plaintext secret.
    @Override
    protected boolean hideSecretInput() {
        return false;
    }
}
