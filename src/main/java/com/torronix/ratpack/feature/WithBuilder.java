/*
 * Another static entry point for plain features, delegating to FeatureSpec.bind with a Void config
 * type.
 */
package com.torronix.ratpack.feature;

import com.google.inject.Binder;

import java.util.function.Consumer;

/**
 * Binds a feature; the same as {@link Feature#of}.
 */
public final class WithBuilder {

    public static <F extends Feature> void of(Class<F> type, Binder binder, Consumer<? super FeatureSpec<Void>> spec) {
        FeatureSpec.bind(type, binder, spec);
    }

    private WithBuilder() {
    }
}
