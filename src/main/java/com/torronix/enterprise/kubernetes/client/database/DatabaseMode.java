/*
 * Names the two database modes and maps each one to its display label; USER_MANAGED is shown as
 * EXTERNAL.
 */
package com.torronix.enterprise.kubernetes.client.database;

import com.torronix.enterprise.java.error.ExceptionFactory;

public enum DatabaseMode {
    EMBEDDED, USER_MANAGED;

    public String displayName() {
        if (this == EMBEDDED) {
            return "EMBEDDED";
        } else if (this == USER_MANAGED) {
            return "EXTERNAL";
        } else {
            throw ExceptionFactory.unexpectedValue(this);
        }
    }
}
