/*
 * Wires the support bundle code into Guice. It installs the Kubernetes, ratpack, license,
 * enterprise app and background processor modules, then binds the generator interface to the
 * Kubernetes implementation.
 */
package com.torronix.enterprise.kubernetes.client.supportbundle;

import com.torronix.enterprise.kubernetes.client.KubernetesModule;
import com.torronix.enterprise.kubernetes.client.backgroundprocessor.BackgroundProcessorModule;
import com.torronix.enterprise.kubernetes.client.enterpriseapp.EnterpriseAppModule;
import com.torronix.enterprise.license.LicenseModule;
import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.inject.RatpackModule;

public final class SupportBundleModule extends GuiceModule {
    @Override
    protected void configure() {
        install(new KubernetesModule());
        install(new RatpackModule());
        install(new LicenseModule());
        install(new EnterpriseAppModule());
        install(new BackgroundProcessorModule());

        // Guice builds the generator through its @Inject constructor, so the configuration, client
        // and services come from the installed modules.
        bind(SupportBundleGenerator.class)
            .to(KubernetesSupportBundleGenerator.class);
    }
}
