/*
 * Offers one static entry point, build, which forwards the spec to
 * util.collect.MapBuilders.buildMap and returns its map.
 */
package com.torronix.enterprise.common.collections;

import java.util.Map;
import java.util.function.Consumer;

/**
 * The map builder under the name some callers import; see
 * {@link com.torronix.enterprise.util.collect.MapBuilders}.
 */
public final class MapBuilders {

    private MapBuilders() {
    }

    public static <K, V> Map<K, V> build(Consumer<? super Map<K, V>> spec) {
        return com.torronix.enterprise.util.collect.MapBuilders.buildMap(spec);
    }
}
