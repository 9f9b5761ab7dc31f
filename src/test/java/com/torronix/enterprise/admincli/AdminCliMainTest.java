/*
 * Runs the admin CLI through CliRun and checks exit codes and the captured out and err text for
 * help, version, an unknown argument, and how RootCommand turns a thrown CommandException into an
 * exit code and message. The two nested commands only throw, so they exercise that conversion
 * without any real work.
 */
package com.torronix.enterprise.admincli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torronix.enterprise.cli.CommandException;
import com.torronix.enterprise.cli.CommandFailure;
import com.torronix.enterprise.cli.RootCommand;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import picocli.CommandLine.Command;

class AdminCliMainTest {

    @Test
    void usageListsTheCommandGroups() {
        CliRun run = CliRun.run("--help");
        assertEquals(0, run.exitCode);
        assertTrue(run.out.contains("Usage: enterprise-admin-cli"), run.out);
        // Each group must appear as a usage line indented by two spaces and followed by a space,
        // so a group name inside another word or description does not count.
        for (String group : new String[]{"help", "config-file", "license", "backup", "database", "system", "beta", "support-bundle"}) {
            assertTrue(run.out.contains("\n  " + group + " "), group + " in " + run.out);
        }
    }

    @Test
    void versionComesFromVersionTxt() throws Exception {
        String version;
        try (InputStream in = getClass().getResourceAsStream("/version.txt")) {
            // trim drops the file's trailing newline so the text compares with the printed
            // version.
            version = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        CliRun run = CliRun.run("--version");
        assertEquals(0, run.exitCode);
        assertEquals(version, run.out.trim());
        // The version must start with three dot-separated numbers, such as 1.2.3 or 1.2.3-rc1.
        assertTrue(version.matches("\\d+\\.\\d+\\.\\d+.*"), version);
    }

    @Test
    void unknownArgumentIsReportedWithTheUsage() {
        CliRun run = CliRun.run("x");
        assertNotEquals(0, run.exitCode);
        // An unknown positional argument exits non-zero, with the error on err while the usage
        // still goes to out.
        assertTrue(run.err.contains("Unrecognised argument(s): \"x\""), run.err);
        assertTrue(run.out.contains("Usage: enterprise-admin-cli"), run.out);
    }

    @Test
    void commandExceptionBecomesExitCodeAndMessage() {
        // CliRun.run with a constructor runs that root command instead of the real CLI, with the
        // empty string passed as its argument.
        CliRun run = CliRun.run(Failing::new, "");
        // The code given to CommandException.failure, 3, becomes the exit code, and its message
        // goes to err.
        assertEquals(3, run.exitCode);
        assertTrue(run.err.contains("it failed"), run.err);

        CliRun failure = CliRun.run(FailingWithoutMessage::new, "");
        // CommandFailure.create carries no message: the exit code falls back to 1 and nothing is
        // printed.
        assertEquals(1, failure.exitCode);
        assertEquals("", failure.err);
    }

    @Command(name = "failing")
    static class Failing extends RootCommand {
        @Override
        protected void execute() {
            throw CommandException.failure(3, "it failed");
        }
    }

    @Command(name = "failing")
    static class FailingWithoutMessage extends RootCommand {
        @Override
        protected void execute() {
            throw CommandFailure.create();
        }
    }

}
