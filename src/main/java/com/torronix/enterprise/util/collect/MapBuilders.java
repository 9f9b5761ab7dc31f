/*
 * Fills a fresh insertion-ordered map through the caller's code, or maps a collection element by
 * element, and wraps the result read-only.
 */
package com.torronix.enterprise.util.collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Builds unmodifiable maps and lists in one expression.
 */
public final class MapBuilders {

    private MapBuilders() {
    }

    /**
     * The map the given code fills, unmodifiable, in the order of its entries.
     */
    public static <K, V> Map<K, V> buildMap(Consumer<? super Map<K, V>> spec) {
        // A key put twice keeps its first position and its last value: putting a=1, b=2, a=3 gives
        // {a=3, b=2}.
        Map<K, V> map = new LinkedHashMap<>();
        spec.accept(map);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Each element mapped by the function, in order, as an unmodifiable list.
     */
    public static <A, B> List<B> transform(Collection<? extends A> elements, Function<? super A, ? extends B> function) {
        List<B> list = new ArrayList<>(elements.size());
        elements.forEach(e -> list.add(function.apply(e)));
        return Collections.unmodifiableList(list);
    }
}
