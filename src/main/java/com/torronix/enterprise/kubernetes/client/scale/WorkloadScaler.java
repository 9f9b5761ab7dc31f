/*
 * Operations that scale the application's workloads up, scale them to zero, or restart them.
 */
package com.torronix.enterprise.kubernetes.client.scale;

public interface WorkloadScaler {
    void scaleUp();
    void scaleToZero();
    void restartAll();
}
