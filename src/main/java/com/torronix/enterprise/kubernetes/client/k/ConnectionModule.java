/*
 * Guice module that installs the Kubernetes bindings and binds PodConnector so that it can be
 * injected.
 */
package com.torronix.enterprise.kubernetes.client.k;

import com.torronix.enterprise.kubernetes.client.KubernetesModule;
import com.torronix.guice.GuiceModule;

public final class ConnectionModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new KubernetesModule());
        bind(PodConnector.class);
    }

}
