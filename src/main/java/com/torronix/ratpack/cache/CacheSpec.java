/*
 * Fluent description of a cache to build: CacheFactory requires name and location, the size,
 * expiry, listener and executor methods configure the Caffeine builder, and recordSizeMetrics adds
 * size gauges. Each method returns a CacheSpec for chaining.
 */
package com.torronix.ratpack.cache;

import com.github.benmanes.caffeine.cache.Expiry;
import com.github.benmanes.caffeine.cache.RemovalListener;
import com.github.benmanes.caffeine.cache.Weigher;

import java.time.Duration;
import java.util.concurrent.Executor;

public interface CacheSpec<K, V> {
    CacheSpec<K, V> name(String name);

    CacheSpec<K, V> location(Class<?> location);

    CacheSpec<K, V> maximumSize(long size);

    CacheSpec<K, V> maximumWeight(Weigher<K, V> weigher, long maximumWeight);

    CacheSpec<K, V> removalListener(RemovalListener<K, V> removalListener);

    CacheSpec<K, V> expireAfterWrite(Duration duration);

    CacheSpec<K, V> expireAfterAccess(Duration duration);

    CacheSpec<K, V> expireAfter(Expiry<K, V> expiry);

    CacheSpec<K, V> executor(Executor executor);

    CacheSpec<K, V> recordSizeMetrics();
}
