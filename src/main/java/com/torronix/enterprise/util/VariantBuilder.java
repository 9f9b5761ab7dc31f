/*
 * Variants are always seeded through from or, without a matching base, given a Models builder,
 * since no create supplier is passed; buildValue builds the chosen variant or returns the base,
 * and subclasses add buildObject.
 */
package com.torronix.enterprise.util;

import java.util.function.Function;

/**
 * Builder of a polymorphic value: each variant method selects its variant's builder.
 */
public abstract class VariantBuilder extends SubtypeSelector {

    protected VariantBuilder() {
    }

    protected VariantBuilder(Object base) {
        super(base);
    }

    protected <S, B> B variant(Class<S> type, Class<B> builderType, Function<? super S, ?> copyOf, Function<? super S, ? extends B> from, Function<? super B, ?> build) {
        return select(type, builderType, null, from, build);
    }

    public Object buildValue() {
        return buildSelection();
    }

    public abstract Object buildObject();
}
