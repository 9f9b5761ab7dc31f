/*
 * Describes one config binding through three getters. The default methods only rename them, so an
 * implementation needs just getType, getPath and getBinding.
 */
package com.torronix.enterprise.config;

import com.google.common.reflect.TypeToken;

/**
 * A config binding: the bound type, the path it is read from and the result of reading it. Every
 * binding made through {@link ConfigBindings} is in the injector's {@code Set<ConfigKeyHolder<?>>}.
 */
public interface ConfigKeyHolder<T> {

    TypeToken<T> getType();

    String getPath();

    ConfigResult<T> getBinding();

    default TypeToken<T> type() {
        return getType();
    }

    default String path() {
        return getPath();
    }

    /**
     * The path, under the name the health check uses when it lists faults as "prefix/key".
     */
    default String prefix() {
        // Returns the path unchanged, for example "/healthCheck".
        return getPath();
    }

    default ConfigResult<T> binding() {
        return getBinding();
    }

    default ConfigResult<T> bindingResult() {
        return getBinding();
    }
}
