/*
 * Contract for a step that writes its output to two streams and returns an exit code.
 */
package com.torronix.enterprise.kubernetes.client.identity;

import java.io.OutputStream;

public interface IdentityProviderDisabler {
    /**
     * Returns an exit code; command output goes to out and err.
     */
    int run(OutputStream out, OutputStream err);
}
