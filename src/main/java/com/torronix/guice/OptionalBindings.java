/*
 * Registers Guice OptionalBinder bindings for a class, either as the actual binding (setBinding)
 * or as a default that any setBinding for the same type overrides, and builds keys for Optional<T>
 * lookups. Each bind method installs a provider that returns the given value, or null when the
 * Optional is empty.
 */
package com.torronix.guice;

import com.google.common.reflect.TypeParameter;
import com.google.common.reflect.TypeToken;
import com.google.inject.Binder;
import com.google.inject.Key;
import com.google.inject.multibindings.OptionalBinder;
import com.torronix.nullability.Nullable;

import java.lang.reflect.Type;
import java.util.Optional;

public final class OptionalBindings {

    public static <T> void bindEmptyOptional(Binder binder, Class<T> type) {
        bindOptional(binder, type, Optional.empty());
    }

    public static <T> void bindOptionalInstance(Binder binder, Class<T> type, @Nullable T instance) {
        OptionalBinder.newOptionalBinder(binder, type)
            .setBinding()
            .toProvider(() -> instance);
    }

    public static <T> void bindOptional(Binder binder, Class<T> type, Optional<T> instance) {
        OptionalBinder.newOptionalBinder(binder, type)
            .setBinding()
            .toProvider(() -> instance.orElse(null));
    }

    public static <T> void bindOptionalDefault(Binder binder, Class<T> type, Optional<T> instance) {
        OptionalBinder.newOptionalBinder(binder, type)
            .setDefault()
            .toProvider(() -> instance.orElse(null));
    }

    @SuppressWarnings("serial")
    public static <T> Key<Optional<T>> optionalKey(Class<T> dependency) {
        // The anonymous TypeToken subclass captures Optional<T>, and where() substitutes the given
        // class for T, so optionalKey(String.class) gives the key of Optional<String>.
        TypeToken<Optional<T>> optionalType = new TypeToken<Optional<T>>() {
        }.where(new TypeParameter<T>() {
        }, dependency);
        //noinspection unchecked
        return (Key<Optional<T>>) Key.get((Type) optionalType.getType());
    }

    private OptionalBindings() {
    }
}
