/*
 * A static entry point for binding configurable features, delegating straight to FeatureSpec.bind.
 */
package com.torronix.ratpack.feature;

import com.google.inject.Binder;

import java.util.function.Consumer;

/**
 * Binds a feature; the same as {@link Feature#of}, with the config type of a configurable feature.
 */
public final class FeatureBinder {

    public static <C, F extends ConfigurableFeature<C>> void of(Class<F> type, Binder binder, Consumer<? super FeatureSpec<C>> spec) {
        FeatureSpec.bind(type, binder, spec);
    }

    private FeatureBinder() {
    }
}
