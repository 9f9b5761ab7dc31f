/*
 * Base for polymorphic builders on top of SubtypeSelector. builderFor hands the subtype class,
 * builder class, toBuilder and build functions to the inherited select. buildCurrent returns
 * buildSelection's result, and each subclass supplies build.
 */
package com.torronix.enterprise.modeling;

import com.torronix.enterprise.util.SubtypeSelector;

import java.util.function.Function;

/**
 * Builder of a polymorphic type: each subtype method selects its subtype's builder.
 */
public abstract class SubtypeBuilder extends SubtypeSelector {

    protected SubtypeBuilder() {
    }

    protected SubtypeBuilder(Object base) {
        super(base);
    }

    protected <S, B> B builderFor(Class<S> type, Class<B> builderType, Function<? super S, ? extends B> toBuilder, Function<? super S, ? extends B> from, Function<? super B, ?> build) {
        return select(type, builderType, null, toBuilder, build);
    }

    protected Object buildCurrent() {
        return buildSelection();
    }

    public abstract Object build();
}
