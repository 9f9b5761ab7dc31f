/*
 * Adds keyed reads with a fixed loader to PromiseCache. Every factory method ends in
 * createOptionalWithCondition, which builds and registers a PromiseLoadingCache. The plain
 * variants default the condition to alwaysTrue, and the non-Optional variants adapt the mapper
 * into the Optional form.
 */
package com.torronix.ratpack.cache.loader;

import com.google.common.base.Predicates;
import com.torronix.ratpack.cache.CacheFactory;
import com.torronix.ratpack.cache.CacheSpec;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

import ratpack.exec.Promise;
import ratpack.func.Action;

public interface PromiseLoader<K, V> extends PromiseCache<K, V> {

    static <K, V> PromiseLoader<K, V> createLoading(CacheFactory cacheFactory, Action<? super CacheSpec<K, V>> cacheSpec, Function<? super K, ? extends Promise<? extends V>> mapper) {
        return createLoading(cacheFactory, cacheSpec, mapper, Predicates.alwaysTrue());
    }

    static <K, V> PromiseLoader<K, V> createLoading(CacheFactory cacheFactory, Action<? super CacheSpec<K, V>> cacheSpec, Function<? super K, ? extends Promise<? extends V>> mapper, Predicate<? super V> cacheCondition) {
        // Wraps each mapped value in Optional.ofNullable, so a promise that yields null counts as
        // absent and leaves no entry.
        return createOptionalWithCondition(cacheFactory, cacheSpec, key -> mapper.apply(key).map(Optional::ofNullable), cacheCondition);
    }

    static <K, V> PromiseLoader<K, V> createOptional(CacheFactory cacheFactory, Action<? super CacheSpec<K, V>> cacheSpec, Function<? super K, ? extends Promise<Optional<V>>> mapper) {
        return createOptionalWithCondition(cacheFactory, cacheSpec, mapper, Predicates.alwaysTrue());
    }

    static <K, V> PromiseLoader<K, V> createOptionalWithCondition(CacheFactory cacheFactory, Action<? super CacheSpec<K, V>> cacheSpec, Function<? super K, ? extends Promise<Optional<V>>> loader, Predicate<? super V> cacheCondition) {
        return new PromiseLoadingCache<>(cacheFactory, cacheSpec, loader, cacheCondition);
    }

    /**
     * Gives an empty Optional where get would give null for a key the loader could not supply.
     */
    Promise<Optional<V>> getOptional(K key);

    Promise<V> get(K key);

}
