/*
 * Sends a test admin notification email whose body lists the current notification settings, then
 * reports the result to the client. When notifications are unavailable, it answers with the status
 * reason instead. If the send fails, it answers 500 with the stack trace and the settings; if it
 * succeeds, it answers with a confirmation plus the settings.
 */
package com.torronix.ratpack.notifyadmin;

import com.google.common.base.Throwables;
import com.torronix.ratpack.email.EmailMessage;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Operation;
import ratpack.handling.Context;
import ratpack.handling.Handler;

final class TestNotificationHandler implements Handler {

    private static final Logger LOG = LoggerFactory.getLogger(TestNotificationHandler.class);

    private final AdminNotifications notificationService;

    @Inject
    public TestNotificationHandler(AdminNotifications notificationService) {
        this.notificationService = notificationService;
    }

    @Override
    public void handle(Context ctx) {
        AdminNotifications.NotificationStatus status = notificationService.getStatus();
        if (status.available) {
            String settings = describeSettings();
            // The settings text is built once and reused in the email body and in both responses;
            // onError handles a failed send, so then runs only after a successful one.
            sendTestEmail(settings)
                .onError(error -> {
                    LOG.error("Error sending test admin notification email");
                    ctx.getResponse().status(500).send(errorMessage(settings, error));
                })
                .then(() ->
                    ctx.render(successMessage(settings))
                );
        } else {
            // No status is set here, so this answer keeps the response's default status.
            ctx.getResponse().send("Admin notifications not available: " + status.reason());
        }
    }

    private Operation sendTestEmail(String config) {
        LOG.info("Sending test admin notification email");
        return notificationService.sendAsync("test", "Test Email", new EmailMessage(null, config));
    }

    private String errorMessage(String config, Throwable error) {
        return "Error sending out test notification: " + Throwables.getStackTraceAsString(error) + "\n\n" + config;
    }

    private String successMessage(String config) {
        return "Successfully sent out test notification!" + "\n\n" + config;
    }

    private String describeSettings() {
        StringBuilder builder = new StringBuilder();
        builder.append("Configured notification settings:").append("\n").append("\n");
        notificationService.getSettings().forEach((key, value) ->
            appendSetting(builder, key, value)
        );
        return builder.toString();
    }

    private static void appendSetting(StringBuilder builder, String key, Object value) {
        // Key and colon are left-justified in 16 characters, followed by a space and the value, so
        // "To" gives "To:" plus 13 spaces, one more space, then the value.
        builder.append(String.format("%-16s %s\n", key + ":", value));
    }

}
