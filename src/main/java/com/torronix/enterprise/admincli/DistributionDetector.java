/*
 * Works out which distribution a cluster installation uses, trying Helm release secrets first and
 * the enterprise-app pod's environment second. Each cluster call and parse runs inside attempt,
 * which turns any Throwable into an empty Optional, so a failure on one path falls through to the
 * next. Each failed step appends a line to the shared warnings buffer. detect resets the buffer on
 * every call and prints it only when both paths come up empty, so warnings from a failed Helm path
 * stay silent if the pod path succeeds.
 */
package com.torronix.enterprise.admincli;

import com.torronix.enterprise.kubernetes.client.LabelSelectors;
import com.torronix.enterprise.kubernetes.client.h.HelmRelease;
import com.torronix.ratpack.appmeta.distribution.ApplicationDistribution;

import io.fabric8.kubernetes.api.model.EnvVar;
import io.fabric8.kubernetes.api.model.Pod;
import io.fabric8.kubernetes.api.model.Secret;
import io.fabric8.kubernetes.client.KubernetesClient;

import java.io.PrintStream;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

public class DistributionDetector {

    private final KubernetesClient kubernetesClient;
    private final PrintStream errorStream;

    /**
     * Reset at the start of each detect call and appended to by each failed step.
     */
    private StringBuilder warnings = new StringBuilder();

    DistributionDetector(KubernetesClient kubernetesClient, PrintStream errorStream) {
        this.kubernetesClient = kubernetesClient;
        this.errorStream = errorStream;
    }

    /**
     * Catches Throwable, not just Exception, so even an Error from a step counts as "not found".
     */
    private static <T> Optional<T> attempt(Supplier<Optional<T>> function) {
        try {
            return function.get();
        } catch (Throwable ignored) {
            return Optional.empty();
        }
    }

    public Optional<ApplicationDistribution> detect() {
        this.warnings = new StringBuilder();
        // The pod path runs only when the Helm path returns empty. Example: secrets can't be
        // listed and no pod matches, so four lines are printed: the listing warning, the Helm
        // warning, the pod warning and this general one.
        return attempt(() -> this.detectFromHelmSecrets().or(this::detectFromEnterprisePod))
                .or(() -> {
                    warnings.append("Warning: Unable to determine whether Gradle Enterprise installation uses the standalone distribution or Kubernetes distribution.\n"
                            + "         The generated support-bundle may be incomplete.\n");
                    errorStream.print(warnings);
                    return Optional.empty();
                });
    }

    private Optional<ApplicationDistribution> detectFromHelmSecrets() {
        Optional<List<Secret>> helmSecrets = attempt(this::listHelmSecrets);
        // A secret that fails to parse is skipped on its own instead of failing the whole list;
        // among enterprise releases, the one with the greatest getVersion supplies the
        // distribution.
        return attempt(() -> helmSecrets.flatMap(secrets -> secrets.stream()
                .map(s -> attempt(() ->Optional.of(HelmRelease.fromSecret(s))))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .filter(HelmRelease::isEnterprise)
                .max(Comparator.comparing(HelmRelease::getVersion))
                .map(HelmRelease::distribution)))
                .or(() -> {
                    warnings.append("Warning: Couldn't determine Gradle Enterprise distribution from Helm release secret.\n");
                    return Optional.empty();
                });
    }

    private Optional<List<Secret>> listHelmSecrets() {
        // Lists only secrets whose type field is helm.sh/release.v1, in the client's configured
        // namespace.
        return attempt(() -> Optional.of(kubernetesClient.secrets()
                .inNamespace(kubernetesClient.getConfiguration().getNamespace())
                .withField("type", "helm.sh/release.v1")
                .list()
                .getItems()))
                .or(() -> {
                    warnings.append("Warning: Couldn't list secrets in order to determine Gradle Enterprise distribution from Helm release secret.\n");
                    return Optional.empty();
                });
    }

    private Optional<ApplicationDistribution> detectFromEnterprisePod() {
        // The outer Optional is empty only when listing pods threw; the inner one is empty when no
        // pod carries the enterprise-app label. Only the first matching pod is examined.
        Optional<Optional<Pod>> appPod = attempt(() -> Optional.of(kubernetesClient.pods()
                .inNamespace(kubernetesClient.getConfiguration().getNamespace())
                .withLabelSelector(LabelSelectors.appLabel(LabelSelectors.Component.ENTERPRISE_APP))
                .list()
                .getItems().stream()
                .findFirst()));
        // An empty inner Optional takes the else branch, where both env lookups return empty and
        // the pod-level warning is added.
        if (appPod.isEmpty()) {
            warnings.append("Warning: Couldn't get enterprise-app pod for determining Gradle Enterprise distribution.\n");
            return Optional.empty();
        } else {
            // The init container's env var is preferred, and the app container's is the fallback.
            Optional<ApplicationDistribution> distribution = distributionFromInitContainerEnv(appPod.get())
                    .or(() -> distributionFromContainerEnv(appPod.get()));
            return distribution.or(() -> {
                        warnings.append("Warning: Couldn't determine Gradle Enterprise distribution from enterprise-app pod.\n");
                        return Optional.empty();
                    });
        }
    }

    private static Optional<ApplicationDistribution> distributionFromContainerEnv(Optional<Pod> appPod) {
        // Reads only the first container with the name and the first matching env var; a null
        // value ends as empty because Optional.map drops null, and a forValue failure is absorbed
        // by attempt.
        return attempt(() -> appPod.flatMap(pod -> pod.getSpec().getContainers().stream()
                .filter(c -> c.getName().equals("gradle-enterprise-app"))
                .findFirst()
                .flatMap(container -> container.getEnv().stream()
                        .filter(var -> var.getName().equals("GEAPP_APP_DISTRIBUTION__DISTRIBUTION"))
                        .findFirst()
                        .map(EnvVar::getValue))
                .map(ApplicationDistribution::forValue)));
    }

    private static Optional<ApplicationDistribution> distributionFromInitContainerEnv(Optional<Pod> appPod) {
        return attempt(() -> appPod.flatMap(pod -> pod.getSpec().getInitContainers().stream()
                .filter(c -> c.getName().equals("config-initializer"))
                .findFirst()
                .flatMap(container -> container.getEnv().stream()
                        .filter(var -> var.getName().equals("GE_CONFIG__APP_DISTRIBUTION"))
                        .findFirst()
                        .map(EnvVar::getValue))
                .map(ApplicationDistribution::forValue)));
    }
}
