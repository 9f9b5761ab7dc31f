package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link SmtpAuthentication}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class SmtpAuthenticationModel implements SmtpAuthentication {

    private SmtpAuthenticationModel() {
    }

    public static SmtpAuthentication defaults() {
        return builder().build();
    }

    public static SmtpAuthentication create() {
        return defaults();
    }

    public static SmtpAuthentication defaultValue() {
        return defaults();
    }

    public static SmtpAuthentication copyOf(SmtpAuthentication instance) {
        return Models.copyOf(SmtpAuthentication.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, SmtpAuthentication.class);
    }

    public static Builder toBuilder(SmtpAuthentication instance) {
        return builder().from(instance);
    }

    public interface Builder extends SmtpAuthentication.Builder {
        Builder type(AuthType value);
        Builder username(String value);
        Builder password(EncryptedSecret value);
    }
}
