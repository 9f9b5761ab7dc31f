/*
 * Builds fabric8 Kubernetes clients from optional command-line options and connects them to the
 * namespace that holds the installation. buildConfig starts from auto-configuration for the chosen
 * context, or from a default builder when no options were given. It applies the explicit
 * overrides, then may rewrite a localhost master URL using a Docker default route taken from an
 * environment variable. connectClient either validates an explicit namespace or scans every
 * namespace for the marker config map and requires exactly one match. createClient skips both
 * checks.
 */
package com.torronix.enterprise.admincli;

import com.google.common.base.Strings;
import com.torronix.enterprise.cli.ConsoleIO;
import com.torronix.enterprise.kubernetes.client.g.UnableToListNamespacesException;
import com.torronix.enterprise.kubernetes.client.g.MultipleInstallationsException;
import com.torronix.enterprise.kubernetes.client.g.NoInstallationFoundException;
import com.torronix.enterprise.kubernetes.client.g.UnknownNamespaceException;
import com.torronix.enterprise.kubernetes.client.g.NotEnterpriseNamespaceException;
import com.torronix.enterprise.kubernetes.client.network.DockerHostResolver;
import com.torronix.nullability.Nullable;

import io.fabric8.kubernetes.api.model.Namespace;
import io.fabric8.kubernetes.client.Config;
import io.fabric8.kubernetes.client.ConfigBuilder;
import io.fabric8.kubernetes.client.KubernetesClient;
import io.fabric8.kubernetes.client.KubernetesClientBuilder;
import io.fabric8.kubernetes.client.KubernetesClientException;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

class KubernetesClientProvider {

    /**
     * Null means no cluster overrides were supplied, so buildConfig falls back to a plain
     * ConfigBuilder.
     */
    @Nullable
    private final KubeOptions kubernetesOptions;
    private final ConsoleIO console;

    KubernetesClientProvider(@Nullable KubeOptions kubernetesOptions, ConsoleIO console) {
        this.kubernetesOptions = kubernetesOptions;
        this.console = console;
    }

    /**
     * Use to simply create a client without trying to discover or check the namespace
     */
    KubernetesClient createClient() {
        return buildClient(buildConfig());
    }

    /**
     * Use to connect the to the k8s cluster
     * I.e. create a client, discover the namespace if necessary or
     * check that the namespace exists and is a proper GE namespace.
     */
    KubernetesClient connectClient() {
        final Config config = buildConfig();

        // A namespace already present in the config is validated rather than auto-detected.
        if (config.getNamespace() != null) {
            return connectToNamespace(config);
        } else {
            String namespace = detectNamespace(config);
            console.println(
                    "Found Gradle Enterprise installed in the '" + namespace + "' namespace.\n");
            // The namespace must be set before buildClient so the returned client defaults to it;
            // the client used for detection was already closed inside detectNamespace.
            config.setNamespace(namespace);
            return buildClient(config);
        }
    }

    private static KubernetesClient buildClient(Config config) {
        return new KubernetesClientBuilder().withConfig(config).build();
    }

    /**
     * Both checks run through the same client, which is then returned to the caller still open.
     */
    private static KubernetesClient connectToNamespace(Config config) {
        final String namespace = config.getNamespace();

        KubernetesClient client = buildClient(config);
        // check that the namespace exists
        if (client.namespaces().withName(namespace).get() == null) {
            throw new UnknownNamespaceException(namespace);
        }

        // verify that the namespace is a Gradle Enterprise one
        if (!hasGradleConfig(client, namespace))  {
            throw new NotEnterpriseNamespaceException(namespace);
        }

        return client;
    }

    @SuppressWarnings("deprecation")
    Config buildConfig() {
        final Config config;
        if (kubernetesOptions != null) {
            // The websocket timeout is in milliseconds, so 10000L is ten seconds.
            ConfigBuilder builder = new ConfigBuilder(Config.autoConfigure(kubernetesOptions.kubeContext))
                    .withWebsocketTimeout(10000L);
            if (kubernetesOptions.kubeNamespace != null) {
                builder.withNamespace(kubernetesOptions.kubeNamespace);
            }
            if (kubernetesOptions.kubeUrl != null) {
                builder.withMasterUrl(kubernetesOptions.kubeUrl);
            }
            if (kubernetesOptions.kubeToken != null) {
                builder.withOauthToken(kubernetesOptions.kubeToken);
            }
            // This can only switch trust on; leaving the flag off keeps whatever the
            // auto-configuration produced.
            if (kubernetesOptions.kubeTrustCerts) {
                builder.withTrustCerts(true);
            }
            config = builder.build();
        } else {
            config = new ConfigBuilder().build();
        }

        // The rewrite happens only when the environment variable is non-empty and the resolver
        // returns a URL; in that case certificate validation is also switched off.
        getDockerDefaultRoute()
                .flatMap(defaultRoute -> DockerHostResolver.rewriteLocalhostUrl(config.getMasterUrl(), defaultRoute))
                .ifPresent(rewrittenUrl -> {
                    config.setMasterUrl(rewrittenUrl);
                    config.setTrustCerts(true);
                });

        return config;
    }

    private static Optional<String> getDockerDefaultRoute() {
        // Strings.emptyToNull makes an empty variable behave exactly like an unset one.
        return Optional.ofNullable(Strings.emptyToNull(System.getenv("GE_ADMIN_CLI_DOCKER_DEFAULT_ROUTE")));
    }

    private static String detectNamespace(Config config) {
        // Try-with-resources closes this scanning client, so connectClient builds a fresh one once
        // the namespace is known.
        try (KubernetesClient client = buildClient(config)) {
            List<String> namespaces = listNamespaces(client).stream()
                    .map(n -> n.getMetadata().getName())
                    .filter(namespace -> hasGradleConfig(client, namespace))
                    .collect(Collectors.toList());

            if (namespaces.isEmpty()) {
                throw new NoInstallationFoundException();
            }
            // For example, two namespaces that both contain the marker config map give a size of
            // 2, and the method fails instead of picking one.
            if (namespaces.size() > 1) {
                throw new MultipleInstallationsException();
            }

            return namespaces.get(0);
        }
    }

    private static List<Namespace> listNamespaces(KubernetesClient client) {
        try {
            return client.namespaces().list().getItems();
        } catch (KubernetesClientException e) {
            // Any client error while listing is rewrapped, so callers see a single exception type
            // for this failure.
            throw new UnableToListNamespacesException(e);
        }
    }

    /**
     * Any exception, including a denied read, yields false, so a namespace that cannot be
     * inspected counts as having no installation.
     */
    private static boolean hasGradleConfig(KubernetesClient client, String namespace) {
        try {
            return client.configMaps()
                    .inNamespace(namespace)
                    .withName("gradle-env-vars-config")
                    .get() != null;
        } catch (Exception e) {
            return false;
        }
    }
}
