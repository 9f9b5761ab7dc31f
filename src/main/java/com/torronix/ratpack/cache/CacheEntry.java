/*
 * Holds a registered cache with its name and owning class. Entries made through of also keep the
 * async loading cache, with the plain cache field set to that cache's synchronous view, so both
 * fields reach the same stored values.
 */
package com.torronix.ratpack.cache;

import com.github.benmanes.caffeine.cache.AsyncLoadingCache;
import com.github.benmanes.caffeine.cache.Cache;
import com.torronix.enterprise.java.Preconditions2;

import ratpack.api.Nullable;

public final class CacheEntry<K, V, C extends Cache<K, V>> {

    public final String name;
    public final Class<?> location;
    public final C cache;
    @Nullable
    public final AsyncLoadingCache<K, V> asyncCache;

    private CacheEntry(String name, Class<?> location, C cache, AsyncLoadingCache<K, V> asyncCache) {
        this.name = Preconditions2.checkNotNull(name);
        this.location = Preconditions2.checkNotNull(location);
        this.cache = Preconditions2.checkNotNull(cache);
        this.asyncCache = asyncCache;
    }

    /**
     * Leaves asyncCache null; caches built asynchronously go through of instead.
     */
    public CacheEntry(String name, Class<?> location, C cache) {
        this(name, location, cache, null);
    }

    public static <K, V> CacheEntry<K, V, Cache<K, V>> of(String name, Class<?> location, AsyncLoadingCache<K, V> asyncCache) {
        return new CacheEntry<>(name, location, asyncCache.synchronous(), asyncCache);
    }

}
