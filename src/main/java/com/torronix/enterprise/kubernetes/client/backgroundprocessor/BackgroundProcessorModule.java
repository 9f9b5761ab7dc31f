/*
 * Guice module that installs the shared Kubernetes bindings and maps the background processor
 * operations interface to its pod-based implementation.
 */
package com.torronix.enterprise.kubernetes.client.backgroundprocessor;

import com.torronix.enterprise.kubernetes.client.KubernetesModule;
import com.torronix.guice.GuiceModule;

public class BackgroundProcessorModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new KubernetesModule());
        bind(BackgroundProcessorOperations.class).to(BackgroundProcessorOperationsImpl.class);
    }

}
