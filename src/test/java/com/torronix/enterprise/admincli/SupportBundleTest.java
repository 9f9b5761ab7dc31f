/*
 * Generates support bundles from a fresh StandInCluster into a JUnit temp directory or onto
 * standard output. It reads each zip back into a map from entry name to UTF-8 text and checks the
 * entries for pods, logs, versions, release data and metadata. The failure cases cover unreadable
 * logs, which must become error entries inside a bundle that is still written, and an output
 * directory that is missing or is a file.
 */
package com.torronix.enterprise.admincli;

import static com.torronix.enterprise.admincli.StandInCluster.PREFIX;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The support bundle of the stand-in's seeded installation.
 */
class SupportBundleTest {

    private StandInCluster cluster;

    @TempDir
    Path dir;

    @BeforeEach
    void start() {
        cluster = StandInCluster.start();
    }

    @AfterEach
    void stop() {
        cluster.close();
    }

    @Test
    void bundleHoldsTheInstallationsDiagnostics() throws Exception {
        CliRun run = cluster.run("support-bundle", "-d", dir.toString());
        assertEquals(0, run.exitCode, run.err);
        Path zip;
        try (Stream<Path> files = Files.list(dir)) {
            // The name holds an eight-digit and a six-digit group that are not known in advance,
            // so the file is found by pattern; orElseThrow fails the test when no file matches.
            zip = files.filter(f -> f.getFileName().toString().matches("support-bundle-\\d{8}-\\d{6}\\.zip")).findFirst().orElseThrow();
        }
        assertTrue(run.out.contains("Support bundle saved to " + zip.toAbsolutePath()), run.out);

        Map<String, String> entries = entries(Files.newInputStream(zip));
        // Per-pod entries sit under the workload name and then the pod name; app is that folder
        // for pod 0 of enterprise-app.
        String app = PREFIX + "-enterprise-app/" + PREFIX + "-enterprise-app-0/";
        assertTrue(entries.get("kubernetes/pods.yaml").contains("name: \"" + PREFIX + "-database-0\""), entries.get("kubernetes/pods.yaml"));
        assertTrue(entries.get(app + PREFIX + "-enterprise-app.log").contains("Listening on port 8086"));
        assertTrue(entries.get(app + PREFIX + "-enterprise-app-previous.log").contains("Out of memory"));
        assertTrue(entries.get(app + "app-info.json").contains("javaVersion"));
        assertTrue(entries.get(app + "thread-dump.txt").contains("Thread"));
        assertTrue(entries.get(PREFIX + "-database/describe.yaml").contains("replicas: 1"));
        // An exact match: the versions entry holds only the app version line.
        assertEquals("app: 1.0.0\n", entries.get("installation/versions.yaml"));
        assertTrue(entries.get("helm/sh.helm.release.v1.enterprise.v3.yaml").contains("distribution: HelmStandalone"));
        // The seeded installation has no license content, so the problem is written into an entry
        // and the bundle is still produced.
        assertTrue(entries.get("license-error.txt").contains("No GEAPP_LICENSE__CONTENT"), entries.get("license-error.txt"));
        assertTrue(entries.get("loki-export.json").contains("Background processor started"));
        assertTrue(entries.get("support-bundle-metadata.yaml").contains("appDistribution: HelmStandalone"));
        assertTrue(entries.get("support-bundle-generation.log").contains("Support bundle generation completed"));
    }

    @Test
    void unreadableLogsGiveAnErrorEntryAndTheBundleIsStillWritten() throws Exception {
        // The stand-in has no previous log of the database container.
        Map<String, String> entries = bundleOnStdout("--fetch-logs-max-time", "PT0S");
        String previous = entries.get(PREFIX + "-database/" + PREFIX + "-database-0/database-previous.log");
        // The error entry takes the log's place and holds the exception class and its message.
        assertTrue(previous.contains("KubernetesClientException") && previous.contains("no logs of container database"), previous);
        assertTrue(entries.get(PREFIX + "-database/" + PREFIX + "-database-0/database.log").contains("ready to accept connections"));
        // With the zero duration PT0S given above, the log export entry is written but empty,
        // while container logs are still read.
        assertEquals("", entries.get("loki-export.json"));
    }

    @Test
    void toStdoutWritesTheSameZip() throws Exception {
        Map<String, String> entries = bundleOnStdout();
        assertTrue(entries.keySet().containsAll(Stream.of("kubernetes/deployments.yaml", "installation/summary.yaml", "support-bundle-metadata.yaml",
            "loki-export.json", "support-bundle-generation.log").collect(Collectors.toList())), entries.keySet().toString());
        try (Stream<Path> files = Files.list(dir)) {
            // The directory stays empty because the zip went to standard output.
            assertEquals(0, files.count());
        }
    }

    @Test
    void aMissingOrFileDirectoryIsRefused() throws IOException {
        CliRun missing = cluster.run("support-bundle", "-d", dir.resolve("none").toString());
        assertNotEquals(0, missing.exitCode);
        assertTrue(missing.err.contains("doesn't exist"), missing.err);

        // An empty regular file gives a path that exists but is not a directory.
        Path file = Files.writeString(dir.resolve("file"), "");
        CliRun notDirectory = cluster.run("support-bundle", "-d", file.toString());
        assertNotEquals(0, notDirectory.exitCode);
        assertTrue(notDirectory.err.contains("is not a directory"), notDirectory.err);
    }

    /**
     * The command writes the zip to System.out, which CliRun captures as text, so the command is
     * created with a binary stream in its place.
     */
    private Map<String, String> bundleOnStdout(String... options) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        String[] command = Stream.concat(Stream.of("support-bundle", "--to-stdout"), Stream.of(options)).toArray(String[]::new);
        CliRun run = CliRun.run(() -> {
            // Runs after CliRun has saved and replaced the streams, so this raw PrintStream
            // receives the zip bytes and they are never decoded as text. CliRun's finally still
            // restores the original stdout afterwards.
            System.setOut(new PrintStream(bytes, true));
            return new AdminCliMain();
        }, "", cluster.args(command));
        assertEquals(0, run.exitCode, run.err);
        return entries(new ByteArrayInputStream(bytes.toByteArray()));
    }

    private static Map<String, String> entries(InputStream zip) throws IOException {
        // A LinkedHashMap keeps the zip's entry order; a repeated entry name keeps only the last
        // content.
        Map<String, String> entries = new LinkedHashMap<>();
        try (ZipInputStream in = new ZipInputStream(zip)) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                // readAllBytes reads only the current entry, because ZipInputStream stops at the
                // end of each entry's data.
                entries.put(entry.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return entries;
    }
}
