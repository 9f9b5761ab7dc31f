/*
 * Runs an admin notification check into two streams and returns an int status.
 */
package com.torronix.enterprise.kubernetes.client.i;

import java.io.OutputStream;

public interface AdminNotificationRunner {
    public int run(OutputStream out, OutputStream err);
}
