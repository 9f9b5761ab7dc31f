/*
 * Derives the psql settings for one query: the search path, the application name and the extra
 * psql arguments. The package-visible constructor builds the application name and hands off to the
 * private one, which picks the schema, builds the search path and keeps only allowlisted psql
 * options.
 */
package com.torronix.enterprise.kubernetes.client.database;

import com.torronix.nullability.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

class QuerySpec {
    final String searchPath;
    final String appName;
    final List<String> psqlArgs;

    QuerySpec(String APP_NAME, @Nullable String DATABASE_SCHEMA, String sharedSchema, QueryInput queryInput, @Nullable String PSQL_OPTIONS) {
        // The application name is the app name plus the quoted source label, cut to 64 characters;
        // for example, enterprise and query arg give enterprise 'query arg'.
        this(
                DATABASE_SCHEMA,
                sharedSchema,
                StringUtils.substring(
                        String.format("%s '%s'", APP_NAME, queryInput.describeSource()),
                        0,
                        64),
                PSQL_OPTIONS);
    }

    private QuerySpec(@Nullable String DATABASE_SCHEMA, String sharedSchema, String appname, @Nullable String PSQL_OPTIONS) {
        // With no schema given, build_scans is used, and the same schema feeds both the search
        // path and the app_schema variable.
        final String appDatabaseSchema = DATABASE_SCHEMA == null ? "build_scans" : DATABASE_SCHEMA;

        this.searchPath = String.format("%s,%s", appDatabaseSchema, sharedSchema);
        this.appName = appname;
        // app_schema always comes first, so a query can refer to it as a psql variable; allowed
        // options follow it.
        this.psqlArgs = new ArrayList<>(Collections.singletonList("--variable=app_schema='" + appDatabaseSchema + "'"));
        this.psqlArgs.addAll(parsePsqlOptions(PSQL_OPTIONS));
    }

    private static List<String> parsePsqlOptions(@Nullable String psqlOptions) {
        if (StringUtils.isNotBlank(psqlOptions)) {
            // Splits on single spaces and keeps the tokens that exactly match the allowlist, in
            // order and with duplicates. For example, -A -t --host=x gives -A and -t, and empty
            // tokens from doubled spaces are dropped.
            return Arrays.asList(psqlOptions.split(" ")).stream().filter(ALLOWED_PSQL_OPTIONS::contains).collect(Collectors.toList());
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Lists only flags that take no value, so options that carry a value never match.
     */
    private static final List<String> ALLOWED_PSQL_OPTIONS = List.of(
            "-l", "--list",
            "-V", "--version",
            "-1", "--single-transaction",
            "-a", "--echo-all",
            "-b", "--echo-errors",
            "-e", "--echo-queries",
        "-E",
        "--echo-hidden",
        "-n", "--no-readline",
        "-q", "--quiet",
        "-s", "--single-step",
        "-S", "--single-line",
        "-A", "--no-align",
        "--csv",
        "-H", "--html",
        "-t", "--tuples-only",
        "-x", "--expanded",
        "-z", "--field-separator-zero",
        "-0", "--record-separator-zero"
);
}
