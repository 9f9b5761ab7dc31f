/*
 * A ConfigException raised when content cannot be migrated, so catching ConfigException also
 * catches it.
 */
package com.torronix.enterprise.config.model.codec;

/**
 * A config file whose content cannot be brought to the current model version.
 */
public class ConfigMigrationException extends ConfigException {

    public ConfigMigrationException(String message) {
        super(message);
    }

    public ConfigMigrationException(String message, Throwable cause) {
        super(message, cause);
    }
}
