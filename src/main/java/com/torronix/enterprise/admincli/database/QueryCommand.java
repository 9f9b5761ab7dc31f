/*
 * Runs an SQL query against the database and reports where its output went. runCommand builds
 * three inputs in order: the query source (checking that a query file exists), the output
 * settings, and an optional direct database URI. It hands them, with the schema and psql options,
 * to the installation source's runQuery. When runQuery reports an output file, that file's
 * ownership is copied from the command context. Picocli fills the option fields before runCommand
 * runs, and each validation failure here is raised as a CommandFailure with exit code 1.
 */
package com.torronix.enterprise.admincli.database;

import com.torronix.enterprise.admincli.AdminCliCommand;
import com.torronix.enterprise.admincli.CommandExamples;
import com.torronix.enterprise.cli.CommandFailure;
import com.torronix.enterprise.cli.FileOwnership;
import com.torronix.enterprise.kubernetes.client.database.QueryInput;
import com.torronix.enterprise.kubernetes.client.database.QueryOutput;
import com.torronix.enterprise.kubernetes.client.database.QueryExecutor.QueryResult;
import com.torronix.nullability.Nullable;

import java.net.URI;
import java.nio.file.Path;

import picocli.CommandLine;

@CommandLine.Command(name = "query",
        description = "Execute queries against the Gradle Enterprise database",
        footer = {
                "%n"
                        + "@|bold Kubernetes cluster options:|@%n"
                        + "      @|fg(yellow) --kube-ctx|@=<context>   The Kubernetes context name. Defaults to current context if one is selected.%n"
                        + "      @|fg(yellow) --kube-ns|@=<namespace>  The namespace containing Gradle Enterprise.%n"
                        + "      @|fg(yellow) --kube-url|@=<url>       The Kubernetes API URL for the cluster.%n"
                        + "      @|fg(yellow) --kube-token|@=<token>   The OAuth token to use.%n"
                        + "      @|fg(yellow) --kube-trust-certs|@     Ignore certificate validation errors.",
                "",
                "@|bold JAR Examples:|@",
                "      ${COMMAND-FULL-NAME} @|fg(yellow) --db-schema|@=build_cache @|fg(yellow) --query|@='SELECT * FROM pg_settings'",
                "      ${COMMAND-FULL-NAME} @|fg(yellow) --query-file|@=my_query.sql @|fg(yellow) --output-file|@=my_output.txt @|fg(yellow) --quiet|@ @|fg(yellow) --psql-options|@='-t -A'",
                "      ${COMMAND-FULL-NAME} @|fg(yellow) --query-url=|@'https://git.io/JOLli'",
                "      PGPASSWORD=s3cr4t ${COMMAND-FULL-NAME} @|fg(yellow) --query|@='SELECT version()' @|fg(yellow) --db-url|@=postgresql://user@dbhost.mynetwork.com/gradle_enterprise"
        },
        modelTransformer = QueryCommand.QueryExamples.class)
final class QueryCommand extends AdminCliCommand {

    /*
      Specific options
     */

    @CommandLine.ArgGroup(multiplicity = "1", order = 1)
    SqlSourceOptions queryOptions;

    // Null when neither output option is given. getKubernetesClient then passes noOutputFile=false
    // and a null outputFile.
    @CommandLine.ArgGroup(multiplicity = "0..1", order = 2)
    @Nullable
    OutputOptions outputOptions;

    // Passed to runQuery exactly as given, so it is null when the option is absent.
    @CommandLine.Option(order = 3, names = "--db-schema", paramLabel = "<schema>",
            description = "Run this script against the provided schema. Defaults to 'build_scans'.")
    @Nullable
    private String dbSchema;

    // Handed to runQuery as a single string, such as '-t -A', and not split here.
    @CommandLine.Option(order = 4, names = "--psql-options", paramLabel = "<options>",
            description = "Options to pass to psql, e.g '-t -A'")
    @Nullable
    private String psqlOptions;

    @CommandLine.Option(order = 5, names = "--quiet",
            description = "Don't print the output in the console")
    private boolean quiet;

    // Parsed by createClusterConnection into the URI passed to runQuery; when the option is absent
    // that URI is null.
    @CommandLine.Option(order = 6, names = "--db-url", paramLabel = "<url>",
            description = "Database URL to connect to if Gradle Enterprise is down. Requires psql to be installed locally.")
    @Nullable
    private String dbUrl;

    // The group is required (multiplicity 1) and exclusive by picocli's default, so exactly one of
    // --query and --query-file is accepted: one field is set and the other stays null.
    private static class SqlSourceOptions {
        @CommandLine.Option(names = "--query", paramLabel = "<sql>",
                description = "SQL query to be executed")
        @Nullable
        private String query;

        @CommandLine.Option(names = "--query-file", paramLabel = "< file>",
                description = "Run the query contained in the provided file")
        @Nullable
        private String queryFile;
    }

    // The group is exclusive and optional, so at most one of these options may be given;
    // outputFile is null whenever noOutputFile is true.
    private static class OutputOptions {
        @CommandLine.Option(names = "--no-output-file", paramLabel = "no-output-file",
                description = "Don't write the output to any file")
        private boolean noOutputFile;

        @CommandLine.Option(names = "--output-file", paramLabel = "< file>",
                description = "Write the output to the provided filename. Defaults to 'database_query_output_<timestamp>.txt'.")
        @Nullable
        private String outputFile;
    }

    @Override
    protected void runCommand() {

        // Arguments are evaluated left to right, so a missing query file is reported before an
        // invalid --db-url is checked.
        QueryResult queryOutput = executeQuery(
            getCommandRoot(),
            getKubernetesClient(),
            createClusterConnection());
        // Runs only when the result carries an output file path; with an empty Optional no file is
        // touched.
        queryOutput.getOutputFilePath().ifPresent(path -> FileOwnership.copyOwnership(context, path));
    }

    private QueryResult executeQuery(
        QueryInput queryInput,
        QueryOutput kubernetesOutput,
        @Nullable URI clusterConnection) {

        return createInstallationSource().runQuery(
            queryInput,
            kubernetesOutput,
            dbSchema,
            clusterConnection,
            psqlOptions,
            console.errorOutput()
        );
    }

    // Builds the query source from whichever of --query or --query-file was set, and refuses a
    // file path that does not exist.
    private QueryInput getCommandRoot() {

        String queryFilePath = queryOptions.queryFile;

        // A relative path is resolved against the process working directory. Only a file path is
        // checked; an inline query passes through untouched.
        if ((queryFilePath != null) && !Path.of(queryFilePath).toFile().exists()) {

            String footer = "";
            // Inside a container the path refers to the container's file system, so the message
            // adds a hint about volume mappings.
            if (context.isRunningInContainer()) {
                footer = " When using the Admin CLI with files, make sure your volume mappings are correctly set up."
                        + " For more information, see the output of the command 'database query --help'.";
            }

            throw CommandFailure.withExitCodeAndMessage(1, "ERROR: Provided query file '" + queryFilePath + "' doesn't exist." + footer);
        }

        // Both values are passed on as they stand; the query file itself is not read here.
        return new QueryInput(
                queryOptions.query,
                queryOptions.queryFile
        );
    }

    // Flattens the optional output group and the quiet flag into one QueryOutput, together with
    // the console's standard output stream.
    private QueryOutput getKubernetesClient() {

        boolean noOutputFile = false;
        String outputFile = null;
        if (outputOptions != null) {
            noOutputFile = outputOptions.noOutputFile;
            outputFile = outputOptions.outputFile;
        }

        return new QueryOutput(
            quiet,
            noOutputFile,
            outputFile,
            console.output()
        );
    }

    // Returns null when --db-url is absent, so runQuery gets no direct connection; otherwise it
    // returns the parsed URI.
    @Nullable
    private URI createClusterConnection() {

        if (dbUrl == null) {
            return null;
        } else {
            URI uri;
            try {
                uri = URI.create(dbUrl);
            } catch (IllegalArgumentException e) {
                throw CommandFailure.withExitCodeAndMessage(1, String.format("ERROR: Argument provided to --db-url '%s' is not a valid URL.", dbUrl));
            }

            return uri;
        }
    }

    // Supplies the container usage lines; picocli passes this command's model to this class
    // because the annotation names it as the modelTransformer.
    static class QueryExamples extends CommandExamples {
        @Override
        public String[] examples() {
            // Each array element is one help line. The '@|...|@' markup is picocli's ANSI styling,
            // and each escaped backslash prints a shell line continuation.
            return new String[]{
                    "",
                    "@|bold Docker Examples:|@",
                    "      docker run --rm -it --add-host host.docker.internal:host-gateway \\",
                    "        gradle/gradle-enterprise-admin-cli \\",
                    "        @|fg(yellow) --kube-url|@ https://localhost:6443 \\",
                    "        @|fg(yellow) --kube-trust-certs|@ \\",
                    "        @|fg(yellow) --kube-token|@=\"$(kubectl get secret service-account-token-1234 -o jsonpath='{.data.token}' | base64 -d)\" \\",
                    "        @|fg(yellow) --kube-ns|@ gradle-enterprise \\",
                    "        database query @|fg(yellow) --query|@='SELECT version()'",
                    "",
                    "      echo 'SELECT version()' > /somewhere/query-file.sql && \\",
                    "      docker run --rm -it \\",
                    "        -v \"/somewhere/.kube/config:/kube-config:ro\" \\",
                    "        -v \"/somewhere:/home:ro\" \\",
                    "        gradle/gradle-enterprise-admin-cli \\",
                    "        database query @|fg(yellow) --query-file|@=/home/query-file.sql",
                    "",
                    "      docker run --rm -it \\",
                    "        -v \"/somewhere:/home:rw\" \\",
                    "        gradle/gradle-enterprise-admin-cli \\",
                    "        @|fg(yellow) --kube-token|@=\"$(cat kube-token.txt)\" \\",
                    "        database query @|fg(yellow) --query|@='SELECT version()' @|fg(yellow) --output-file|@=/home/query-output.txt"
            };
        }
    }
}
