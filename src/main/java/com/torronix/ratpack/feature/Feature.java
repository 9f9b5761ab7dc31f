package com.torronix.ratpack.feature;

import com.google.inject.Binder;

import java.util.function.Consumer;

/**
 * A part of the app that can be switched on or off. A feature is an interface extending this one;
 * a module binds it with {@link #of}, {@link FeatureBinder#of}, {@link WithBuilder#of} or
 * {@link ConfigurableFeature#of}, and code injects the interface.
 * <p>
 * Whether it is enabled is decided once, when it is first injected: it must be available (see
 * {@link FeatureSpec#onlyIf}), then the config value {@code features.<key>.enabled} wins if set,
 * else the defaults given to the spec apply.
 */
public interface Feature {

    boolean isEnabled();

    Class<? extends Feature> featureClass();

    /**
     * The simple name of the feature interface without the "Feature" suffix, first letter lower
     * case: InternalInfoFeature has key "internalInfo".
     */
    String key();

    /**
     * Whether the feature is only available under a condition.
     */
    boolean isOptional();

    boolean isRequestOverridable();

    boolean isExposeToUi();

    default void ifEnabled(Runnable action) {
        if (isEnabled()) {
            action.run();
        }
    }

    static <F extends Feature> void of(Class<F> type, Binder binder, Consumer<? super FeatureSpec<Void>> spec) {
        FeatureSpec.bind(type, binder, spec);
    }
}
