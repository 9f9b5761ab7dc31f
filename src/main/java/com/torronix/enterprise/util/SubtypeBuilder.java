/*
 * Exposes the selection of SubtypeSelector to subclasses as selectSubtype and buildSelected,
 * passing every argument straight through, and leaves buildValue, the public entry that builds the
 * result, to subclasses.
 */
package com.torronix.enterprise.util;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Builder of a polymorphic type: each subtype method selects its subtype's builder.
 */
public abstract class SubtypeBuilder extends SubtypeSelector {

    protected SubtypeBuilder() {
    }

    protected SubtypeBuilder(Object original) {
        super(original);
    }

    protected <S, B> B selectSubtype(Class<S> type, Class<B> builderType, Supplier<? extends B> create, Function<? super S, ? extends B> from, Function<? super B, ?> build) {
        return select(type, builderType, create, from, build);
    }

    protected Object buildSelected() {
        return buildSelection();
    }

    public abstract Object buildValue();
}
