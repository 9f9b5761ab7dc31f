/*
 * Signals a config value longer than its limit and adds no behaviour to ConfigLengthException.
 */
package com.torronix.enterprise.config.model.support;

import com.torronix.enterprise.config.model.legacy.ConfigLengthException;

/**
 * A config value longer than its limit, under the name some model versions import.
 */
public class LengthLimitException extends ConfigLengthException {

    /**
     * Passes name, maxLength and length to ConfigLengthException unchanged.
     */
    public LengthLimitException(String name, int maxLength, int length) {
        super(name, maxLength, length);
    }
}
