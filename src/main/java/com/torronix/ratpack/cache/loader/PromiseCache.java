/*
 * Promise-based cache API for Ratpack code. The create methods back it with a loading cache whose
 * default loader always throws, so values enter through put or through load and loadOptional, each
 * of which passes its own loader.
 */
package com.torronix.ratpack.cache.loader;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.torronix.ratpack.cache.CacheFactory;
import com.torronix.ratpack.cache.CacheSpec;

import java.util.Optional;
import java.util.function.Function;

import ratpack.exec.Promise;
import ratpack.func.Action;

public interface PromiseCache<K, V> {

    void put(K key, V value);

    Optional<V> getIfPresent(K key);

    Promise<Optional<V>> loadOptional(K key, Function<? super K, ? extends Promise<Optional<V>>> loader);

    Promise<V> load(K key, Function<? super K, ? extends Promise<V>> loader);

    void clear();

    void refresh(K key);

    void invalidate(K key);

    void invalidateAll();

    long estimatedSize();

    static <K, V> PromiseCache<K, V> create(CacheFactory cacheFactory, Action<? super CacheSpec<K, V>> cacheSpec) {
        return createWithCondition(cacheFactory, cacheSpec, Predicates.alwaysTrue());
    }

    /**
     * A value that load returns but that fails cacheCondition is still handed back, then dropped
     * from the cache; alwaysTrue keeps every value.
     */
    static <K, V> PromiseCache<K, V> createWithCondition(CacheFactory cacheFactory, Action<? super CacheSpec<K, V>> cacheSpec, Predicate<V> cacheCondition) {
        return PromiseLoader.createLoading(cacheFactory, cacheSpec, key -> {
            throw new UnsupportedOperationException();
        }, cacheCondition);
    }
}
