/*
 * Immutable email value built only through create, which applies the status prefix to the subject.
 */
package com.torronix.ratpack.email;

import com.torronix.nullability.Nullable;

/**
 * A complete email: sender, recipient, subject and body.
 */
public final class EmailContent {

    public final String from;
    public final String to;
    public final String subject;
    public final EmailMessage body;

    private EmailContent(String from, String to, String subject, EmailMessage body) {
        this.from = from;
        this.to = to;
        this.subject = subject;
        this.body = body;
    }

    /**
     * A status (such as "test") is put before the subject in brackets: "[test] Test Email".
     */
    public static EmailContent create(@Nullable String status, String subject, String from, String to, EmailMessage body) {
        // A null status leaves the subject as it is; a status such as "staging" gives "[staging]
        // Weekly report".
        return new EmailContent(from, to, status == null ? subject : "[" + status + "] " + subject, body);
    }
}
