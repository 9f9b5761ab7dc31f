/*
 * Unchecked exception for a value that is too long; the message names the value, the limit and the
 * actual length.
 */
package com.torronix.enterprise.config.model.legacy;

/**
 * A config value longer than its limit.
 */
public class ConfigLengthException extends IllegalArgumentException {

    public ConfigLengthException(String name, int maxLength, int length) {
        // For example, name "title", limit 10 and length 12 give "The title must be at most 10
        // characters long, but is 12 characters long".
        super(String.format("The %s must be at most %d characters long, but is %d characters long", name, maxLength, length));
    }
}
