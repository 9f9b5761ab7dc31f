/*
 * Holds a query given either inline or as a file path and turns it into a local file for
 * execution. toQueryFile uses the file path when one is set; otherwise it writes the inline query
 * to a temporary file named by tempFileFor. describeSource gives a short label for the source, and
 * QuerySpec puts that label into the psql application name.
 */
package com.torronix.enterprise.kubernetes.client.database;

import com.torronix.nullability.Nullable;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Base64;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryInput {

    private final static Logger logger = LoggerFactory.getLogger(QueryInput.class);

    @Nullable
    private final String query;

    @Nullable
    private final String queryFile;

    public QueryInput(@Nullable String query, @Nullable String queryFile) {
        this.query = query;
        this.queryFile = queryFile;
    }

    /**
     * Prefers the inline query, the reverse of toQueryFile, so when both are set the label says
     * query arg while the file is what runs; with neither set it logs an error and returns an
     * empty label.
     */
    String describeSource() {
        if (query != null) {
            return "query arg";
        } else if (queryFile != null) {
            return "local file " + queryFile;
        } else {
            logger.error("Please provide at least one query source");
            return "";
        }
    }

    Path toQueryFile() {
        if (queryFile != null) {
            return Path.of(queryFile);
        } else if (query != null) {
            final Path tempQueryFile = createTempQueryFile(query);
            try {
                // writing with UTF-8 encoding
                Files.writeString(tempQueryFile, query, StandardOpenOption.APPEND);
                return tempQueryFile;
            } catch (IOException e) {
                throw new RuntimeException(
                        "Failed to write the inline query to the temporary file '"
                                + tempQueryFile
                                + "' to transfer the inline query to the database pod for execution",
                        e);
            }
        } else {
            throw new IllegalArgumentException(
                    "Neither an inline query nor a query file were given. "
                            + "This should have been checked earlier in the command's execution. "
                            + "Please report this bug.");
        }
    }

    private static Path createTempQueryFile(String query) {
        try {
            final Path path = tempFileFor(query);
            // Deleting first clears a file left by an earlier query that maps to the same name,
            // because createFile fails if the file already exists.
            Files.deleteIfExists(path);
            return Files.createFile(path);
        } catch (IOException e) {
            throw new RuntimeException(
                    "Failed to create a temporary file to transfer the inline query to the database pod for execution", e);
        }
    }

    public static Path tempFileFor(String query) {
        // Example: SELECT 1 encodes to U0VMRUNUIDE=, which is shorter than 15 characters, giving
        // query-U0VMRUNUIDE=.sql in java.io.tmpdir; longer queries keep only the first 15
        // characters, so queries that begin with the same bytes share a file.
        final String base64Query = Base64.getUrlEncoder().encodeToString(query.getBytes(StandardCharsets.UTF_8));
        final String filename = "query-" + base64Query.substring(0, Math.min(15, base64Query.length())) + ".sql";
        return Paths.get(System.getProperty("java.io.tmpdir")).resolve(filename);
    }

}
