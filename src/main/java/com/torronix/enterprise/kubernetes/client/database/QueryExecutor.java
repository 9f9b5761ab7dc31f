/*
 * Contract for running the admin index check and database queries; QueryResult carries where the
 * query output was written, as an absolute path or as nothing.
 */
package com.torronix.enterprise.kubernetes.client.database;

import com.torronix.nullability.Nullable;

import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.nio.file.Path;
import java.util.Optional;

public interface QueryExecutor {

    int runAdminIndexCheck(OutputStream out, OutputStream err);

    QueryResult runQuery(QueryInput databaseQueryInput,
                  QueryOutput databaseQueryOutput,
                  @Nullable String dbSchema,
                  @Nullable URI databaseUri,
                  @Nullable String psqlOptions,
                  PrintStream err);

    class QueryResult {

        @Nullable
        private final Path outputFilePath;

        private QueryResult(@Nullable Path outputFilePath) {
            this.outputFilePath = outputFilePath;
        }

        public Optional<Path> getOutputFilePath() {
            return Optional.ofNullable(outputFilePath);
        }

        /**
         * A relative path such as out.txt is resolved against the working directory, so callers
         * always get an absolute path; null gives an empty Optional.
         */
        static QueryResult of(@Nullable Path outputFilePath) {
            return new QueryResult(outputFilePath == null ? null : outputFilePath.toAbsolutePath());
        }

    }

}
