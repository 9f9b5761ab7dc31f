/*
 * Error for being unable to list namespaces when none was given; keeps the listing failure as its
 * cause.
 */
package com.torronix.enterprise.kubernetes.client.g;

public final class UnableToListNamespacesException extends ClusterException {
    public UnableToListNamespacesException(Exception cause) {
        super("No namespace specified and unable to list namespaces.", cause);
    }
}
