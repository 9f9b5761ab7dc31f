/*
 * Decides where query output goes. createTargets builds a tee that writes to the console unless
 * quiet is set and to an output file unless noOutputFile is set, and pairs it with the output file
 * path. The executor writes process output into that tee and returns the path in its result.
 */
package com.torronix.enterprise.kubernetes.client.database;

import com.torronix.enterprise.kubernetes.client.io.TeeOutputStream;
import com.torronix.nullability.Nullable;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.Instant;

public class QueryOutput {

    private final boolean quiet;
    private final boolean noOutputFile;

    @Nullable
    private final String outputFile;

    private final PrintStream out;

    public QueryOutput(boolean quiet, boolean noOutputFile, @Nullable String outputFile, PrintStream out) {
        this.quiet = quiet;
        this.noOutputFile = noOutputFile;
        this.outputFile = outputFile;
        this.out = out;
    }

    /**
     * Without an explicit name, the file is database_query_output_ followed by the current epoch
     * second, relative to the working directory, so runs in the same second append to one file.
     */
    QueryTargets createTargets() {

        // Quiet mode swaps the console for a sink that discards everything.
        final OutputStream console = this.quiet ? OutputStream.nullOutputStream() : out;

        // The query output goes to both the console and the output file
        final Path _outputFile = Path.of(
                outputFile == null
                        ? String.format("database_query_output_%s.txt", Instant.now().getEpochSecond())
                        : outputFile);

        // The path is reported even when noOutputFile is set. In that case nothing is written
        // there.
        OutputStream file = this.noOutputFile ? OutputStream.nullOutputStream() : openOutputFile(_outputFile);

        return new QueryTargets(_outputFile, new TeeOutputStream(console, file));

    }

    @SuppressFBWarnings(value = "PATH_TRAVERSAL_IN", justification = "file is opened for write")
    private static OutputStream openOutputFile(Path file) {
        try {
            // CREATE with APPEND keeps earlier content, so rerunning with the same output file
            // adds to it and does not replace it.
            return Files.newOutputStream(file, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            // A file that cannot be opened fails the query before it runs.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Pairs the reported output path with the stream that process output is written to.
     */
    static class QueryTargets {
        @Nullable
        final Path outputFilePath;
        final OutputStream logTargets;

        QueryTargets(@Nullable Path outputFilePath, OutputStream logTargets) {
            this.outputFilePath = outputFilePath;
            this.logTargets = logTargets;
        }
    }

}
