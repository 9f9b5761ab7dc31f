/*
 * Guice wiring that installs the Kubernetes and Ratpack modules and binds ConfigChangeRestarter to
 * DefaultRestarter, a singleton.
 */
package com.torronix.enterprise.kubernetes.client.restart;

import com.torronix.enterprise.kubernetes.client.KubernetesModule;
import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.integration.RatpackModule;

public final class RestartModule extends GuiceModule {
    @Override
    protected void configure() {
        install(new KubernetesModule());
        install(new RatpackModule());
        bind(ConfigChangeRestarter.class).to(DefaultRestarter.class);
    }
}
