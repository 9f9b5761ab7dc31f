/*
 * Carries the settings for one support bundle generation run: how it was started, the application
 * distribution if known, whether it runs on a standalone host, the progress log, the HTTP
 * executor, an optional debug directory and a log-fetch time limit. The context owns the HTTP
 * executor and closes it in close. It should therefore be closed only after every action that uses
 * the executor has run.
 */
package com.torronix.enterprise.kubernetes.client.supportbundle;

import com.torronix.ratpack.appmeta.distribution.ApplicationDistribution;

import java.nio.file.Path;
import java.time.Duration;
import java.util.Optional;

public class SupportBundleContext implements AutoCloseable {

    private final GenerationMethod generationMethod;
    private final Optional<ApplicationDistribution> appDistribution;
    private final boolean runningOnStandaloneHost;
    private final SupportBundleLog supportBundleLog;
    private final HttpExecutor httpClient;
    private final Optional<Path> debugFilesDirectory;
    private final Duration fetchLogsMaxTime;

    public SupportBundleContext(
        GenerationMethod generationMethod,
        Optional<ApplicationDistribution> appDistribution,
        boolean runningOnStandaloneInstallationHost,
        SupportBundleLog supportBundleGenerationLog,
        HttpExecutor httpClient,
        Optional<Path> debugFilesDirectory,
        Duration fetchLogsMaxTime) {
        this.generationMethod = generationMethod;
        this.appDistribution = appDistribution;
        this.runningOnStandaloneHost = runningOnStandaloneInstallationHost;
        this.supportBundleLog = supportBundleGenerationLog;
        this.httpClient = httpClient;
        this.debugFilesDirectory = debugFilesDirectory;
        this.fetchLogsMaxTime = fetchLogsMaxTime;
    }

    public GenerationMethod getGenerationMethod() {
        return generationMethod;
    }

    public Optional<ApplicationDistribution> getAppDistribution() {
        return appDistribution;
    }

    public HttpExecutor getHttpClient() {
        return httpClient;
    }

    public SupportBundleLog getSupportBundleLog() {
        return supportBundleLog;
    }

    /**
     * Package-private, so only code in this package reads the debug directory.
     */
    Optional<Path> getDebugFilesDirectory() {
        return debugFilesDirectory;
    }

    /**
     * True only when all three checks pass. For example, HelmStandalone with ADMIN_CLI_JAR on a
     * standalone host gives true. The same with ADMIN_CLI_CONTAINER, with runningOnStandaloneHost
     * false, or with no distribution gives false.
     */
    boolean isHelmStandaloneInstallation() {
        return appDistribution
            .filter(ApplicationDistribution.HelmStandalone::equals)
            .filter(ignored -> generationMethod.equals(GenerationMethod.ADMIN_CLI_JAR))
            .filter(ignored -> runningOnStandaloneHost)
            .isPresent();
    }

    @Override
    public void close() {
        // Closing the context also closes the shared executor, so later execute calls on it are
        // not expected to work.
        httpClient.close();
    }

    public Duration getFetchLogsMaxTime() {
        return fetchLogsMaxTime;
    }
}
