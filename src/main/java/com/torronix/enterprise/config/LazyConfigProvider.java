/*
 * Supplies a ConfigResult on first request by asking the injector how the target key is bound.
 * When the binding is a provider instance whose provider is a BindingProvider, as ConfigResult
 * sets up, the value is loaded from ConfigProvider at the stored path with the stored secure flag.
 * Any other binding of the key is used as is and wrapped with no faults. The injector is reached
 * through a provider, so nothing is resolved until get is called.
 */
package com.torronix.enterprise.config;

import com.google.common.reflect.TypeToken;
import com.google.inject.Binding;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.spi.DefaultBindingTargetVisitor;
import com.google.inject.spi.ProviderInstanceBinding;
import com.google.inject.spi.ProviderWithDependencies;
import com.torronix.guice.TypeLiterals;

import java.util.List;
import java.util.Objects;

/**
 * Provides a config result lazily from the injector.
 */
final class LazyConfigProvider<T> implements com.google.inject.Provider<ConfigResult<T>> {

    private final Key<T> key;
    private final String path;
    private final ProviderWithDependencies<Injector> injectorProvider;
    private final boolean secure;

    LazyConfigProvider(Key<T> key, String path, com.google.inject.Provider<Injector> injectorProvider, boolean secure) {
        this.key = key;
        this.path = path;
        // The cast throws ClassCastException here if the given provider does not implement
        // ProviderWithDependencies, which equals relies on.
        this.injectorProvider = (ProviderWithDependencies<Injector>) injectorProvider;
        this.secure = secure;
    }

    @Override
    public ConfigResult<T> get() {
        return resolve();
    }

    @SuppressWarnings("unchecked")
    ConfigResult<T> resolve() {
        Injector injector = injectorProvider.get();
        TypeToken<T> type = (TypeToken<T>) TypeLiterals.toTypeToken(key.getTypeLiteral());
        // Load failures are rethrown as IllegalStateException naming the path, type and secure
        // flag, keeping the cause.
        if (isSecureBinding(injector)) {
            try {
                return injector.getInstance(ConfigProvider.class)
                        .load(path, type, secure);
            } catch (Exception e) {
                throw new IllegalStateException("Failed to bind config at " + path + " to " + type + "(secure: " + secure + ")", e);
            }
        } else {
            // the key is bound by something other than the config binding, so that instance is used
            return new ConfigResult<>(injector.getInstance(key), List.of());
        }
    }

    private boolean isSecureBinding(Injector injector) {
        // Only a provider-instance binding whose user-supplied provider is a BindingProvider
        // yields true; every other binding kind falls through visitOther and yields false.
        return injector.getBinding(key).acceptTargetVisitor(new DefaultBindingTargetVisitor<T, Boolean>() {
            protected Boolean notSecure(Binding<? extends T> binding) {
                return false;
            }

            public Boolean isSecureProvider(ProviderInstanceBinding<? extends T> providerInstanceBinding) {
                return providerInstanceBinding.getUserSuppliedProvider() instanceof BindingProvider;
            }

            @Override
            public Boolean visit(ProviderInstanceBinding<? extends T> binding) {
                return isSecureProvider(binding);
            }

            @Override
            protected Boolean visitOther(Binding<? extends T> binding) {
                return notSecure(binding);
            }
        });
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LazyConfigProvider<?> that = (LazyConfigProvider<?>) o;
        // Injector providers are compared by their declared dependencies rather than by identity,
        // so two separate lookups of the Injector provider count as equal.
        return secure == that.secure && key.equals(that.key) && path.equals(that.path) && injectorProvider.getDependencies().equals(that.injectorProvider.getDependencies());
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, path, injectorProvider, secure);
    }
}
