/*
 * Background processor pod operations plus a check that its Deployment exists.
 */
package com.torronix.enterprise.kubernetes.client.backgroundprocessor;

import com.torronix.enterprise.kubernetes.client.pods.PodOperations;

public interface BackgroundProcessorOperations extends PodOperations {

    boolean isDeployed();

}
