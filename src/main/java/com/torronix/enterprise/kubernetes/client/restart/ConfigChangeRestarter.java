/*
 * Contract for restarting the deployments that opted in to restarts on configuration change.
 */
package com.torronix.enterprise.kubernetes.client.restart;

public interface ConfigChangeRestarter {
    void restartDeployments();
}
