/*
 * Provides EmailConfig_1 values through static factories that share one builder. Models makes the
 * builder from the Builder interface, and build copies the gathered values through from into a new
 * EmailConfig_1Builder. defaults, create and defaultValue build with nothing set, and toBuilder
 * preloads a builder from an instance.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.Models;
import java.util.Optional;

/**
 * The implementation of {@link EmailConfig_1}: its builder is made by {@link Models} from the interface, its instances by
 * {@link EmailConfig_1Builder}.
 */
public abstract class EmailConfig_1Defaults implements EmailConfig_1 {

    private EmailConfig_1Defaults() {
    }

    public static EmailConfig_1 defaults() {
        return builder().build();
    }

    public static EmailConfig_1 create() {
        return defaults();
    }

    public static EmailConfig_1 defaultValue() {
        return defaults();
    }

    public static EmailConfig_1 copyOf(EmailConfig_1 instance) {
        return Models.copyOf(EmailConfig_1.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, EmailConfig_1.class, v -> new EmailConfig_1Builder().from(v).build());
    }

    public static Builder toBuilder(EmailConfig_1 instance) {
        return builder().from(instance);
    }

    public interface Builder extends BuilderType<EmailConfig_1, Builder> {
        /**
         * Both addresses are typed EmailAddress_1, while the server, authentication and protocol
         * use the same types as EmailConfig.
         */
        Builder administratorAddress(EmailAddress_1 value);
        Builder fromAddress(EmailAddress_1 value);
        Builder smtpServer(HostAndPort value);
        /**
         * Optional overloads exist only for authentication and sslProtocol.
         */
        Builder authentication(Optional<? extends SmtpAuthentication> value);
        Builder authentication(SmtpAuthentication value);
        Builder sslProtocol(Optional<? extends SslProtocol> value);
        Builder sslProtocol(SslProtocol value);
    }
}
