package com.torronix.ratpack.email;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepNameAndProperties;

/**
 * The {@code email} config: the SMTP server ({@code smtpHost}, {@code smtpPort}, default 25), its
 * credentials ({@code username}, {@code password}, both optional) and {@code sslProtocol}: NONE
 * (default), STARTTLS or SSL. Without a host no email can be sent.
 */
@KeepNameAndProperties
public final class EmailConfig {

    public enum SslProtocol {
        NONE,
        STARTTLS,
        SSL
    }

    @Nullable
    public final String smtpHost;
    public final int smtpPort;
    @Nullable
    public final String username;
    @Nullable
    public final String password;
    public final SslProtocol sslProtocol;

    @JsonCreator
    public EmailConfig(
        @JsonProperty("smtpHost") @Nullable String smtpHost,
        @JsonProperty("smtpPort") @Nullable Integer smtpPort,
        @JsonProperty("username") @Nullable String username,
        @JsonProperty("password") @Nullable String password,
        @JsonProperty("sslProtocol") @Nullable SslProtocol sslProtocol
    ) {
        this.smtpHost = smtpHost;
        this.smtpPort = smtpPort == null ? 25 : smtpPort;
        this.username = username;
        this.password = password;
        this.sslProtocol = MoreObjects.firstNonNull(sslProtocol, SslProtocol.NONE);
    }
}
