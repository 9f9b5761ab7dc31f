/*
 * Static helpers that build maps and lists through a callback. build fills a Guava builder
 * directly; the other methods forward to util.collect.MapBuilders.
 */
package com.torronix.enterprise.common.collect;

import com.google.common.collect.ImmutableMap;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The map builders under the name some callers import; see
 * {@link com.torronix.enterprise.util.collect.MapBuilders}.
 */
public final class MapBuilders {

    private MapBuilders() {
    }

    /**
     * An immutable map of the entries the spec puts into the builder.
     */
    public static <K, V> ImmutableMap<K, V> build(Consumer<? super ImmutableMap.Builder<K, V>> spec) {
        // The spec fills this builder; Guava throws on a null key or value at put, and on a
        // duplicate key at build.
        ImmutableMap.Builder<K, V> builder = ImmutableMap.builder();
        spec.accept(builder);
        return builder.build();
    }

    /**
     * Returns whatever the util version builds from the spec.
     */
    public static <K, V> Map<K, V> buildMap(Consumer<? super Map<K, V>> spec) {
        return com.torronix.enterprise.util.collect.MapBuilders.buildMap(spec);
    }

    public static <A, B> List<B> transform(Collection<? extends A> elements, Function<? super A, ? extends B> function) {
        return com.torronix.enterprise.util.collect.MapBuilders.transform(elements, function);
    }
}
