package com.torronix.enterprise.values;

/**
 * The config definition under the name this package's types import; it is a
 * {@link com.torronix.enterprise.util.ConfigDefinition}, whose static methods build it.
 */
public interface ConfigDefinition<T extends com.torronix.enterprise.util.ConfigDefinition<T, I, B>, I, B extends com.torronix.enterprise.util.BuilderType<T, B>>
    extends com.torronix.enterprise.util.ConfigDefinition<T, I, B> {
}
