/*
 * Drives the admin CLI's backup create, copy and restore commands and its database query and
 * check-index commands end to end, checking exit codes, stdout, stderr and the files they leave.
 * Before each test the build_scans schema is rebuilt with rows (1,'one') and (2,'two') through the
 * local psql client, and then a StandInCluster is started. After each test the cluster is closed
 * and stray default query outputs are deleted from the working directory. The psql, onlyBackup and
 * defaultOutputFiles helpers prepare the data and read back what the commands produced.
 */
package com.torronix.enterprise.admincli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The backup, database query and index check jobs, against the Kubernetes stand-in whose database pod works on
 * the local PostgreSQL that the PG* variables name (started by .ci/run).
 */
class BackupAndQueryTest {

    /**
     * Assigned in start and used by every test to run CLI commands with the cluster's arguments.
     */
    private StandInCluster cluster;
    /**
     * Folder inside the cluster's state where backup create leaves its zips, and the only folder
     * onlyBackup looks in.
     */
    private Path backups;

    /**
     * Per-test temporary folder that JUnit removes, holding query files, outputs and local backup
     * copies.
     */
    @TempDir
    Path dir;

    @BeforeEach
    void start() throws Exception {
        // Aborts rather than fails the test when PGPORT is unset, since the psql helper depends on
        // the PG* environment.
        Assumptions.assumeTrue(System.getenv("PGPORT") != null, "needs the PostgreSQL that .ci/run starts");
        // Dropping with CASCADE also removes indexes left by check-index, so every test begins
        // with the same two rows whatever an earlier test restored or inserted.
        psql("DROP SCHEMA IF EXISTS build_scans CASCADE; CREATE SCHEMA build_scans;"
            + " CREATE TABLE build_scans.items(id int PRIMARY KEY, name text); INSERT INTO build_scans.items VALUES (1, 'one'), (2, 'two');");
        cluster = StandInCluster.start();
        backups = cluster.state.resolve("backup/postgres");
    }

    @AfterEach
    void stop() throws IOException {
        // JUnit still runs this method when start aborted before the cluster was assigned, so the
        // field can be null here.
        if (cluster != null) {
            cluster.close();
        }
        // Default query outputs land in the working directory rather than in dir, so they are
        // removed here. Removing them also keeps the single-file count in the query test exact.
        for (Path file : defaultOutputFiles()) {
            Files.delete(file);
        }
    }

    @Test
    void createWritesADumpOfTheDatabase() throws Exception {
        CliRun run = cluster.run("backup", "create");
        assertEquals(0, run.exitCode, run.err);
        Path backup = onlyBackup();
        // The name must be eight digits, a dash and six digits; other zips in the folder are not
        // counted as backups.
        assertTrue(backup.getFileName().toString().matches("backup-\\d{8}-\\d{6}\\.zip"), backup.toString());
        try (ZipFile zip = new ZipFile(backup.toFile())) {
            String dump = new String(zip.getInputStream(zip.getEntry("database.sql")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(dump.contains("CREATE TABLE build_scans.items"), dump);
        }
    }

    @Test
    void copyDownloadsTheNamedOrChosenBackup() throws Exception {
        assertEquals(0, cluster.run("backup", "create").exitCode);
        String name = onlyBackup().getFileName().toString();
        // The copy command writes into the working directory under the backup's own name. The
        // finally block removes it even when an assertion fails.
        Path copy = Path.of(System.getProperty("user.dir"), name);
        try {
            CliRun named = cluster.run("backup", "copy", name);
            assertEquals(0, named.exitCode, named.err);
            // Files.mismatch returns -1 only when both files are byte-for-byte identical.
            assertEquals(-1, Files.mismatch(onlyBackup(), copy));
            Files.delete(copy);

            // The first input line 'x' must be rejected and the prompt repeated. The second line
            // '1' then picks the first listed entry, here the only backup.
            CliRun chosen = CliRun.withInput("x\n1\n", cluster.args("backup", "copy"));
            assertEquals(0, chosen.exitCode, chosen.err);
            assertTrue(chosen.out.contains("1) " + name) && chosen.out.contains("Invalid option 'x'"), chosen.out);
            assertEquals(-1, Files.mismatch(onlyBackup(), copy));
        } finally {
            Files.deleteIfExists(copy);
        }
    }

    @Test
    @Timeout(60)
    void copyRefusesANameOutsideTheListAndStopsAtTheEndOfInput() throws Exception {
        assertEquals(0, cluster.run("backup", "create").exitCode);
        // Present in the folder, but not named as a backup is.
        Files.write(backups.resolve("backup-1.zip"), new byte[]{1});

        // backup-1.zip exists on disk but fails the name pattern, so the CLI refuses it and falls
        // back to prompting. The empty input then ends that prompt, and the timeout stops a prompt
        // that never gives up.
        CliRun run = cluster.run("backup", "copy", "backup-1.zip");
        assertNotEquals(0, run.exitCode);
        assertTrue(run.err.contains("Provided backup name 'backup-1.zip' is not present."), run.err);
        assertTrue(run.err.contains("the input ended"), run.err);
        assertFalse(run.out.contains("backup-1.zip"), run.out);
        assertFalse(Files.exists(Path.of(System.getProperty("user.dir"), "backup-1.zip")));
    }

    @Test
    void restoreBringsBackTheDataOfTheBackup() throws Exception {
        assertEquals(0, cluster.run("backup", "create").exitCode);
        // The backup is copied to a local path so restore reads a file outside the cluster; the
        // rows are then changed so the restore has something to undo.
        Path local = dir.resolve("saved.zip");
        Files.copy(onlyBackup(), local);
        psql("DELETE FROM build_scans.items WHERE id = 2; INSERT INTO build_scans.items VALUES (3, 'three');");

        CliRun run = cluster.run("backup", "restore", local.toString(), "--consume-error-timeout=0");
        assertEquals(0, run.exitCode, run.err);
        assertTrue(run.out.contains("Done. Backup will be restored."), run.out);
        // With a space delimiter the rows print as "id name". Row 2 returning and row 3
        // disappearing show that the backup's data replaced the changed rows.
        assertEquals("1 one\n2 two", psql("COPY (SELECT id, name FROM build_scans.items ORDER BY id) TO STDOUT WITH (DELIMITER ' ')").trim());
        // Scaled down for the restore and up again.
        assertTrue(cluster.client().apps().statefulSets().inNamespace(StandInCluster.NAMESPACE)
            .withName(StandInCluster.PREFIX + "-database").get().getSpec().getReplicas() > 0);
    }

    @Test
    void queryRunsInTheDatabasePodAndWritesTheOutputFile() throws Exception {
        Path output = dir.resolve("out.txt");
        // The inline query's first bytes encode to Base64 with a '/', which the temporary file's
        // name must not hold.
        CliRun run = cluster.run("database", "query", "--query", "select '?' as mark, name from items order by id",
            "--output-file", output.toString(), "--psql-options", "-t -A -o " + dir.resolve("redirect.txt"));
        // With -t -A psql prints rows only, unaligned and separated by '|'. Stdout carries the
        // same text as the output file.
        assertEquals(0, run.exitCode, run.err);
        assertEquals("?|one\n?|two", run.out.trim());
        assertEquals("?|one\n?|two", Files.readString(output).trim());
        // -o and its file are not among the allowed options, so they were dropped.
        assertFalse(Files.exists(dir.resolve("redirect.txt")));

        // Without an output option the output goes to a timestamped file in the working directory.
        CliRun byDefault = cluster.run("database", "query", "--query", "select name from items where id = 1", "--psql-options", "-t -A");
        assertEquals(0, byDefault.exitCode, byDefault.err);
        // stop() clears these files after each test, so exactly one here means this command wrote
        // one.
        List<Path> files = defaultOutputFiles();
        assertEquals(1, files.size(), files.toString());
        assertEquals("one", Files.readString(files.get(0)).trim());
    }

    private static List<Path> defaultOutputFiles() throws IOException {
        // Path.of("") is the working directory; only its direct entries are listed.
        try (Stream<Path> files = Files.list(Path.of(""))) {
            return files.filter(f -> f.getFileName().toString().matches("database_query_output_\\d+\\.txt")).collect(Collectors.toList());
        }
    }

    @Test
    void queryFileRunsWithLocalPsqlAgainstTheDatabaseUrl() throws Exception {
        Path query = dir.resolve("q.sql");
        Files.writeString(query, "select name from items where id = 2;");
        // Built from the same PG* variables the helper's psql uses, with no password part.
        String url = "postgresql://" + System.getenv("PGUSER") + "@" + System.getenv("PGHOST") + ":" + System.getenv("PGPORT") + "/" + System.getenv("PGDATABASE");
        CliRun run = cluster.run("database", "query", "--query-file", query.toString(), "--no-output-file", "--psql-options", "-t -A", "--db-url", url);
        assertEquals(0, run.exitCode, run.err);
        // psql's notices come first: the application name with the file's path is cut short.
        assertTrue(run.out.trim().endsWith("\ntwo"), run.out);

        // psql's non-zero exit fails the query, as in the pod.
        CliRun refused = cluster.run("database", "query", "--query", "select 1", "--no-output-file", "--db-url", "postgresql://" + System.getenv("PGHOST") + ":1/none");
        assertEquals(1, refused.exitCode, refused.out);
        assertTrue(refused.err.contains("Exit code: 2"), refused.err);
    }

    @Test
    void queryRefusesBadInputAndFailsOnAFailingStatement() {
        CliRun both = cluster.run("database", "query", "--query", "select 1", "--query-file", "q.sql");
        // Exit code 2 marks this usage error, apart from the exit code 1 of the runtime failures
        // below.
        assertEquals(2, both.exitCode);
        assertTrue(both.err.contains("mutually exclusive"), both.err);

        CliRun missing = cluster.run("database", "query", "--query-file", dir.resolve("none.sql").toString());
        assertEquals(1, missing.exitCode);
        assertTrue(missing.err.contains("doesn't exist"), missing.err);

        // The parent folder "none" does not exist, so the output file cannot be created and the
        // error names its path.
        CliRun unwritable = cluster.run("database", "query", "--query", "select 1", "--output-file", dir.resolve("none/out.txt").toString());
        assertEquals(1, unwritable.exitCode);
        assertTrue(unwritable.err.contains(dir.resolve("none/out.txt").toString()), unwritable.err);

        CliRun failing = cluster.run("database", "query", "--query", "select * from no_such_table");
        assertNotEquals(0, failing.exitCode);
        assertTrue(failing.err.contains("An error occurred while executing the database query"), failing.err);
    }

    @Test
    void checkIndexPrintsTheInvalidIndexesTheAppFinds() throws Exception {
        // Only the primary key index exists at this point, and it is valid.
        CliRun clean = cluster.run("database", "check-index");
        assertEquals(0, clean.exitCode, clean.err);
        assertEquals("Database index check: no corrupt indexes found.", clean.out.trim());

        // A concurrent unique index build that fails on duplicate rows leaves an invalid index.
        psql("INSERT INTO build_scans.items VALUES (3, 'one');");
        // Rows 1 and 3 now share the name 'one', so the concurrent unique build fails and leaves
        // items_name behind as an invalid index.
        Process failing = new ProcessBuilder("psql", "-q", "-c", "CREATE UNIQUE INDEX CONCURRENTLY items_name ON build_scans.items(name)").start();
        assertNotEquals(0, failing.waitFor());
        CliRun found = cluster.run("database", "check-index");
        assertEquals(0, found.exitCode, found.err);
        // Invalid indexes are reported as schema.index.
        assertEquals("Database index check: corrupt indexes found: build_scans.items_name", found.out.trim());
    }

    private Path onlyBackup() throws IOException {
        try (Stream<Path> files = Files.list(backups)) {
            // Filtering on the name pattern lets planted files such as backup-1.zip stay in the
            // folder without breaking the single-backup count.
            List<Path> zips = files.filter(f -> f.getFileName().toString().matches("backup-\\d{8}-\\d{6}\\.zip")).collect(Collectors.toList());
            assertEquals(1, zips.size(), zips.toString());
            return zips.get(0);
        }
    }

    private static String psql(String sql) throws Exception {
        // ON_ERROR_STOP=1 makes a failing statement exit non-zero. Merging stderr lets the
        // assertion message show psql's error, and the output is read fully before waitFor.
        Process process = new ProcessBuilder("psql", "-q", "-v", "ON_ERROR_STOP=1", "-c", sql).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), out);
        return out;
    }
}
