/*
 * Holds one base value and at most one chosen builder: select creates or reuses the builder for a
 * subtype and records how to build it, and buildSelection builds that builder or returns the base.
 * Choosing another subtype replaces the earlier builder and drops what was set on it.
 */
package com.torronix.enterprise.util;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * The shared part of the builders of a polymorphic type ({@link SubtypeBuilder},
 * {@link VariantBuilder}, {@link com.torronix.enterprise.modeling.SubtypeBuilder}): choosing a
 * subtype gives that subtype's builder, seeded from the base value when the base is of that
 * subtype; building builds the chosen builder, or gives the base when none was chosen.
 */
public abstract class SubtypeSelector {

    private final Object base;
    private Object selected;
    private Function<Object, ?> build;

    protected SubtypeSelector() {
        this(null);
    }

    protected SubtypeSelector(Object base) {
        this.base = base;
    }

    /**
     * @param type the subtype (or its companion class)
     * @param builderType the subtype's builder
     * @param create a new builder, or null to always seed through {@code from}
     * @param from a builder seeded from a base value of the subtype
     * @param build builds the subtype's builder
     */
    @SuppressWarnings("unchecked")
    protected <S, B> B select(Class<S> type, Class<B> builderType, Supplier<? extends B> create, Function<? super S, ? extends B> from, Function<? super B, ?> build) {
        // Calling select again with the same builder type returns the same builder, so successive
        // subtype calls accumulate values.
        if (!builderType.isInstance(selected)) {
            Class<?> definition = Models.definitionType(type);
            // The base seeds the new builder only when it is already of the chosen subtype; a null
            // base never seeds.
            boolean seeded = definition.isInstance(base);
            if (create == null) {
                selected = seeded ? from.apply((S) base) : Models.builder(builderType, definition);
            } else {
                B builder = create.get();
                if (seeded) {
                    ((BuilderType<Object, ?>) builder).from(base);
                }
                selected = builder;
            }
            this.build = b -> build.apply((B) b);
        }
        return builderType.cast(selected);
    }

    protected Object buildSelection() {
        // With nothing chosen, the base is returned unchanged.
        if (selected == null) {
            if (base == null) {
                throw new IllegalStateException("No subtype was chosen");
            }
            return base;
        }
        return build.apply(selected);
    }
}
