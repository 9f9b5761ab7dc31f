/*
 * Body in two forms: when html is null, EmailSender sends the text alone; otherwise it sends both
 * as alternatives.
 */
package com.torronix.ratpack.email;

import com.torronix.nullability.Nullable;

/**
 * The body of an email: plain text, and optionally the same as HTML.
 */
public final class EmailMessage {

    @Nullable
    public final String html;
    public final String text;

    public EmailMessage(@Nullable String html, String text) {
        this.html = html;
        this.text = text;
    }
}
