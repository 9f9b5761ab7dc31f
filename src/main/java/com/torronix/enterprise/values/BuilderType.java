package com.torronix.enterprise.values;

/**
 * The builder contract under the name this package's types import; see
 * {@link com.torronix.enterprise.util.BuilderType}.
 */
public interface BuilderType<T, B> extends com.torronix.enterprise.util.BuilderType<T, B> {
}
