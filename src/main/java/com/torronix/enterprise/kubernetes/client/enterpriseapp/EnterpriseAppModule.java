/*
 * Guice module that installs the shared Kubernetes bindings and maps the enterprise app operations
 * interface to its implementation.
 */
package com.torronix.enterprise.kubernetes.client.enterpriseapp;

import com.torronix.enterprise.kubernetes.client.KubernetesModule;
import com.torronix.guice.GuiceModule;

public final class EnterpriseAppModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new KubernetesModule());
        bind(EnterpriseAppOperations.class).to(EnterpriseAppOperationsImpl.class);
    }

}
