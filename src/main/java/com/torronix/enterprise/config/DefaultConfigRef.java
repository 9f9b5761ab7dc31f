/*
 * Immutable reference that pairs a config type and path with a provider of the loaded result, and
 * each getBinding call asks the provider again. Equality and hashing compare providers through
 * ProviderUtils.
 */
package com.torronix.enterprise.config;

import com.google.common.reflect.TypeToken;
import com.google.inject.TypeLiteral;
import com.torronix.guice.ProviderUtils;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Reference to a config binding by type and path.
 */
final class DefaultConfigRef<T> implements ConfigKeyHolder<T> {
    /**
     * Anonymous subclass so Guice captures the wildcard generic type ConfigKeyHolder<?> at
     * runtime.
     */
    static final TypeLiteral<ConfigKeyHolder<?>> REF_TYPE = new TypeLiteral<ConfigKeyHolder<?>>() {};

    private final TypeToken<T> type;
    private final String path;
    private final Provider<ConfigResult<T>> bindingProvider;

    public DefaultConfigRef(TypeToken<T> type, String path, Provider<ConfigResult<T>> bindingProvider) {
        this.type = type;
        this.path = path;
        this.bindingProvider = bindingProvider;
    }

    @Override
    public TypeToken<T> getType() {
        return type;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public ConfigResult<T> getBinding() {
        return bindingProvider.get();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DefaultConfigRef<?> that = (DefaultConfigRef<?>) o;
        return type.equals(that.type)
               && path.equals(that.path)
               && ProviderUtils.areEquivalent(bindingProvider, that.bindingProvider);
    }

    @Override
    public int hashCode() {
        // Hashes whatever getDependenciesOrSelf returns for the provider, so refs that equals
        // accepts need that value to agree.
        return Objects.hash(type, path, ProviderUtils.getDependenciesOrSelf(bindingProvider));
    }

    @Override
    public String toString() {
        // Calls getBinding, so printing a ref runs the provider.
        return "DefaultConfigRef{" +
               "type=" + type +
               ", path='" + path + '\'' +
               ", binding=" + getBinding() +
               '}';
    }
}
