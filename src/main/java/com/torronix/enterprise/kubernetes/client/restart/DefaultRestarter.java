/*
 * Triggers rolling restarts of the application's deployments that carry the
 * restart-on-config-change label set to true. restartDeployments lists the matching deployments in
 * the configured namespace, then edits each one by name. Each edit stamps the pod template with a
 * restartedAt annotation taken from the injected clock. Changing the pod template is what makes
 * Kubernetes roll out new pods, as kubectl rollout restart does.
 */
package com.torronix.enterprise.kubernetes.client.restart;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.enterprise.kubernetes.client.KubernetesConfiguration;
import com.torronix.enterprise.kubernetes.client.LabelSelectors;

import io.fabric8.kubernetes.api.model.HasMetadata;
import io.fabric8.kubernetes.api.model.KubernetesResourceList;
import io.fabric8.kubernetes.api.model.apps.Deployment;
import io.fabric8.kubernetes.api.model.apps.DeploymentBuilder;
import io.fabric8.kubernetes.client.KubernetesClient;
import io.fabric8.kubernetes.client.dsl.MixedOperation;
import io.fabric8.kubernetes.client.dsl.RollableScalableResource;

import java.time.Clock;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class DefaultRestarter implements ConfigChangeRestarter {
    private static final Logger LOG = LoggerFactory.getLogger(DefaultRestarter.class);
    private final KubernetesConfiguration configuration;
    private final KubernetesClient client;
    /**
     * Injected so the annotation timestamp can be controlled; each restart reads a fresh instant
     * from it.
     */
    private final Clock clock;

    @Inject
    DefaultRestarter(Clock clock, KubernetesConfiguration configuration, KubernetesClient client) {
        this.clock = clock;
        this.configuration = configuration;
        this.client = client;
    }

    @Override
    public void restartDeployments() {
        restartEach(() -> client.apps().deployments(), this::restartDeployment);
    }

    private <T extends HasMetadata, L extends KubernetesResourceList<T>> void restartEach(
            Supplier<MixedOperation<T, L, RollableScalableResource<T>>> resources, Consumer<T> rollingConsumer) {
        // Only deployments that match the application selector and whose label value is exactly
        // the string true are passed on. An empty list restarts nothing.
        resources.get()
                .inNamespace(configuration.getNamespace())
                .withLabelSelector(LabelSelectors.applicationSelector())
                .withLabel("torronix.com/restart-on-config-change", "true")
                .list()
                .getItems()
                .forEach(rollingConsumer);
    }

    private void restartDeployment(Deployment deployment) {
        String name = deployment.getMetadata().getName();
        LOG.info("Cycling deployment set {}", name);
        // The edit is addressed by name rather than reusing the listed object, so it applies to
        // the deployment's current state. A new timestamp each time changes the template even when
        // an earlier restart already set the annotation.
        client.apps().deployments()
                .inNamespace(configuration.getNamespace())
                .withName(name)
                .edit(DeploymentBuilder.class, builder ->
                        builder.editSpec()
                                .editTemplate()
                                .editMetadata()
                                .addToAnnotations("kubectl.kubernetes.io/restartedAt", clock.instant().atZone(ZoneOffset.UTC).format(DateTimeFormatter.ISO_ZONED_DATE_TIME))
                                .endMetadata()
                                .endTemplate()
                                .endSpec());
    }
}
