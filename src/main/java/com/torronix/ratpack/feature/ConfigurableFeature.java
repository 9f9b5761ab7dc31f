/*
 * Adds config access to a feature; binding goes through FeatureSpec with the config type as the
 * type parameter.
 */
package com.torronix.ratpack.feature;

import com.google.inject.Binder;

import java.util.function.Consumer;

/**
 * A feature with a config object. The config is the instance of {@code C} a module binds through
 * ConfigBindings, else the config node at the path of its {@code @ConfigPath}, else the node at
 * {@code /<key>}.
 */
public interface ConfigurableFeature<C> extends Feature {

    /**
     * The proxy returns the object loaded once at first injection, the same one on every call.
     */
    C conf();

    static <C, F extends ConfigurableFeature<C>> void of(Class<F> type, Binder binder, Consumer<? super FeatureSpec<C>> spec) {
        FeatureSpec.bind(type, binder, spec);
    }
}
