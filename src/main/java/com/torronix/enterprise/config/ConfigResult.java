/*
 * Holds a loaded config value with the faults found while loading, plus static helpers that bind
 * config paths into Guice. Public entry points narrow down from an annotated class to a TypeToken
 * to a Key, then split on whether the key is an Optional. bindConfigWith then validates the path,
 * binds a singleton ConfigResult provider (a fixed literal or a LazyConfigProvider), binds a
 * ConfigKeyHolder reference, binds the requested key through a BindingProvider, and adds the
 * reference to the shared set declared in ConfigModule.
 */
package com.torronix.enterprise.config;

import com.fasterxml.jackson.core.JsonPointer;
import com.google.common.reflect.TypeParameter;
import com.google.common.reflect.TypeToken;
import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Scopes;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.util.Providers;
import com.torronix.enterprise.java.Preconditions2;
import com.torronix.guice.TypeLiterals;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import javax.inject.Provider;

public final class ConfigResult<T> {

    public final T value;

    /**
     * the faults accrued while loading
     */
    public final List<ConfigFault> faults;

    public ConfigResult(T value, List<ConfigFault> faults) {
        this.value = value;
        // List.copyOf makes an unmodifiable snapshot, so later changes to the caller's list do not
        // show here, and it throws on a null list or null element.
        this.faults = List.copyOf(faults);
    }

    public static <T> void bindConfigPath(Binder binder, Class<T> clazz) {
        String configPath = Preconditions2.checkPresent(clazz.getAnnotation(ConfigPath.class), () -> clazz.getName() + " does not have @ConfigPath").value();
        bindConfigPathOfType(binder, configPath, clazz);
    }

    public static <T> void bindConfigPathOfType(Binder binder, String path, Class<T> clazz) {
        // A class marked with @ConfigMarker is bound as Optional of itself, which sends it down
        // the optional route in bindConfigPathKey.
        TypeToken<?> bindingType = clazz.getAnnotation(ConfigMarker.class) != null
                ? new TypeToken<Optional<T>>() {}.where(new TypeParameter<T>() {}, clazz)
                : TypeToken.of(clazz);
        bindConfigPathToken(binder, path, bindingType);
    }

    public static <T> void bindConfigPathToken(Binder binder, String configPath, TypeToken<T> type) {
        bindConfigPathKey(binder, configPath, Key.get(TypeLiterals.toTypeLiteral(type)));
    }

    public static <T> void bindConfigPathKey(Binder binder, String configPath, Key<T> key) {
        if (key.getTypeLiteral().getRawType().equals(Optional.class)) {
            // The raw cast is needed because the key's type is known to be Optional only at
            // runtime.
            bindOptionalConfig(binder, configPath, (Key) key, Optional.empty());
        } else {
            bindConfig(binder, configPath, key, Optional.empty());
        }
    }

    public static <T> void bindConfigValue(Binder binder, String path, TypeToken<T> type, T value) {
        bindConfig(binder, path, Key.get(TypeLiterals.toTypeLiteral(type)), Optional.of(value));
    }

    private static <T> void bindConfig(Binder binder, String path, Key<T> key, Optional<T> literalValue) {
        bindConfigWith(binder, path, key, literalValue, provider -> binder.bind(key).toProvider(provider));
    }

    @SuppressWarnings("unchecked")
    private static <T> void bindOptionalConfig(Binder binder, String path, Key<Optional<T>> key, Optional<Optional<T>> literalValue) {
        // For Key<Optional<Foo>> this gives Key<Foo>, keeping the same annotation, so Foo can also
        // be injected directly.
        Key<T> childKey = (Key<T>) key.ofType(((ParameterizedType) key.getTypeLiteral().getType()).getActualTypeArguments()[0]);
        bindConfigWith(binder, path, key, literalValue, provider -> {
            binder.bind(key).toProvider(provider);
            // the contained type is bound as well and fails when the optional is empty
            binder.bind(childKey).toProvider((com.google.inject.Provider<T>) () -> provider.get().orElseThrow(() -> new IllegalStateException("Cannot bind directly to optional config " + childKey.getTypeLiteral().getType() + " as it has not been provided")));
        });
    }

    private static <T> void bindConfigWith(Binder binder0, String path, Key<T> key, Optional<T> literalValue, Consumer<? super Provider<T>> bindFallback) {
        // "/logging" and "/logging/x" are rejected, while "/loggingx" is allowed.
        if (path.equals("/logging") || path.startsWith("/logging/")) {
            throw new IllegalArgumentException(path + " cannot be used as a conf path due to /logging space being reserved");
        }

        // Compiling fails with an exception for a malformed pointer such as "foo" without a
        // leading slash, so bad paths surface at bind time.
        JsonPointer.compile(path); // check valid pointer

        // Skipping this class makes Guice report the caller as the source of these bindings.
        Binder binder = binder0.skipSources(ConfigResult.class);
        TypeToken<?> xx = TypeLiterals.toTypeToken(key.getTypeLiteral());
        Key<ConfigResult<T>> resultKey = resultKey(key);

        // A literal value becomes a fixed result with no faults; otherwise loading is deferred,
        // and the secure flag is set when the raw type carries @RuntimeMarker.
        com.google.inject.Provider<ConfigResult<T>> provider = literalValue
                .<com.google.inject.Provider<ConfigResult<T>>>map(literal -> Providers.of(new ConfigResult<>(literal, List.of())))
                .orElseGet(() -> new LazyConfigProvider<>(key, path, binder.getProvider(Injector.class), xx.getRawType().getAnnotation(RuntimeMarker.class) != null));

        // Singleton scope means each path is loaded at most once per injector.
        binder.bind(resultKey).toProvider(provider).in(Scopes.SINGLETON);

        Key<ConfigKeyHolder<T>> lazyKey = lazyKey(key);
        com.google.inject.Provider<ConfigResult<T>> resultProvider = binder.getProvider(resultKey);
        // The holder gets the provider looked up from the binder, so reads go through the
        // singleton result binding.
        binder.bind(lazyKey).toInstance(new DefaultConfigRef<>((TypeToken<T>) xx, path, resultProvider));

        // Wrapping the result provider in BindingProvider is what LazyConfigProvider checks to
        // recognise a key bound by this code.
        bindFallback.accept(new BindingProvider<>(resultProvider));

        // Each bound path adds its reference to the set declared in ConfigModule.
        Multibinder.newSetBinder(binder, DefaultConfigRef.REF_TYPE).addBinding().to(lazyKey);
    }

    private static <T> Key<ConfigKeyHolder<T>> lazyKey(Key<T> key) {
        return key.ofType(TypeLiterals.toTypeLiteral(new TypeToken<ConfigKeyHolder<T>>() {}.where(new TypeParameter<T>() {}, TypeLiterals.toTypeToken(key.getTypeLiteral()))));
    }

    private static <T> Key<ConfigResult<T>> resultKey(Key<T> key) {
        return key.ofType(TypeLiterals.toTypeLiteral(new TypeToken<ConfigResult<T>>() {}.where(new TypeParameter<T>() {}, TypeLiterals.toTypeToken(key.getTypeLiteral()))));
    }

}
