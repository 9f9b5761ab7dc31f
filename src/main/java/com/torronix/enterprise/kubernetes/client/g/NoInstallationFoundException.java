/*
 * Fixed-message error saying that no namespace was given and that none holding a Gradle Enterprise
 * installation was detected.
 */
package com.torronix.enterprise.kubernetes.client.g;

public final class NoInstallationFoundException extends ClusterException {
    public NoInstallationFoundException() {
        super("No namespace specified and no namespace containing a Gradle Enterprise installation could be detected.");
    }
}
