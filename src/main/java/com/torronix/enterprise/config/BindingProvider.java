/*
 * Wraps a Guice provider of ConfigResult so that callers get the bare value instead of the result
 * object. Equality and hashing go through ProviderUtils rather than comparing the wrapped provider
 * directly.
 */
package com.torronix.enterprise.config;

import com.google.inject.Provider;
import com.torronix.guice.ProviderUtils;

import java.util.Objects;

/**
 * Provides the value held by a config binding.
 */
final class BindingProvider<T> implements Provider<T> {
    private final Provider<ConfigResult<T>> provider;

    BindingProvider(Provider<ConfigResult<T>> bindingProvider) {
        this.provider = bindingProvider;
    }

    @Override
    public T get() {
        // Calls the wrapped provider on every get and caches nothing, so each call yields the
        // value of whatever ConfigResult it returns at that moment.
        return provider.get().value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BindingProvider<?> that = (BindingProvider<?>) o;
        return ProviderUtils.areEquivalent(provider, that.provider);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ProviderUtils.getDependenciesOrSelf(provider));
    }
}
