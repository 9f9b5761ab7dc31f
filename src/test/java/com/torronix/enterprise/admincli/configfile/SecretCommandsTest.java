/*
 * Exercises the config-file secret commands end to end through CliRun. generate-key writes a key
 * file, encrypt and decrypt handle one secret, hash salts and hashes one, and encrypt-all and
 * decrypt-all handle the password fields of a whole config file. Files live in a JUnit temp
 * directory, and '-' selects standard input or output. Every failure must exit 1 with exactly its
 * message on standard error and nothing on standard output.
 */
package com.torronix.enterprise.admincli.configfile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torronix.enterprise.admincli.CliRun;
import com.torronix.enterprise.config.model.codec.ConfigCodec;
import com.torronix.enterprise.config.model.model.HashedSecret;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SecretCommandsTest {

    private static final String NL = System.lineSeparator();

    /**
     * Two plain: passwords, under email authentication and under the HTTP proxy; encrypt-all must
     * turn exactly these two into aes256: values and keep the other fields.
     */
    private static final String CONFIG = "version: 8\n"
        + "systemPassword: " + HashedSecret.of("system".toCharArray()).asString() + "\n"
        + "email:\n"
        + "  administratorAddress: admin@example.com\n"
        + "  fromAddress: ge@example.com\n"
        + "  smtpServer: smtp.example.com:587\n"
        + "  authentication:\n"
        + "    username: mailer\n"
        + "    password: plain:mail-pass\n"
        + "network:\n"
        + "  httpProxy:\n"
        + "    host: proxy.example.com\n"
        + "    auth:\n"
        + "      username: proxy\n"
        + "      password: plain:proxy-pass\n";

    @TempDir
    Path dir;

    @Test
    void secretEncryptedWithAGeneratedKeyDecryptsOnlyWithThatKey() throws Exception {
        String key = generateKey("key");
        Files.writeString(dir.resolve("secret"), "my-password\n");

        // The secret file ends with a newline; decrypt must later print my-password followed by
        // exactly one line separator.
        CliRun encrypt = CliRun.run("config-file", "encrypt", "-k", key, "-s", file("secret"));
        assertEquals(0, encrypt.exitCode, encrypt.err);
        assertTrue(encrypt.out.startsWith("aes256:"), encrypt.out);
        Files.writeString(dir.resolve("encrypted"), encrypt.out);

        CliRun decrypt = CliRun.run("config-file", "decrypt", "-k", key, "-s", file("encrypted"), "-o", "-");
        assertEquals(0, decrypt.exitCode, decrypt.err);
        assertEquals("my-password" + NL, decrypt.out);

        assertFails("The secret was not encrypted with the given key.",
            CliRun.run("config-file", "decrypt", "-k", generateKey("other"), "-s", file("encrypted"), "-o", "-"));
        // same key, altered ciphertext: the GCM tag does not verify
        String text = encrypt.out.trim();
        // Swaps the third-to-last character between 'A' and 'B' and keeps the last two, so the
        // text keeps its shape but its content changes, for example ...xAyz becomes ...xByz.
        String altered = text.substring(0, text.length() - 3) + (text.charAt(text.length() - 3) == 'A' ? 'B' : 'A') + text.substring(text.length() - 2);
        assertFails("The secret was not encrypted with the given key.",
            CliRun.withInput(altered, "config-file", "decrypt", "-k", key, "-s", "-", "-o", "-"));
        // A plain: value gets its own message, different from the wrong-key case.
        assertFails("The secret is not an encrypted secret.",
            CliRun.withInput("plain:my-password", "config-file", "decrypt", "-k", key, "-s", "-", "-o", "-"));
    }

    @Test
    void hashedSecretVerifiesOnlyTheSecret() {
        CliRun hash = CliRun.withInput("my-password\n", "config-file", "hash", "-s", "-");
        assertEquals(0, hash.exitCode, hash.err);
        // The trimmed output must parse as a HashedSecret, match its PATTERN and accept only the
        // original password; a one-letter change must fail.
        HashedSecret hashed = HashedSecret.fromString(hash.out.trim());
        assertTrue(HashedSecret.PATTERN.matches(hash.out.trim()), hash.out);
        assertTrue(hashed.test("my-password".toCharArray()));
        assertFalse(hashed.test("my-passwore".toCharArray()));
        // a new salt each time
        assertNotEquals(hash.out, CliRun.withInput("my-password\n", "config-file", "hash", "-s", "-").out);
    }

    @Test
    void encryptAllThenDecryptAllGivesBackThePlainSecrets() throws Exception {
        String key = generateKey("key");
        Files.writeString(dir.resolve("config.yaml"), CONFIG);

        CliRun encryptAll = CliRun.run("config-file", "encrypt-all", "-k", key, "-c", file("config.yaml"), "-o", file("encrypted.yaml"));
        assertEquals(0, encryptAll.exitCode, encryptAll.err);
        String encrypted = Files.readString(dir.resolve("encrypted.yaml"));
        assertFalse(encrypted.contains("plain:"), encrypted);
        // Splitting on the marker gives one more piece than there are matches, so 3 pieces mean
        // exactly 2 encrypted passwords.
        assertEquals(2, encrypted.split("password: aes256:").length - 1, encrypted);
        assertTrue(encrypted.contains("username: mailer") && encrypted.contains("host: proxy.example.com"), encrypted);

        CliRun decryptAll = CliRun.run("config-file", "decrypt-all", "-k", key, "-c", file("encrypted.yaml"), "-o", "-");
        assertEquals(0, decryptAll.exitCode, decryptAll.err);
        ConfigCodec codec = ConfigCodec.forProduction();
        // The configs are compared after parsing, so formatting and field order of the rewritten
        // YAML don't matter, only the values.
        assertEquals(codec.fromYaml(CONFIG), codec.fromYaml(decryptAll.out));

        assertFails("The config file has encrypted secrets. Please decrypt them first.",
            CliRun.run("config-file", "encrypt-all", "-k", key, "-c", file("encrypted.yaml")));
        // With the wrong key every encrypted field is listed by its JSON pointer path, one per
        // line.
        assertFails(String.join(NL,
                "The following fields could not be decrypted with the provided key:",
                " - /email/authentication/password",
                " - /network/httpProxy/auth/password"),
            CliRun.run("config-file", "decrypt-all", "-k", generateKey("other"), "-c", file("encrypted.yaml"), "-o", "-"));
    }

    @Test
    void keyAndSecretAreChecked() throws Exception {
        // The key file's text, trimmed, so the altered keys below start from the bare value.
        String key = Files.readString(Path.of(generateKey("key"))).trim();
        Files.writeString(dir.resolve("config.yaml"), CONFIG);

        // Arbitrary text, the key cut by 2 characters, the key with 4 more, and plain: followed by
        // the key minus its first 7 characters; encrypt and encrypt-all must both reject each.
        for (String notAKey : new String[]{"hello", key.substring(0, key.length() - 2), key + "AAAA", "plain:" + key.substring(7)}) {
            assertFails("The provided encryption key is invalid.",
                CliRun.withInput(notAKey + "\nmy-password", "config-file", "encrypt", "-k", "-", "-s", "-"));
            assertFails("The provided encryption key is invalid.",
                CliRun.withInput(notAKey + "\n", "config-file", "encrypt-all", "-k", "-", "-c", file("config.yaml")));
        }
        // The key line is valid, but the secret line holds only spaces, which counts as no secret.
        assertFails("No secret provided.", CliRun.withInput(key + "\n  \n", "config-file", "encrypt", "-k", "-", "-s", "-"));
        assertFails("No value provided.", CliRun.withInput("", "config-file", "hash", "-s", "-"));
    }

    /**
     * Writes a new key to a file and expects no output; the returned path is what the tests pass
     * to -k.
     */
    private String generateKey(String name) throws Exception {
        CliRun run = CliRun.run("config-file", "generate-key", "-o", file(name));
        assertEquals(0, run.exitCode, run.err);
        assertEquals("", run.out);
        return file(name);
    }

    private String file(String name) {
        return dir.resolve(name).toString();
    }

    private static void assertFails(String message, CliRun run) {
        assertEquals(1, run.exitCode, run.out + run.err);
        assertEquals(message + NL, run.err);
        assertEquals("", run.out);
    }
}
