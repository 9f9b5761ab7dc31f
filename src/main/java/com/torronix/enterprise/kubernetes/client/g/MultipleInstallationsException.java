/*
 * Fixed-message error saying that several namespaces each seem to hold a Gradle Enterprise
 * installation.
 */
package com.torronix.enterprise.kubernetes.client.g;

public final class MultipleInstallationsException extends ClusterException {
    public MultipleInstallationsException() {
        super("Multiple namespaces containing a Gradle Enterprise installation were detected.");
    }
}
