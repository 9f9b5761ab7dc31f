/*
 * Base for admin CLI subcommands that work against a Kubernetes cluster: a subclass implements
 * runCommand and calls the protected factory methods to get service objects. Most factories share
 * the one KubernetesClient that getKubernetesClient opens on first use and keeps for the life of
 * the command object. Connection and stack-trace settings come from the root AdminCliMain object.
 * execute hands any Throwable from runCommand to ErrorReporter, which turns it into a
 * HandledException carrying a user-facing message.
 */
package com.torronix.enterprise.admincli;

import com.torronix.enterprise.cli.AbstractCommand;
import com.torronix.enterprise.cli.VersionProvider;
import com.torronix.enterprise.java.function.Unchecked;
import com.torronix.enterprise.kubernetes.client.backup.DatabaseBackupManager;
import com.torronix.enterprise.kubernetes.client.backup.DatabaseBackups;
import com.torronix.enterprise.kubernetes.client.database.PodQueryExecutor;
import com.torronix.enterprise.kubernetes.client.database.QueryExecutor;
import com.torronix.enterprise.kubernetes.client.enterpriseapp.EnterpriseAppLicenseService;
import com.torronix.enterprise.kubernetes.client.enterpriseapp.EnterpriseAppOperations;
import com.torronix.enterprise.kubernetes.client.enterpriseapp.EnterpriseAppOperationsImpl;
import com.torronix.enterprise.kubernetes.client.identity.DisableIdentityProvider;
import com.torronix.enterprise.kubernetes.client.identity.IdentityProviderDisabler;
import com.torronix.enterprise.kubernetes.client.i.AdminNotificationRunner;
import com.torronix.enterprise.kubernetes.client.i.AdminNotificationTester;
import com.torronix.enterprise.kubernetes.client.k.PodConnector;
import com.torronix.enterprise.kubernetes.client.prune.DefaultPruner;
import com.torronix.enterprise.kubernetes.client.prune.Pruner;
import com.torronix.enterprise.kubernetes.client.scale.DefaultScaler;
import com.torronix.enterprise.kubernetes.client.scale.WorkloadScaler;
import com.torronix.enterprise.kubernetes.client.supportbundle.KubernetesSupportBundleGenerator;
import com.torronix.enterprise.kubernetes.client.supportbundle.SupportBundleGenerator;
import com.torronix.nullability.Nullable;
import com.torronix.ratpack.appmeta.version.ApplicationIdentity;

import io.fabric8.kubernetes.client.KubernetesClient;

import java.net.URL;
import java.util.Objects;

import picocli.CommandLine;

/**
 * Picocli footer using %n line breaks and @|...|@ styling; it documents the --kube-* options,
 * which KubeOptions marks hidden, so they appear in help only through this text.
 */
@CommandLine.Command(footer = ""
    + "%n"
    + "@|bold Kubernetes cluster options:|@%n"
    + "      @|fg(yellow) --kube-ctx|@=<context>   The Kubernetes context name. Defaults to current context if one is selected.%n"
    + "      @|fg(yellow) --kube-ns|@=<namespace>  The namespace containing Gradle Enterprise.%n"
    + "      @|fg(yellow) --kube-url|@=<url>       The Kubernetes API URL for the cluster.%n"
    + "      @|fg(yellow) --kube-token|@=<token>   The OAuth token to use.%n"
    + "      @|fg(yellow) --kube-trust-certs|@     Ignore certificate validation errors."
)
public abstract class AdminCliCommand extends AbstractCommand {


    /**
     * Null until the first getKubernetesClient call, then reused by every factory that goes
     * through that method.
     */
    @Nullable
    private KubernetesClient kubernetesClient;

    protected DatabaseBackups createResourceClient() {
        return new DatabaseBackupManager(getKubernetesClient());
    }

    protected IdentityProviderDisabler createDeploymentClient() {
        return new DisableIdentityProvider(getKubernetesClient());
    }

    protected Pruner createConfigClient() {
        // Unlike the other factories, this takes a client from createClient() on a new
        // KubernetesClientProvider instead of the cached kubernetesClient.
        return new DefaultPruner(createClusterConnection().createClient());
    }

    protected SupportBundleGenerator createHealthChecker() {
        // Each call builds a fresh license service and pod connector, all sharing the cached
        // client.
        return new KubernetesSupportBundleGenerator(getKubernetesClient(), applicationIdentity(), createAdminDatabase(), createNamespaceClient());
    }

    protected DistributionDetector createDistributionDetector() {
        return new DistributionDetector(getKubernetesClient(), console.err());
    }

    protected QueryExecutor createInstallationSource() {
        return new PodQueryExecutor(getKubernetesClient(), applicationIdentity());
    }

    protected PodConnector createNamespaceClient() {
        return new PodConnector(getKubernetesClient());
    }

    protected EnterpriseAppOperations createDatabaseClient() {
        return new EnterpriseAppOperationsImpl(getKubernetesClient(), createNamespaceClient());
    }

    protected AdminNotificationRunner createPersistenceClient() {
        return new AdminNotificationTester(getKubernetesClient());
    }

    protected WorkloadScaler createPodLogClient() {
        return new DefaultScaler(getKubernetesClient());
    }

    protected EnterpriseAppLicenseService createAdminDatabase() {
        return new EnterpriseAppLicenseService(createDatabaseClient());
    }

    protected boolean showStacktrace() {
        // Reads the --stacktrace flag from the root command; requireNonNull throws
        // NullPointerException if commonOptions is unset.
        return Objects.requireNonNull(getCommandRoot().commonOptions).stacktrace;
    }

    protected abstract void runCommand();

    @Override
    protected void execute() throws Exception {
        try {
            runCommand();
        } catch (Throwable t) {
            // Catches Errors as well as exceptions. The URL supplier is lazy, so the cluster
            // config is built only if the reporter needs the server address. new URL throws the
            // checked MalformedURLException, which a plain Supplier cannot declare, hence
            // Unchecked.get.
            new ErrorReporter(console.err(), showStacktrace(), () -> Unchecked.get(() -> new URL(createClusterConnection().buildConfig().getMasterUrl()))).report(t);
        }
    }

    private AdminCliMain getCommandRoot() {
        // A root user object that is not AdminCliMain fails here with ClassCastException.
        return (AdminCliMain) spec.root().userObject();
    }

    private KubernetesClient getKubernetesClient() {
        // Connects only on first use, so a command that never touches the cluster never opens a
        // connection.
        if (kubernetesClient == null) {
            kubernetesClient = createClusterConnection().connectClient();
        }

        return kubernetesClient;
    }

    private KubernetesClientProvider createClusterConnection() {
        // A new provider on every call, built from the root command's kube options and console.
        return new KubernetesClientProvider(getCommandRoot().kubeOptions, console);
    }

    private static ApplicationIdentity applicationIdentity() {
        // Falls back to "unknown" when VersionProvider throws, including when index 0 is out of
        // bounds for an empty array.
        String version = "unknown";
        try {
            version = new VersionProvider().getVersion()[0];
        } catch (Exception ignore) {}
        return new ApplicationIdentity("enterprise-admin-cli", version);
    }

}
