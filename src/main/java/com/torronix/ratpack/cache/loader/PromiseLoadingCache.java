/*
 * Adapts an async Caffeine cache to Ratpack promises. Loaders return promises, toBiLoader bridges
 * them to the CompletableFuture Caffeine expects, and reads wrap the cache's future back into a
 * promise. Write, invalidate and size calls go through the synchronous view, which shares storage
 * with the async cache.
 */
package com.torronix.ratpack.cache.loader;

import com.github.benmanes.caffeine.cache.AsyncLoadingCache;
import com.github.benmanes.caffeine.cache.LoadingCache;
import com.torronix.ratpack.cache.CacheFactory;
import com.torronix.ratpack.cache.CacheSpec;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

import ratpack.exec.Promise;
import ratpack.func.Action;

final class PromiseLoadingCache<K, V> implements PromiseLoader<K, V> {

    private final AsyncLoadingCache<K, V> asyncCache;
    private final LoadingCache<K, V> syncCache;
    private final Predicate<? super V> cacheCondition;

    PromiseLoadingCache(CacheFactory cacheFactory, Action<? super CacheSpec<K, V>> cacheSpec, Function<? super K, ? extends Promise<Optional<V>>> loader, Predicate<? super V> cacheCondition) {
        this.cacheCondition = cacheCondition;
        // Registers with the factory under the spec's name, so building two caches from one spec
        // throws.
        asyncCache = cacheFactory.buildAsync(cacheSpec, (key, executor) -> toBiLoader(loader).apply(key, executor));
        syncCache = asyncCache.synchronous();
    }

    @Override
    public Promise<Optional<V>> getOptional(K key) {
        return get(key).map(Optional::ofNullable);
    }

    @Override
    public Promise<V> get(K key) {
        // If Caffeine already holds a completed or in-flight future for the key, that future is
        // reused and no new load starts.
        return Promise
            .<V>async(downstream -> downstream.accept(asyncCache.get(key)))
            .map(value -> {
                // The condition is checked only after loading: a rejected value, e.g. an empty
                // list under a non-empty test, still reaches this caller but is invalidated so the
                // next get reloads it.
                if (value != null && !cacheCondition.test(value)) {
                    syncCache.invalidate(key);
                }
                return value;
            });
    }

    @Override
    public Promise<Optional<V>> loadOptional(K key, Function<? super K, ? extends Promise<Optional<V>>> loader) {
        return Promise
            .<V>async(downstream -> downstream.accept(asyncCache.get(key, toBiLoader(loader))))
            .map(Optional::ofNullable);
    }

    @Override
    public Promise<V> load(K key, Function<? super K, ? extends Promise<V>> loader) {
        // The per-call loader runs only if the key is absent; an existing entry is returned even
        // if another loader produced it.
        return Promise
            .<V>async(downstream -> downstream.accept(asyncCache.get(key, toBiLoader(k -> loader.apply(k).map(Optional::ofNullable)))))
            .map(value -> {
                if (value != null && !cacheCondition.test(value)) {
                    syncCache.invalidate(key);
                }
                return value;
            });
    }

    private static <K, V> BiFunction<K, Executor, CompletableFuture<V>> toBiLoader(Function<? super K, ? extends Promise<Optional<V>>> loader) {
        return (key, executor) -> {
            CompletableFuture<V> future = new CompletableFuture<>();
            // The try covers a loader that throws before returning a promise, such as the default
            // loader from PromiseCache.create, turning the throw into a failed future.
            try {
                loader.apply(key)
                    .onError(future::completeExceptionally)
                    .then(value -> future.complete(value.orElse(null)));
            } catch (Exception e) {
                future.completeExceptionally(e);
            }
            return future;
        };
    }

    @Override
    public void put(K key, V value) {
        syncCache.put(key, value);
    }

    @Override
    public void clear() {
        syncCache.invalidateAll();
    }

    @Override
    public void refresh(K key) {
        syncCache.refresh(key);
    }

    @Override
    public void invalidate(K key) {
        syncCache.invalidate(key);
    }

    @Override
    public void invalidateAll() {
        syncCache.invalidateAll();
    }

    @Override
    public Optional<V> getIfPresent(K key) {
        return Optional.ofNullable(syncCache.getIfPresent(key));
    }

    @Override
    public long estimatedSize() {
        return syncCache.estimatedSize();
    }
}
