package com.torronix.proxy;

import com.torronix.nullability.Nullable;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

/**
 * Caches elements based on a provided key, making sure the elements don't cause leaks.
 *
 * Basically a WeakHashMap where value instances are wrapped in weak references. Entries are removed from the map
 * once their key is no longer reachable, and a value can be collected once it is only weakly reachable.
 */
public class WeakCache<K, V> {

    /**
     * Wrapped in a synchronized map because WeakHashMap on its own is not thread-safe for
     * concurrent get and put.
     */
    private final Map<K, WeakReference<V>> entries = Collections.synchronizedMap(new WeakHashMap<>());

    @Nullable
    public V get(K key) {
        WeakReference<V> weakRef = entries.get(key);
        // Null both when the key was never cached and when its value has already been collected.
        return weakRef != null ? weakRef.get() : null;
    }

    public V getOrCreate(K key, Function<K, V> supplier) {
        V cached = get(key);
        if (cached != null) {
            return cached;
        }

        // The caller holds the new value strongly. The cache holds it only weakly, so it may be
        // created again once collected.
        V value = supplier.apply(key);
        entries.put(key, new WeakReference<>(value));
        return value;
    }

}
