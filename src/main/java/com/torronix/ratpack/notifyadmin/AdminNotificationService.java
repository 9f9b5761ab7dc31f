/*
 * Sends admin notification emails from the configured from address to the configured to address
 * through an EmailSender, but only when sending is possible. That is decided once in the
 * constructor and kept as a status. Every send first checks the status; when it isn't AVAILABLE,
 * the send logs a warning with the subject and drops the message. Settings and status are exposed
 * for display.
 */
package com.torronix.ratpack.notifyadmin;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.enterprise.common.collect.MapBuilders;
import com.torronix.enterprise.java.exceptions.ExceptionFactory;
import com.torronix.nullability.Nullable;
import com.torronix.ratpack.email.EmailContent;
import com.torronix.ratpack.email.EmailMessage;
import com.torronix.ratpack.email.EmailSender;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Operation;

@Singleton
final class AdminNotificationService implements AdminNotifications {

    private static final Logger LOG = LoggerFactory.getLogger(AdminNotificationService.class);

    private final AdminNotificationEmailConfig config;
    private final EmailSender emailSender;
    private final NotificationStatus addressStatus;

    @Inject
    AdminNotificationService(AdminNotificationEmailConfig config, EmailSender emailSender) {
        this.config = config;
        this.emailSender = emailSender;
        // Computed once here, so the status reflects the sender and config as they were at
        // construction.
        this.addressStatus = determineStatus();
    }

    @Override
    public Map<String, String> getSettings() {
        // To and From are listed first, followed by all of the sender's own settings.
        return MapBuilders.build(it -> it
            .put("To", config.to)
            .put("From", config.from)
            .putAll(emailSender.getSettings())
        );
    }

    @Override
    public NotificationStatus getStatus() {
        return addressStatus;
    }

    @Override
    public void send(@Nullable String status, String subject, EmailMessage body) {
        if (shouldSend(subject)) {
            emailSender.send(buildMessage(status, subject, body), LOG);
        }
    }

    @Override
    public Operation sendAsync(@Nullable String status, String subject, EmailMessage body) {
        if (shouldSend(subject)) {
            return emailSender.sendAsync(buildMessage(status, subject, body), LOG);
        } else {
            return Operation.noop();
        }
    }

    /**
     * The sender is checked first, so an unconfigured sender reports NO_SENDER even when from is
     * also null; only the from address is checked here.
     */
    private NotificationStatus determineStatus() {
        if (emailSender.isConfigured()) {
            if (config.from == null) {
                return NotificationStatus.NO_ADDRESS;
            } else {
                return NotificationStatus.AVAILABLE;
            }
        } else {
            return NotificationStatus.NO_SENDER;
        }
    }

    private boolean shouldSend(String subject) {
        switch (addressStatus) {
            case NO_ADDRESS:
                LOG.warn("Not sending admin notification due to no address configured: {}", subject);
                return false;
            case NO_SENDER:
                LOG.warn("Not sending admin notification due to no sender configured: {}", subject);
                return false;
            case AVAILABLE:
                return true;
            // Any status value not listed above throws the exception built by
            // ExceptionFactory.unexpectedValue.
            default:
                throw ExceptionFactory.unexpectedValue(addressStatus);
        }
    }

    private EmailContent buildMessage(@Nullable String status, String subject, EmailMessage body) {
        return EmailContent.create(status, subject, config.from, config.to, body);
    }

}
