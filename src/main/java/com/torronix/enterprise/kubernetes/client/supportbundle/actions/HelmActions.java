/*
 * Emits one YAML summary file for every Helm release secret in the client's own namespace.
 * getActions lists the secrets under withErrorHandling. releaseOutput waits until the file is
 * written before decoding the secret into a HelmRelease.
 */
package com.torronix.enterprise.kubernetes.client.supportbundle.actions;

import com.torronix.enterprise.kubernetes.client.h.HelmRelease;
import com.torronix.enterprise.kubernetes.client.k.PodConnector;
import com.torronix.enterprise.kubernetes.client.support.Output;
import com.torronix.enterprise.kubernetes.client.support.YamlValuesOutput;
import com.torronix.enterprise.kubernetes.client.support2.ActionGroup;
import com.torronix.enterprise.kubernetes.client.support2.ActionSupplier;
import com.torronix.enterprise.kubernetes.client.supportbundle.HttpExecutor;

import io.fabric8.kubernetes.api.model.Secret;
import io.fabric8.kubernetes.client.KubernetesClient;

import java.util.stream.Stream;

/**
 * The Helm releases of the client's namespace: for each release secret its revision and the
 * distribution its chart installs. The release values are left out, as they may hold secrets.
 */
public class HelmActions implements ActionSupplier {

    private final KubernetesClient client;
    private final PodConnector podRequestOperations;
    private final HttpExecutor httpClient;

    public HelmActions(KubernetesClient client, PodConnector podRequestOperations, HttpExecutor httpClient) {
        this.client = client;
        this.podRequestOperations = podRequestOperations;
        this.httpClient = httpClient;
    }

    @Override
    public Stream<Output> getActions() {
        // Uses the client's own namespace, not a configured one. The server-side field selector
        // asks for release secrets, and the filter re-checks the type on the client, so only those
        // secrets reach releaseOutput. A failed list becomes helm-error.txt.
        return ActionGroup.withErrorHandling("helm-error.txt", () -> client.secrets()
            .inNamespace(client.getNamespace())
            .withField("type", "helm.sh/release.v1")
            .list()
            .getItems()
            .stream()
            .filter(secret -> "helm.sh/release.v1".equals(secret.getType()))
            .map(HelmActions::releaseOutput));
    }

    /**
     * The output path is helm/<secret name>.yaml, so each release secret, one per revision, gets
     * its own file.
     */
    private static Output releaseOutput(Secret secret) {
        return new YamlValuesOutput("helm/" + secret.getMetadata().getName() + ".yaml", yaml -> {
            // Decoding runs inside the writer, when the file is written. A secret that cannot be
            // decoded fails only its own file, outside the listing covered by withErrorHandling.
            HelmRelease release = HelmRelease.fromSecret(secret);
            YamlValuesOutput.writeField(yaml, "secret", secret.getMetadata().getName());
            YamlValuesOutput.writeField(yaml, "revision", release.getVersion());
            YamlValuesOutput.writeField(yaml, "distribution", release.distribution());
            // Records whether HelmRelease reports the chart as the enterprise one.
            YamlValuesOutput.writeField(yaml, "enterpriseChart", release.isEnterprise());
        });
    }
}
