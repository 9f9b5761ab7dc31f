/*
 * Holds a single Guice Scope whose provider, for each binding, hands out the first instance it
 * made on every request.
 */
package com.torronix.guice.binding;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.inject.Scope;

/**
 * The scope of {@link BindingScoped}: Guice scopes each binding once, so remembering the first
 * instance there gives one instance per binding.
 */
public final class BindingScopes {

    public static final Scope SCOPE = new Scope() {
        @Override
        public <T> com.google.inject.Provider<T> scope(com.google.inject.Key<T> key, com.google.inject.Provider<T> unscoped) {
            // Guava's memoize calls the unscoped provider on the first get only and is
            // thread-safe, so concurrent first requests still share one instance.
            Supplier<T> instance = Suppliers.memoize(unscoped::get);
            return instance::get;
        }

        @Override
        public String toString() {
            return "BindingScopes.SCOPE";
        }
    };

    private BindingScopes() {
    }
}
