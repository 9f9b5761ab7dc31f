/*
 * Gives ConfigurationAwsCredentials its static factories, all routed through Models with the
 * interface class. defaults and its aliases build from an empty builder, copyOf copies an existing
 * value, and toBuilder seeds a new builder from one so that the access key or secret can be
 * replaced alone.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.util.Models;

/**
 * The implementation of {@link ConfigurationAwsCredentials}: its instances and builders are made by {@link Models} from the
 * interface.
 */
public abstract class ConfigurationAwsCredentialsValue implements ConfigurationAwsCredentials {

    private ConfigurationAwsCredentialsValue() {
    }

    public static ConfigurationAwsCredentials defaults() {
        return builder().build();
    }

    public static ConfigurationAwsCredentials create() {
        return defaults();
    }

    public static ConfigurationAwsCredentials defaultValue() {
        return defaults();
    }

    public static ConfigurationAwsCredentials copyOf(ConfigurationAwsCredentials instance) {
        return Models.copyOf(ConfigurationAwsCredentials.class, instance);
    }

    public static Builder builder() {
        return Models.builder(Builder.class, ConfigurationAwsCredentials.class);
    }

    public static Builder toBuilder(ConfigurationAwsCredentials instance) {
        return builder().from(instance);
    }

    public interface Builder extends ConfigurationAwsCredentials.Builder {
        Builder accessKey(String value);
        /**
         * accessKey takes a plain String, while this Builder declares secretKey only for an
         * EncryptedSecret, not for a String.
         */
        Builder secretKey(EncryptedSecret value);
    }
}
