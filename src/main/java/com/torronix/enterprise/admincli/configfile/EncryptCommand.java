/*
 * Encrypts one secret value. It reads the key and the plaintext through KeySecretCommandBase and
 * encrypts them with the cipher from createEncryptor. The ciphertext is wrapped as an
 * EncryptedSecret, and its string form is written as a single line, to STDOUT by default.
 */
package com.torronix.enterprise.admincli.configfile;

import com.torronix.enterprise.config.model.model.EncryptedSecret;

import java.io.IOException;

import picocli.CommandLine.Command;
import picocli.CommandLine.Option;

@Command(name = "encrypt",
    description = {
        "Encrypt a secret value for storing in a config file",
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
        "        printf \"%%s\\n%%s\" \"$KEY\" \"$SECRET\" | ${COMMAND-FULL-NAME} -k - -s -",
        "    Reading key from file and inline secret",
        "        echo \"my-password\" | ${COMMAND-FULL-NAME} -k /path/to/key/file -s -",
        "",
        "Be mindful that such practices are less secure than using files as it could result",
        "in the key and secret values being recorded in shell or terminal history."})
final class EncryptCommand extends KeySecretCommandBase {
    @Option(
        names = {"-o", "--output"},
        paramLabel = "<output-file>",
        order = 3,
        defaultValue = "-",
        description = {
            "The file to write the encrypted secret to (use - to write to STDOUT)",
            "If omitted, the encrypted secret will be written to STDOUT."})
    String outputFile;

    @Override
    protected void execute() throws IOException {
        KeyAndSecret keyAndSecret = readKeyAndSecret();
        // The raw cipher output is wrapped with EncryptedSecret.encrypted, so asString yields the
        // encrypted-secret string form rather than the bare ciphertext.
        EncryptedSecret secret = EncryptedSecret.encrypted(createEncryptor().encrypt(keyAndSecret.key, keyAndSecret.secret));
        writeLine(outputFile, secret.asString());
    }

    // Returns true here, the opposite of DecryptCommand, because the secret input of this command
    // is the plaintext.
    @Override
    protected boolean hideSecretInput() {
        return true;
    }
}
