/*
 * Re-exposes the util ConfigDefinition interface and its static factories in this package. Because
 * it extends the util interface, every implementation of it is also a util ConfigDefinition.
 */
package com.torronix.enterprise.config;

import com.torronix.enterprise.util.BuilderType;

import java.util.function.Consumer;

/**
 * The config definition under the name some callers import; it is a
 * {@link com.torronix.enterprise.util.ConfigDefinition}, and its static methods are the same.
 */
public interface ConfigDefinition<T extends com.torronix.enterprise.util.ConfigDefinition<T, I, B>, I, B extends BuilderType<T, B>>
    extends com.torronix.enterprise.util.ConfigDefinition<T, I, B> {

    /**
     * Builds an instance of the type from a spec that fills its builder.
     */
    static <T extends com.torronix.enterprise.util.ConfigDefinition<T, ?, B>, B extends BuilderType<T, B>> T build(Class<T> type, Consumer<? super B> spec) {
        return com.torronix.enterprise.util.ConfigDefinition.build(type, spec);
    }

    static <T extends com.torronix.enterprise.util.ConfigDefinition<T, ?, B>, B extends BuilderType<T, B>> T create(Class<T> type, Consumer<? super B> spec) {
        // The same as build; both call the util build.
        return com.torronix.enterprise.util.ConfigDefinition.build(type, spec);
    }

    static <T extends com.torronix.enterprise.util.ConfigDefinition<T, ?, B>, B extends BuilderType<T, B>> T create(Class<T> type) {
        // Delegates to util create with no spec.
        return com.torronix.enterprise.util.ConfigDefinition.create(type);
    }

}
