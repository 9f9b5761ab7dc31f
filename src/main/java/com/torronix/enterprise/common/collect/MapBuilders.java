package com.torronix.enterprise.common.collect;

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

    public static <K, V> Map<K, V> buildMap(Consumer<? super Map<K, V>> spec) {
        return com.torronix.enterprise.util.collect.MapBuilders.buildMap(spec);
    }

    public static <A, B> List<B> transform(Collection<? extends A> elements, Function<? super A, ? extends B> function) {
        return com.torronix.enterprise.util.collect.MapBuilders.transform(elements, function);
    }
}
