/*
 * Temporarily disables the default identity provider by running a shell command inside an
 * enterprise app pod.
 */
package com.torronix.enterprise.kubernetes.client.identity;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.enterprise.kubernetes.client.BaseKubernetesOperations;
import com.torronix.enterprise.kubernetes.client.KubernetesConfiguration;
import com.torronix.enterprise.kubernetes.client.LabelSelectors;
import com.torronix.enterprise.kubernetes.client.g.MissingPodException;

import io.fabric8.kubernetes.client.KubernetesClient;

import java.io.OutputStream;

@Singleton
public class DisableIdentityProvider
    extends BaseKubernetesOperations
    implements IdentityProviderDisabler {

    /**
     * Reads a token from the file named by GEAPP_LOCAL_TOKEN__TOKEN_PATH and sends it in an
     * X-Local-Token header, in a POST to a local service on port 8086 inside the pod. --silent
     * --show-error hides curl's progress output but keeps its errors.
     */
    private static final String disableCommand = "read -r CURRENT_TOKEN < \"$GEAPP_LOCAL_TOKEN__TOKEN_PATH\"; " +
    "curl --request POST " +
        "-H \"X-Local-Token: $CURRENT_TOKEN\" " +
        "--silent --show-error http://localhost:8086/default-identity-provider/disable-temporarily";

    public DisableIdentityProvider(KubernetesClient client) {
        super(client);
    }

    @Inject
    public DisableIdentityProvider(KubernetesConfiguration config, KubernetesClient client) {
        super(config, client);
    }

    /**
     * Throws MissingPodException, naming the namespace, when no enterprise app pod is found;
     * otherwise returns execInPod's result.
     */
    @Override
    public int run(OutputStream out, OutputStream err) {
        return
            execInPod(findPod(LabelSelectors.Component.ENTERPRISE_APP)
                .orElseThrow(() -> new MissingPodException(configuration.getNamespace())),
                disableCommand, out, err);
    }
}
