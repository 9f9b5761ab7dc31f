/*
 * Declares the admin notification API: settings as a string map, a status saying whether sending
 * is possible, and send beside sendAsync, which returns a Ratpack Operation; both take the same
 * optional status, subject and body.
 */
package com.torronix.ratpack.notifyadmin;

import com.torronix.nullability.Nullable;
import com.torronix.ratpack.email.EmailMessage;

import java.util.Map;

import ratpack.exec.Operation;

/**
 * Emails the administrator.
 */
public interface AdminNotifications {

    Map<String, String> getSettings();

    NotificationStatus getStatus();

    void send(@Nullable String status, String subject, EmailMessage body);

    Operation sendAsync(@Nullable String status, String subject, EmailMessage body);

    /**
     * Pairs an availability flag with a readable reason: only AVAILABLE is available, and the
     * other two reasons name the configuration that is missing.
     */
    enum NotificationStatus {
        AVAILABLE(true, "available"),
        NO_ADDRESS(false, "no address to send from is configured"),
        NO_SENDER(false, "no SMTP server is configured");

        public final boolean available;
        private final String reason;

        NotificationStatus(boolean available, String reason) {
            this.available = available;
            this.reason = reason;
        }

        public String reason() {
            return reason;
        }
    }
}
