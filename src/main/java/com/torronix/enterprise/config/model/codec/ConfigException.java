/*
 * Unchecked exception for config files that fail to load, bind or save, with an optional cause.
 */
package com.torronix.enterprise.config.model.codec;

/**
 * A config file that cannot be read, bound or written.
 */
public class ConfigException extends RuntimeException {

    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
