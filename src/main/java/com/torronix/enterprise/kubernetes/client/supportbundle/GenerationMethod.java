/*
 * Lists the three values a support bundle context can record as its generation method.
 */
package com.torronix.enterprise.kubernetes.client.supportbundle;

public enum GenerationMethod {
    ADMIN_CLI_JAR,
    ADMIN_CLI_CONTAINER,
    UI
}
