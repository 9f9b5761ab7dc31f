/*
 * Runs SQL through psql, either inside the database pod or as a local process, and runs an admin
 * index check in the application pod. runQuery turns the query into a file, opens the output
 * targets and builds a QuerySpec. It then branches on whether a database URI was given. The pod
 * path uploads the file to /tmp in the database-tasks container and runs a script there; the local
 * path starts psql with the URI. Both paths write all output to the console and file tee, fail on
 * a non-zero exit code and return the output file path.
 */
package com.torronix.enterprise.kubernetes.client.database;

import com.google.common.collect.ImmutableList;
import com.google.inject.Inject;
import com.torronix.enterprise.kubernetes.client.BaseKubernetesOperations;
import com.torronix.enterprise.kubernetes.client.KubernetesConfiguration;
import com.torronix.enterprise.kubernetes.client.LabelSelectors;
import com.torronix.enterprise.kubernetes.client.pod.PodFileCopier;
import com.torronix.enterprise.kubernetes.client.g.KubernetesOperationException;
import com.torronix.enterprise.kubernetes.client.g.MissingPodException;
import com.torronix.enterprise.kubernetes.client.j.PodExec;
import com.torronix.nullability.Nullable;
import com.torronix.ratpack.appmeta.version.ApplicationIdentity;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.fabric8.kubernetes.client.KubernetesClient;
import io.fabric8.kubernetes.client.dsl.PodResource;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static java.lang.String.format;

// Runs database queries either in the database pod or with a local psql against a user managed database
public class PodQueryExecutor extends BaseKubernetesOperations implements QueryExecutor {

    private final static Logger logger = LoggerFactory.getLogger(PodQueryExecutor.class);

    /**
     * Shell line run in the application pod: it reads a token from the file named by
     * GEAPP_LOCAL_TOKEN__TOKEN_PATH, then sends that token in the X-Local-Token header to the
     * admin index check endpoint on localhost, with curl -s keeping progress output out of the
     * streams.
     */
    private final static String TOKEN_CHECK_COMMAND = "read -r CURRENT_TOKEN < \"$GEAPP_LOCAL_TOKEN__TOKEN_PATH\"; " +
            "curl -s -H \"X-Local-Token: $CURRENT_TOKEN\" " +
            "http://localhost:8086/info/secure/admin-db-index-check";

    /**
     * Taken from the application identity; QuerySpec folds it into the psql application name.
     */
    private final String appName;

    public PodQueryExecutor(KubernetesClient k8s, ApplicationIdentity appId) {
        super(k8s);
        this.appName = appId.name;
    }

    @Inject
    public PodQueryExecutor(KubernetesConfiguration configuration, KubernetesClient k8s, ApplicationIdentity appId) {
        super(configuration, k8s);
        this.appName = appId.name;
    }

    @Override
    public int runAdminIndexCheck(OutputStream out, OutputStream err) {
        return execShellCommand(
                findPod(LabelSelectors.Component.ENTERPRISE_APP)
                        .orElseThrow(() -> new MissingPodException(configuration.getNamespace())),
                TOKEN_CHECK_COMMAND, out, err);
    }

    @Override
    public QueryResult runQuery(QueryInput databaseQueryInput,
                         QueryOutput databaseQueryOutput,
                         @Nullable String dbSchema,
                         @Nullable URI databaseUri,
                         @Nullable String psqlOptions,
                         PrintStream err) {

        // Resolving the query first means an inline query is already written to its temporary file
        // before the output file is opened.
        final Path queryFile = databaseQueryInput.toQueryFile();
        // Unless a database URI is given, the query runs in the embedded database pod;
        // otherwise psql is used with the user managed database connection string
        final QueryOutput.QueryTargets outputTargets = databaseQueryOutput.createTargets();
        // sharedSchema() comes from the base class and becomes the second entry of the search
        // path.
        final QuerySpec querySpec = new QuerySpec(appName, dbSchema, sharedSchema(), databaseQueryInput, psqlOptions);

        if (databaseUri == null) {
            return runOnPod(querySpec, queryFile, outputTargets, err);
        } else {
            return runWithPsql(querySpec, databaseUri, queryFile, outputTargets);
        }

    }

    private QueryResult runOnPod(QuerySpec querySpec,
                                 Path resolvedQueryFile,
                                 QueryOutput.QueryTargets outputTargets,
                                 PrintStream err) {
        // Unlike runAdminIndexCheck, a missing database pod surfaces here as an
        // IllegalStateException.
        final PodResource dbPod = findDatabasePod()
                .orElseThrow(() -> new IllegalStateException("Database pod not found. Cannot execute database query."));

        // Only the file name is kept, so a local file such as /home/u/q.sql lands at /tmp/q.sql in
        // the container.
        final Path queryFileWithinContainer = Path.of(format("/tmp/%s", resolvedQueryFile.getFileName().toString()));
        uploadQueryFile(resolvedQueryFile, dbPod, queryFileWithinContainer, err);

        return execInPod(dbPod, buildPodCommand(querySpec, queryFileWithinContainer.toString()), outputTargets);
    }

    private static void uploadQueryFile(Path resolvedQueryFile,
                                        PodResource dbPod,
                                        Path queryFileWithinContainer,
                                        PrintStream err) {
        final String errorMsgOnFailure = "Failed to upload database query file to container 'database-tasks' in database pod. Cannot execute database query.";
        try {
            final String queryDirWithinContainer = queryFileWithinContainer.getParent().toString();
            final String queryFileNameWithinContainer = queryFileWithinContainer.getFileName().toString();
            // Both the returned flag and thrown exceptions are checked, since a false result also
            // means the file is not in the pod.
            final boolean success = PodFileCopier.forPod(dbPod)
                    .inContainer("database-tasks")
                    .inDirectory(queryDirWithinContainer)
                    .withFileName(queryFileNameWithinContainer)
                    .copyToPod(resolvedQueryFile, err);

            if (!success) {
                throw new IllegalStateException(errorMsgOnFailure);
            }
        } catch (RuntimeException e) {
            // Every runtime failure, including the one thrown just above, ends as an
            // IllegalStateException with the same message, so callers see one failure type for the
            // upload.
            throw new IllegalStateException(errorMsgOnFailure, e);
        }
    }

    @SuppressFBWarnings(value = "COMMAND_INJECTION", justification = "databaseUri, resolvedQueryFile and psqlOptions are parsed or sanitized")
    private static QueryResult runWithPsql(QuerySpec querySpec,
                                           URI databaseUri,
                                           Path resolvedQueryFile,
                                           QueryOutput.QueryTargets outputTargets) {
        try {
            // Arguments are passed as a list, with no shell in between; the URI goes to -d, and
            // the QuerySpec arguments follow -f, starting with the app_schema variable.
            List<String> cmd = new ImmutableList.Builder<String>()
                    .add("psql", "-d", databaseUri.toASCIIString(), "-f", resolvedQueryFile.toString())
                    .addAll(querySpec.psqlArgs)
                    .build();

            // Merging stderr into stdout sends psql errors to the same console and output file as
            // the results.
            final ProcessBuilder processBuilder = new ProcessBuilder()
                    .command(cmd)
                    .redirectErrorStream(true);
            final Map<String, String> environment = processBuilder.environment();

            // Sets the session search path, for example build_scans,common when no schema was
            // given and the shared schema is common; PGAPPNAME labels the connection.
            environment.put("PGOPTIONS", format("--search_path=%s", querySpec.searchPath));
            environment.put("PGAPPNAME", querySpec.appName);

            final Process process = processBuilder.start();
            // drain the output before waiting so a full pipe buffer cannot block the process
            process.getInputStream().transferTo(outputTargets.logTargets);
            // As in the pod, a non-zero exit code fails the query.
            final int exitCode = process.waitFor();
            if (exitCode != 0) {
                throw new KubernetesOperationException("Exit code: " + exitCode);
            }

        } catch (IOException | InterruptedException e) {
            logger.error("Executing database query failed while accessing to the user managed database", e);
            // Restores the interrupt flag before rethrowing so callers further up can still see
            // the interruption.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            throw new KubernetesOperationException(e);
        }

        // The path is returned even when noOutputFile left it unwritten.
        return QueryResult.of(outputTargets.outputFilePath);
    }

    private static QueryResult execInPod(PodResource dbPod,
                                         String[] podCommand,
                                         QueryOutput.QueryTargets outputTargets) {
        // Output goes to the same tee as in the psql path; any error passed to the handler is
        // rethrown as KubernetesOperationException.
        final Integer execResult = PodExec.execInContainer(
                outputTargets.logTargets,
                true,
                Function.identity(),
                e1 -> {
                    throw new KubernetesOperationException(e1);
                },
                dbPod,
                "database-tasks",
                podCommand);

        // A null exit code counts as success; only a known non-zero code fails the query.
        if (execResult != null && execResult != 0) {
            throw new KubernetesOperationException("Exit code: " + execResult);
        } else {
            return QueryResult.of(outputTargets.outputFilePath);
        }

    }

    private static String[] buildPodCommand(QuerySpec querySpec, String queryFile) {
        // env sets PGOPTIONS and PGAPPNAME inside the container, so the script runs with the same
        // search path and application name that the local path puts in the process environment.
        final ArrayList<String> command = new ArrayList<>(Arrays.asList(
                "env",
                format("PGOPTIONS=--search_path=%s", querySpec.searchPath),
                format("PGAPPNAME=%s", querySpec.appName),
                "/opt/gradle/scripts/psql.sh", "-f", queryFile));

        // The QuerySpec arguments go after -f and the file, in QuerySpec order.
        command.addAll(querySpec.psqlArgs);

        return command.toArray(new String[0]);
    }

}
