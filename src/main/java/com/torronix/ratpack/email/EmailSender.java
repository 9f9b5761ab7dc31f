/*
 * Sends email through the SMTP server that EmailConfig describes, either blocking with send or on
 * Ratpack's blocking pool with sendAsync. Each send builds a new jakarta.mail Session from the
 * config, which sets the protocol, timeouts, STARTTLS and login. It then composes a UTF-8 message
 * and hands it to Transport. An unset or empty host means the sender is not configured: send
 * refuses, and getSettings reports it.
 */
package com.torronix.ratpack.email;

import com.google.common.collect.ImmutableMap;

import jakarta.mail.Authenticator;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.PasswordAuthentication;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;

import ratpack.exec.Blocking;
import ratpack.exec.Operation;

/**
 * Sends email over SMTP (jakarta.mail) with the server of the {@code email} config.
 */
@Singleton
public final class EmailSender {

    /**
     * Milliseconds, held as a string because mail properties are read as strings; the same value
     * is used for the connect, read and write timeouts.
     */
    private static final String TIMEOUT_MILLIS = "30000";

    private final EmailConfig config;

    @Inject
    public EmailSender(EmailConfig config) {
        this.config = config;
    }

    public boolean isConfigured() {
        // Only the host decides; port, user and password are not checked here.
        return config.smtpHost != null && !config.smtpHost.isEmpty();
    }

    /**
     * The settings as they are shown to an admin; the password is left out.
     */
    public Map<String, String> getSettings() {
        ImmutableMap.Builder<String, String> settings = ImmutableMap.builder();
        // With a host the entry reads "host:port", e.g. "smtp-host:587".
        settings.put("SMTP server", isConfigured() ? config.smtpHost + ":" + config.smtpPort : "(not configured)");
        settings.put("SMTP user", config.username == null ? "(none)" : config.username);
        // The enum's name(), so an admin sees, for example, STARTTLS or SSL.
        settings.put("SSL protocol", config.sslProtocol.name());
        return settings.build();
    }

    /**
     * Sends the email, blocking until the server took it.
     *
     * @throws IllegalStateException if no server is configured or sending fails
     */
    public void send(EmailContent content, Logger logger) {
        // Checked before anything is built, so an unconfigured sender fails at once with a clear
        // message.
        if (!isConfigured()) {
            throw new IllegalStateException("No SMTP server configured");
        }
        try {
            MimeMessage message = new MimeMessage(session());
            message.setFrom(new InternetAddress(content.from));
            // parse accepts a comma-separated list, so to may hold several recipients.
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(content.to));
            message.setSubject(content.subject, StandardCharsets.UTF_8.name());
            // Text only when there is no HTML; otherwise a multipart/alternative with the text
            // part first and HTML last, because mail clients prefer the last part they can show.
            if (content.body.html == null) {
                message.setText(content.body.text, StandardCharsets.UTF_8.name());
            } else {
                MimeBodyPart text = new MimeBodyPart();
                text.setText(content.body.text, StandardCharsets.UTF_8.name());
                MimeBodyPart html = new MimeBodyPart();
                html.setText(content.body.html, StandardCharsets.UTF_8.name(), "html");
                message.setContent(new MimeMultipart("alternative", text, html));
            }
            // Uses the session's transport settings and, when a user is set, its authenticator.
            Transport.send(message);
            logger.info("Sent email '{}' to {}", content.subject, content.to);
        } catch (MessagingException e) {
            // Messaging failures become an IllegalStateException that names the subject and
            // recipient.
            throw new IllegalStateException("Failed to send email '" + content.subject + "' to " + content.to, e);
        }
    }

    /**
     * Sends the email on a blocking thread.
     */
    public Operation sendAsync(EmailContent content, Logger logger) {
        // Runs send off the event loop because SMTP I/O blocks; exceptions from send fail the
        // operation.
        return Blocking.op(() -> send(content, logger));
    }

    private Session session() {
        Properties props = new Properties();
        // SSL means implicit TLS through the smtps protocol and any other setting uses smtp, so
        // the property names switch between mail.smtps.* and mail.smtp.*.
        String protocol = config.sslProtocol == EmailConfig.SslProtocol.SSL ? "smtps" : "smtp";
        props.put("mail.transport.protocol", protocol);
        props.put("mail." + protocol + ".host", config.smtpHost);
        props.put("mail." + protocol + ".port", Integer.toString(config.smtpPort));
        props.put("mail." + protocol + ".connectiontimeout", TIMEOUT_MILLIS);
        props.put("mail." + protocol + ".timeout", TIMEOUT_MILLIS);
        props.put("mail." + protocol + ".writetimeout", TIMEOUT_MILLIS);
        // The STARTTLS keys are written only under mail.smtp, which fits because STARTTLS always
        // goes with the smtp protocol; required makes the send fail rather than go on in plain
        // text.
        if (config.sslProtocol == EmailConfig.SslProtocol.STARTTLS) {
            props.put("mail.smtp.starttls.enable", "true");
            props.put("mail.smtp.starttls.required", "true");
        }
        // Without a user there is no auth property and no authenticator, so the server is used
        // without logging in.
        if (config.username == null) {
            return Session.getInstance(props);
        }
        // auth=true makes the transport log in with the credentials the authenticator returns.
        props.put("mail." + protocol + ".auth", "true");
        return Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(config.username, config.password);
            }
        });
    }
}
