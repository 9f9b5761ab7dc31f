/*
 * Provides EmailConfig values through static factories that share one builder. Models makes the
 * builder from the Builder interface, and build copies the gathered values through from into a new
 * EmailConfigBuilder and builds from that. defaults, create and defaultValue build with nothing
 * set.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link EmailConfig}: its builder is made by {@link Models} from the interface, its instances by
 * {@link EmailConfigBuilder}.
 */
public abstract class EmailConfigDefaults implements EmailConfig {

    private EmailConfigDefaults() {
    }

    public static EmailConfig defaults() {
        return builder().build();
    }

    public static EmailConfig create() {
        return defaults();
    }

    public static EmailConfig defaultValue() {
        return defaults();
    }

    /**
     * Delegates the copy to Models, keyed by the EmailConfig interface.
     */
    public static EmailConfig copyOf(EmailConfig instance) {
        return Models.copyOf(EmailConfig.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, EmailConfig.class, v -> new EmailConfigBuilder().from(v).build());
    }

    public static Builder toBuilder(EmailConfig instance) {
        return builder().from(instance);
    }

    public interface Builder extends BuilderType<EmailConfig, Builder> {
        Builder administratorAddress(EmailAddress value);
        Builder fromAddress(EmailAddress value);
        Builder smtpServer(HostAndPort value);
        /**
         * authentication and sslProtocol each have an Optional overload beside the plain one,
         * while the addresses and the server take only a plain value.
         */
        Builder authentication(Optional<? extends SmtpAuthentication> value);
        Builder authentication(SmtpAuthentication value);
        Builder sslProtocol(Optional<? extends SslProtocol> value);
        Builder sslProtocol(SslProtocol value);
    }
}
