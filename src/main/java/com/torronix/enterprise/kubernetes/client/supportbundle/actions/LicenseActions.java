/*
 * Asks the licence service for the installed licence and emits either license.txt with its details
 * or license-error.txt with the reason.
 */
package com.torronix.enterprise.kubernetes.client.supportbundle.actions;

import com.torronix.enterprise.kubernetes.client.enterpriseapp.EnterpriseAppLicenseService;
import com.torronix.enterprise.kubernetes.client.support.Output;
import com.torronix.enterprise.kubernetes.client.support.PrintOutput;
import com.torronix.enterprise.kubernetes.client.support2.ActionGroup;
import com.torronix.enterprise.kubernetes.client.support2.ActionSupplier;

import io.fabric8.kubernetes.client.KubernetesClient;

import java.util.stream.Stream;

/**
 * The details of the licence installed in the app pod, or why they could not be read.
 */
public class LicenseActions implements ActionSupplier {

    private final KubernetesClient client;
    private final String namespace;
    private final EnterpriseAppLicenseService licenseService;

    public LicenseActions(KubernetesClient client, String namespace, EnterpriseAppLicenseService licenseService) {
        this.client = client;
        this.namespace = namespace;
        this.licenseService = licenseService;
    }

    @Override
    public Stream<Output> getActions() {
        // generateLicense runs as soon as getActions is called. Its result folds to exactly one
        // entry: license.txt with the details printed without a trailing newline, or
        // license-error.txt naming the namespace and the failure. A RuntimeException thrown by the
        // call itself also ends up in license-error.txt, through withErrorHandling.
        return ActionGroup.withErrorHandling("license-error.txt", () -> licenseService.generateLicense().fold(
            details -> Stream.of(new PrintOutput("license.txt", out -> out.print(details))),
            failure -> Stream.of(new PrintOutput("license-error.txt", out -> out.println("Could not read the licence in namespace '" + namespace + "':\n" + failure)))));
    }
}
