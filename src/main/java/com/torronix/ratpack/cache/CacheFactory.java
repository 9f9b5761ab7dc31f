/*
 * Builds Caffeine caches from a fluent spec and keeps each one in a registry keyed by its unique
 * name, with gauges for its statistics. A caller's spec action fills a CacheSpecImpl, which stores
 * the name, location and size-metric flag and queues builder settings. buildCaffeine replays those
 * settings onto a fresh stats-recording builder that uses the factory's ticker, and a builder
 * function turns the result into a plain, loading or async cache. register then rejects a name
 * already in use before adding the gauges. One process-wide instance is shared through getDefault,
 * while injected instances carry their own registry and ticker.
 */
package com.torronix.ratpack.cache;

import com.codahale.metrics.MetricRegistry;
import com.github.benmanes.caffeine.cache.AsyncCacheLoader;
import com.github.benmanes.caffeine.cache.AsyncLoadingCache;
import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.CacheLoader;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.github.benmanes.caffeine.cache.Expiry;
import com.github.benmanes.caffeine.cache.LoadingCache;
import com.github.benmanes.caffeine.cache.RemovalListener;
import com.github.benmanes.caffeine.cache.Weigher;
import com.google.common.base.Ticker;
import com.google.common.collect.FluentIterable;
import com.google.inject.Singleton;
import com.torronix.nullability.Nullable;
import com.torronix.ratpack.metrics.core.Metrics;

import java.time.Duration;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ratpack.func.Action;
import ratpack.func.Function;
import ratpack.util.Types;

@Singleton
public final class CacheFactory {

    /**
     * Created at class load with its own new MetricRegistry and the system ticker; registerMetrics
     * copies from this instance only.
     */
    private static final CacheFactory shared = create();

    /**
     * Keyed by cache name; putIfAbsent on this concurrent map lets register reject a duplicate
     * even when two builds race.
     */
    private final Map<String, CacheEntry<?, ?, ?>> caches = new ConcurrentHashMap<>();
    private final MetricRegistry metricRegistry;
    private final Ticker ticker;

    @Inject
    CacheFactory(MetricRegistry metricRegistry, Ticker ticker) {
        this.metricRegistry = metricRegistry;
        this.ticker = ticker;
    }

    public static CacheFactory create() {
        return new CacheFactory(new MetricRegistry(), Ticker.systemTicker());
    }

    public static CacheFactory getDefault() {
        return shared;
    }

    /**
     * Register the metrics recorded by the CacheFactory into the given MetricRegistry.
     */
    static void registerMetrics(MetricRegistry metricRegistry) {
        // Dropwizard's registerAll throws IllegalArgumentException if any copied name already
        // exists in the target registry.
        metricRegistry.registerAll(shared.metricRegistry);
    }

    /**
     * Each call builds and registers a new cache; reusing a name throws IllegalStateException only
     * after the second cache has been built.
     */
    public <K, V> Cache<K, V> build(Action<? super CacheSpec<K, V>> spec) {
        return buildEntry(spec, Caffeine::build).cache;
    }

    public <K, V> LoadingCache<K, V> buildLoading(Action<? super CacheSpec<K, V>> spec, CacheLoader<K, V> loader) {
        return buildEntry(spec, c -> c.build(loader)).cache;
    }

    public <K, V> AsyncLoadingCache<K, V> buildAsync(Action<? super CacheSpec<K, V>> spec, AsyncCacheLoader<? super K, V> loader) {
        return buildAsyncEntry(spec, c -> c.buildAsync(loader)).asyncCache;
    }

    private <K, V> CacheEntry<K, V, Cache<K, V>> buildAsyncEntry(
        Action<? super CacheSpec<K, V>> cacheSpec,
        Function<? super Caffeine<K, V>, ? extends AsyncLoadingCache<K, V>> builder
    ) {
        // uncheckedWith runs the caller's spec action on a fresh spec and rethrows any checked
        // exception unchecked.
        CacheSpecImpl<K, V> specImpl = cacheSpec.uncheckedWith(new CacheSpecImpl<>(ticker));
        // Name and location are checked before the builder runs, so a spec missing either fails
        // without creating a cache.
        validate(specImpl);

        AsyncLoadingCache<K, V> cache = builder.toFunction().apply(specImpl.buildCaffeine());
        return register(CacheEntry.of(Objects.requireNonNull(specImpl.name), Objects.requireNonNull(specImpl.location), cache), specImpl);
    }

    private <K, V, C extends Cache<K, V>> CacheEntry<K, V, C> buildEntry(
        Action<? super CacheSpec<K, V>> cacheSpec,
        Function<? super Caffeine<K, V>, C> builder
    ) {
        CacheSpecImpl<K, V> specImpl = cacheSpec.uncheckedWith(new CacheSpecImpl<>(ticker));
        if (specImpl.name == null) {
            throw new IllegalStateException("No cache name provided");
        } else if (specImpl.location == null) {
            throw new IllegalStateException("No cache location provided");
        }
        return createEntry(specImpl, builder);
    }

    private static <K, V> void validate(CacheSpecImpl<K, V> specImpl) {
        if (specImpl.name == null) {
            throw new IllegalStateException("No cache name provided");
        } else if (specImpl.location == null) {
            throw new IllegalStateException("No cache location provided");
        }
    }

    private <K, V, C extends Cache<K, V>> CacheEntry<K, V, C> createEntry(
        CacheSpecImpl<K, V> specImpl,
        Function<? super Caffeine<K, V>, C> builder
    ) {
        // buildCaffeine applies the queued settings in the order the spec methods were called.
        Caffeine<K, V> caffeine = specImpl.buildCaffeine();
        C cache = builder.toFunction().apply(caffeine);
        return register(new CacheEntry<>(Objects.requireNonNull(specImpl.name), Objects.requireNonNull(specImpl.location), cache), specImpl);
    }

    private <K, V, C extends Cache<K, V>> CacheEntry<K, V, C> register(CacheEntry<K, V, C> ref, CacheSpecImpl<K, V> spec) {
        // putIfAbsent makes the check and the insert one atomic step: a second cache named users
        // fails here and gets no gauges, and the first keeps its entry.
        if (caches.putIfAbsent(ref.name, ref) != null) {
            throw new IllegalStateException("Cache with name '" + ref.name + "' already exists.");
        }
        recordMetrics(ref, spec.recordSizeMetrics);
        return ref;
    }

    /**
     * Gauges read the cache each time they are reported; hit rate and eviction count are populated
     * because buildCaffeine always enables recordStats.
     */
    private void recordMetrics(CacheEntry<?, ?, ?> ref, boolean recordSizeMetrics) {
        Cache<?, ?> cache = ref.cache;

        // Names follow cache.<name>.<metric>, so a cache named users gives cache.users.hitRate.
        metricRegistry.register(metricName(ref.name, "hitRate"), Metrics.gaugeOf(() -> cache.stats().hitRate()));
        metricRegistry.register(metricName(ref.name, "evictionCount"), Metrics.gaugeOf(() -> cache.stats().evictionCount()));

        if (recordSizeMetrics) {
            metricRegistry.register(metricName(ref.name, "estimatedSize"), Metrics.gaugeOf(cache::estimatedSize));

            // Only size- or weight-bounded caches expose an eviction policy; the weight gauge is
            // added only for weigher-bounded caches and reports -1 when no weighted size is
            // available.
            cache.policy().eviction().ifPresent(eviction -> {
                if (eviction.isWeighted()) {
                    metricRegistry.register(metricName(ref.name, "estimatedWeight"), Metrics.gaugeOf(() -> eviction.weightedSize().orElse(-1L)));
                }
            });
        }

    }

    private static String metricName(String cacheName, String metric) {
        return String.format("cache.%s.%s", cacheName, metric);
    }

    /**
     * Read-only view of the live map, so later registrations show through it.
     */
    public Map<String, CacheEntry<?, ?, ?>> getCaches() {
        return Collections.unmodifiableMap(caches);
    }

    public Optional<Cache<?, ?>> getCache(String name) {
        return Optional.ofNullable(caches.get(name)).map(cacheEntry -> cacheEntry.cache);
    }

    /**
     * Sorted snapshot in natural String order, e.g. [orders, users]; names registered afterwards
     * are not in it.
     */
    public List<String> getCacheNames() {
        return FluentIterable.from(caches.keySet()).toSortedList(Comparator.naturalOrder());
    }

    /**
     * Empties every registered cache but keeps the registrations, so names stay taken and gauges
     * keep reporting.
     */
    public void invalidateAll() {
        caches.values().forEach(cacheEntry -> cacheEntry.cache.invalidateAll());
    }

    /**
     * Name, location and the size-metric flag are stored directly; every builder setting is queued
     * as an action until buildCaffeine runs.
     */
    private static final class CacheSpecImpl<K, V> implements CacheSpec<K, V> {
        @Nullable
        private String name;
        @Nullable
        private Class<?> location;
        private boolean recordSizeMetrics;
        private Action<? super Caffeine<K, V>> configuration = Action.noop();
        private final Ticker ticker;

        private CacheSpecImpl(Ticker ticker) {
            this.ticker = ticker;
        }

        @Override
        public CacheSpec<K, V> name(String name) {
            this.name = name;
            return this;
        }

        @Override
        public CacheSpec<K, V> location(Class<?> clazz) {
            this.location = clazz;
            return this;
        }

        @Override
        public CacheSpec<K, V> recordSizeMetrics() {
            this.recordSizeMetrics = true;
            return this;
        }

        @Override
        public CacheSpec<K, V> maximumSize(long size) {
            // Caffeine throws IllegalStateException when a bound is set twice or maximumSize is
            // combined with maximumWeight; that happens when buildCaffeine runs, not when this
            // method is called.
            return append(caffeine -> caffeine.maximumSize(size));
        }

        @Override
        public CacheSpec<K, V> maximumWeight(Weigher<K, V> weigher, long maximumWeight) {
            return append(caffeine -> caffeine.weigher(weigher).maximumWeight(maximumWeight));
        }

        @Override
        public CacheSpec<K, V> removalListener(RemovalListener<K, V> removalListener) {
            return append(cache -> cache.removalListener(removalListener));
        }

        @Override
        public CacheSpec<K, V> expireAfterWrite(Duration duration) {
            // Converts to whole milliseconds, so 1500 microseconds becomes 1 ms and anything under
            // 1 ms becomes 0.
            return append(cache -> cache.expireAfterWrite(duration.toMillis(), TimeUnit.MILLISECONDS));
        }

        @Override
        public CacheSpec<K, V> expireAfterAccess(Duration duration) {
            return append(cache -> cache.expireAfterAccess(duration.toMillis(), TimeUnit.MILLISECONDS));
        }

        @Override
        public CacheSpec<K, V> expireAfter(Expiry<K, V> expiry) {
            return append(cache -> cache.expireAfter(expiry));
        }

        @Override
        public CacheSpec<K, V> executor(Executor executor) {
            return append(cache -> cache.executor(executor));
        }

        private CacheSpec<K, V> append(Action<? super Caffeine<K, V>> config) {
            configuration = configuration.append(config);
            return this;
        }

        private Caffeine<K, V> buildCaffeine() {
            // recordStats and the ticker are set before the queued actions run; ticker::read
            // adapts the Guava ticker to Caffeine's, and Types.cast retypes the Object-keyed
            // builder to K and V.
            return configuration.uncheckedWith(Types.cast(Caffeine.newBuilder().recordStats().ticker(ticker::read)));
        }

    }

}
