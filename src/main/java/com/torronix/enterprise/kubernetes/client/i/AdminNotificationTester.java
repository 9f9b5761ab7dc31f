/*
 * Starts the application's admin notification test from inside the running enterprise app pod. It
 * finds a pod by the app label and runs a shell command there. The command reads a local token
 * from the file named by an environment variable and sends that token as a header to an endpoint
 * on localhost port 8086. The status of that exec is returned.
 */
package com.torronix.enterprise.kubernetes.client.i;

import com.google.inject.Inject;
import com.torronix.enterprise.kubernetes.client.KubernetesConfiguration;
import com.torronix.enterprise.kubernetes.client.BaseKubernetesOperations;
import com.torronix.enterprise.kubernetes.client.LabelSelectors;
import com.torronix.enterprise.kubernetes.client.g.MissingPodException;

import io.fabric8.kubernetes.api.model.Pod;
import io.fabric8.kubernetes.client.KubernetesClient;

import java.io.OutputStream;

public class AdminNotificationTester extends BaseKubernetesOperations implements AdminNotificationRunner {

    private static final String ADMIN_NOTIFICATION_COMMAND = "read -r CURRENT_TOKEN < \"$GEAPP_LOCAL_TOKEN__TOKEN_PATH\"; curl -s -H \"X-Local-Token: $CURRENT_TOKEN\" http://localhost:8086/info/secure/admin-notification-test";

    public AdminNotificationTester(KubernetesClient k8s) {
        super(k8s);
    }

    @Inject
    public AdminNotificationTester(KubernetesConfiguration kubeConfig, KubernetesClient k8s) {
        super(kubeConfig, k8s);
    }

    @Override
    public int run(OutputStream out, OutputStream err) {
        // If no pod carries the label, MissingPodException names the configured namespace.
        Pod pod = findPod(LabelSelectors.Labels.ENTERPRISE_APP).orElseThrow(() -> new MissingPodException(configuration.getNamespace()));
        return execInPod(pod, ADMIN_NOTIFICATION_COMMAND, out, err);
    }
}
