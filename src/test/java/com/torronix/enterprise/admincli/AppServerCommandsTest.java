/*
 * Each test starts a fresh StandInCluster, runs a system subcommand of the admin CLI against it,
 * and checks the CLI's output together with the files that appear under the cluster's app state
 * folder. The reset-system-password tests type the password twice on standard input through
 * CliRun.withInput and, when the run succeeds, expect it in the system-password file. The others
 * check state files, a status the app is made to answer with, and the app pod's token environment.
 */
package com.torronix.enterprise.admincli;

import static com.torronix.enterprise.admincli.StandInCluster.NAMESPACE;
import static com.torronix.enterprise.admincli.StandInCluster.PREFIX;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.fabric8.kubernetes.api.model.EnvVar;
import io.fabric8.kubernetes.api.model.PodBuilder;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs that call the installation's app server, through exec'd curl or a port-forward, with
 * the app stand-in behind the app pod.
 */
class AppServerCommandsTest {

    private StandInCluster cluster;
    private Path passwordFile;

    @BeforeEach
    void start() {
        cluster = StandInCluster.start();
        // Written only when a password reset reaches the app, so its absence shows that nothing
        // was stored.
        passwordFile = cluster.state.resolve("app/system-password");
    }

    @AfterEach
    void stop() {
        // A new cluster per test keeps one test's state files and pod edits from reaching the
        // next.
        cluster.close();
    }

    @Test
    void testNotificationPrintsTheAppsAnswer() throws Exception {
        CliRun run = cluster.run("system", "test-notification");
        assertEquals(0, run.exitCode, run.err);
        assertTrue(run.out.startsWith("Admin notification test sent at "), run.out);
        // The file records what the app answered, and the CLI must print exactly that text, prefix
        // included.
        assertEquals(run.out, Files.readString(cluster.state.resolve("app/admin-notification-test")));
    }

    @Test
    void disableDefaultIdentityProviderPostsToTheApp() {
        CliRun run = cluster.run("system", "disable-default-identity-provider");
        assertEquals(0, run.exitCode, run.err);
        assertTrue(run.out.contains("Default identity provider disabled"), run.out);
        assertTrue(Files.exists(cluster.state.resolve("app/default-identity-provider-disabled")));
    }

    @Test
    void resetSystemPasswordPostsTheRepeatedPassword() throws Exception {
        // The characters &, space and = check that the password reaches the app unchanged; it is
        // typed twice, once for the prompt and once for the repeat.
        CliRun run = CliRun.withInput("p&ss word=1\np&ss word=1\n", cluster.args("system", "reset-system-password"));
        assertEquals(0, run.exitCode, run.err);
        assertTrue(run.out.contains("Done. Password reset."), run.out);
        assertEquals("p&ss word=1", Files.readString(passwordFile));
    }

    @Test
    void resetSystemPasswordRefusesAnEmptyOrUnrepeatedPassword() {
        // Two different answers abort the command with a mismatch error.
        CliRun different = CliRun.withInput("one\ntwo\n", cluster.args("system", "reset-system-password"));
        assertNotEquals(0, different.exitCode);
        assertTrue(different.err.contains("Passwords do not match. Aborted."), different.err);

        // A single empty line aborts with the empty-password error.
        CliRun empty = CliRun.withInput("\n", cluster.args("system", "reset-system-password"));
        assertNotEquals(0, empty.exitCode);
        assertTrue(empty.err.contains("Password is empty. Aborted."), empty.err);
        // Neither aborted run got a password stored, so no password file exists.
        assertFalse(Files.exists(passwordFile));
    }

    @Test
    void resetSystemPasswordReportsAnErrorStatusOfTheApp() {
        // The app is made to answer with status 500; the CLI must exit non-zero and report that
        // code.
        cluster.standIn.app().failWith(500);
        CliRun run = CliRun.withInput("secret\nsecret\n", cluster.args("system", "reset-system-password"));
        assertNotEquals(0, run.exitCode);
        assertTrue(run.err.contains("call ends with http code 500"), run.err);
    }

    @Test
    void theAppRefusesAWrongLocalToken() throws Exception {
        Path wrongToken = cluster.state.resolve("wrong-token");
        Files.writeString(wrongToken, "not-the-token\n");
        String pod = PREFIX + "-enterprise-app-0";
        // Points the app pod's GEAPP_LOCAL_TOKEN__TOKEN_PATH at a file with another token; the
        // variable is removed and added again rather than edited in place, so the container ends
        // with exactly one entry.
        cluster.client().pods().inNamespace(NAMESPACE).withName(pod).edit(p -> new PodBuilder(p).editSpec().editFirstContainer()
            .removeMatchingFromEnv(e -> e.getName().equals("GEAPP_LOCAL_TOKEN__TOKEN_PATH"))
            .addToEnv(new EnvVar("GEAPP_LOCAL_TOKEN__TOKEN_PATH", wrongToken.toString(), null)).endContainer().endSpec().build());

        CliRun run = CliRun.withInput("secret\nsecret\n", cluster.args("system", "reset-system-password"));
        assertNotEquals(0, run.exitCode);
        // The app answers 403 to a token that does not match, and the password is not stored.
        assertTrue(run.err.contains("call ends with http code 403"), run.err);
        assertFalse(Files.exists(passwordFile));
    }
}
