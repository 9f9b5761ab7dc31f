/*
 * Gives static entry points for making SmtpAuthentication values. Unlike most models here,
 * builder() also hands Models a conversion through SmtpAuthenticationBuilder.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link SmtpAuthentication}: its builder is made by {@link Models} from the interface, its
 * instances by {@link SmtpAuthenticationBuilder}.
 */
public abstract class SmtpAuthenticationModel implements SmtpAuthentication {

    /**
     * The private constructor stops other classes from extending or instantiating this one.
     */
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
        // The third argument gives Models a function that copies each value it is given into a new
        // SmtpAuthenticationBuilder and builds that, so instances come from that builder.
        return Models.builder(Builder.class, SmtpAuthentication.class, v -> new SmtpAuthenticationBuilder().copyFrom(v).build());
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
