/*
 * Assembles the ordered list of outputs that form a support bundle for the configured Kubernetes
 * namespace. generate gathers actions from several action suppliers into one builder, and some
 * suppliers are included only for particular distributions or installations. It then appends a
 * Loki log export and a metadata file, and returns the built bundle. The HTTP executor, log, debug
 * directory and log-fetch time limit all come from the SupportBundleContext passed in, so every
 * action of one run shares them.
 */
package com.torronix.enterprise.kubernetes.client.supportbundle;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.enterprise.kubernetes.client.BaseKubernetesOperations;
import com.torronix.enterprise.kubernetes.client.KubernetesConfiguration;
import com.torronix.enterprise.kubernetes.client.enterpriseapp.EnterpriseAppLicenseService;
import com.torronix.enterprise.kubernetes.client.k.PodConnector;
import com.torronix.enterprise.kubernetes.client.support2.ActionSupplier;
import com.torronix.enterprise.kubernetes.client.supportbundle.actions.ClusterActions;
import com.torronix.enterprise.kubernetes.client.supportbundle.actions.ConfigMapActions;
import com.torronix.enterprise.kubernetes.client.supportbundle.actions.HelmActions;
import com.torronix.enterprise.kubernetes.client.supportbundle.actions.LicenseActions;
import com.torronix.enterprise.kubernetes.client.supportbundle.actions.PodActions;
import com.torronix.enterprise.kubernetes.client.support2.StatefulSetActions;
import com.torronix.enterprise.kubernetes.client.support.GenerationInfoOutput;
import com.torronix.enterprise.kubernetes.client.supportbundle.outputs.LokiExportOutput;
import com.torronix.ratpack.appmeta.distribution.ApplicationDistribution;
import com.torronix.ratpack.appmeta.version.ApplicationIdentity;

import io.fabric8.kubernetes.client.KubernetesClient;

import java.time.Clock;
import java.time.Instant;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * There is one instance per injector. The fields are set once in a constructor, and everything
 * specific to a run arrives through the context argument of generate.
 */
@Singleton
public class KubernetesSupportBundleGenerator extends BaseKubernetesOperations implements SupportBundleGenerator {

    private final ApplicationIdentity applicationIdentity;
    private final EnterpriseAppLicenseService licenseDetailsExtractor;
    private final PodConnector podRequestOperations;

    /**
     * Builds the generator without passing a configuration. generate still reads
     * configuration.getNamespace(), so that must give a non-null namespace for either constructor.
     */
    public KubernetesSupportBundleGenerator(
        KubernetesClient client,
        ApplicationIdentity appId,
        EnterpriseAppLicenseService licenseDetailsExtractor,
        PodConnector podRequestOperations
    ) {
        super(client);
        this.applicationIdentity = appId;
        this.licenseDetailsExtractor = licenseDetailsExtractor;
        this.podRequestOperations = podRequestOperations;
    }

    @Inject
    public KubernetesSupportBundleGenerator(
        KubernetesConfiguration configuration,
        KubernetesClient client,
        ApplicationIdentity appId,
        EnterpriseAppLicenseService licenseDetailsExtractor,
        PodConnector podRequestOperations
    ) {
        super(configuration, client);
        this.applicationIdentity = appId;
        this.licenseDetailsExtractor = licenseDetailsExtractor;
        this.podRequestOperations = podRequestOperations;
    }

    @Override
    public SupportBundle generate(SupportBundleContext context) {
        SupportBundleActions.SupportBundleActionsBuilder b = SupportBundleActions.builder();
        // The time is taken before any action is built, and it is stamped into the metadata file
        // added at the end.
        Instant timestamp = Instant.now();

        Optional<ApplicationDistribution> appDistribution = context.getAppDistribution();

        // Stops with a NullPointerException before any action is created when no namespace is
        // configured.
        String kubernetesNamespace = Objects.requireNonNull(configuration.getNamespace());

        // Supplier order sets entry order in the bundle, and each supplier's actions are flattened
        // in turn. Helm actions are added whenever the distribution is HelmStandalone. Cluster
        // actions additionally need isHelmStandaloneInstallation. For example, HelmStandalone with
        // method UI gets Helm actions but an empty cluster supplier, while an absent distribution
        // gets empty suppliers for both.
        Stream.<ActionSupplier>of(
                new LicenseActions(
                    kubernetesClient,
                    kubernetesNamespace,
                    licenseDetailsExtractor
                ),
                new PodActions(kubernetesClient, kubernetesNamespace, podRequestOperations, context.getHttpClient()),
                new StatefulSetActions(kubernetesClient, kubernetesNamespace, podRequestOperations, context.getHttpClient()),
                new ConfigMapActions(kubernetesClient, kubernetesNamespace),
                appDistribution
                    .filter(distribution -> distribution.equals(ApplicationDistribution.HelmStandalone))
                    .<ActionSupplier>map(distribution -> new HelmActions(kubernetesClient, podRequestOperations, context.getHttpClient()))
                    .orElseGet(ActionSupplier::empty),
                appDistribution
                    .filter(distribution -> context.isHelmStandaloneInstallation())
                    .<ActionSupplier>map(distribution -> new ClusterActions(kubernetesClient.getMasterUrl()))
                    .orElseGet(ActionSupplier::empty)
            )
            .flatMap(ActionSupplier::getActions)
            .forEach(b::addAction);

        // The Loki export always follows the supplier actions. It uses a new PodConnector built
        // from the client and configuration, not the injected podRequestOperations.
        b.addAction(new LokiExportOutput(
            "loki-export.json",
            new PodConnector(kubernetesClient, configuration),
            context.getSupportBundleLog(),
            context.getHttpClient(),
            context.getDebugFilesDirectory(),
            context.getFetchLogsMaxTime(),
            Clock.systemUTC()
        ));

        // The metadata file is added last and records the namespace and the timestamp taken when
        // generate started.
        b.addAction(new GenerationInfoOutput(
            "support-bundle-metadata.yaml",
            context,
            applicationIdentity,
            kubernetesNamespace,
            timestamp
        ));

        // The cleanup list of the result is empty, because generate only ever adds actions.
        return b.build();
    }
}
