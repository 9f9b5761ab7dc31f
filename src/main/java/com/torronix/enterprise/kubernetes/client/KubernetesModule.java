/*
 * Supplies one Kubernetes client and one KubernetesConfiguration per injector through @Provides
 * methods, and the configuration is derived from that same client. Equality goes by type alone, so
 * repeated installs collapse into one.
 */
package com.torronix.enterprise.kubernetes.client;

import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.torronix.guice.GuiceModule;

import io.fabric8.kubernetes.client.KubernetesClient;
import io.fabric8.kubernetes.client.KubernetesClientBuilder;

/**
 * The Kubernetes client of the server side, configured from its environment (in a pod: the
 * service account), and the configuration read from it. Installed by several modules, so all
 * instances are equal.
 */
public final class KubernetesModule extends GuiceModule {

    @Override
    protected void configure() {
    }

    @Provides
    @Singleton
    KubernetesClient kubernetesClient() {
        return new KubernetesClientBuilder().build();
    }

    @Provides
    @Singleton
    KubernetesConfiguration kubernetesConfiguration(KubernetesClient client) {
        return KubernetesConfiguration.forClient(client);
    }

    /**
     * Any two instances are equal and share a class-based hash. Guice therefore skips a repeated
     * install instead of failing on duplicate provider bindings.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof KubernetesModule;
    }

    @Override
    public int hashCode() {
        return KubernetesModule.class.hashCode();
    }
}
