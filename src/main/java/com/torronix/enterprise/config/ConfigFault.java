/*
 * Records one property name and the message saying why binding it failed; toString renders them
 * as, for example, "timeout - must be a number".
 */
package com.torronix.enterprise.config;

/**
 * A property of a config node that could not be bound, with the reason. The loader keeps going
 * with the property's default, so a fault degrades the config rather than failing it.
 */
public final class ConfigFault {

    /**
     * The name of the property, as it stands in the config node.
     */
    public final String property;

    /**
     * The same name, under the name the health check reads it by.
     */
    public final String key;

    public final String message;

    public ConfigFault(String property, String message) {
        this.property = property;
        // key always equals property.
        this.key = property;
        this.message = message;
    }

    @Override
    public String toString() {
        return property + " - " + message;
    }
}
