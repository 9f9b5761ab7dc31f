/*
 * The base contract for switchable features. FeatureProvider's proxy answers most of these methods
 * itself, so for its instances only ifEnabled runs the body written here.
 */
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

    /**
     * The feature interface this instance implements.
     */
    @SuppressWarnings("unchecked")
    default Class<? extends Feature> featureClass() {
        // Only interfaces the runtime class declares directly are searched, so an indirect
        // implementation falls back to Feature.class.
        for (Class<?> type : getClass().getInterfaces()) {
            if (Feature.class.isAssignableFrom(type)) {
                return (Class<? extends Feature>) type;
            }
        }
        return Feature.class;
    }

    /**
     * The simple name of the feature interface without the "Feature" suffix, first letter lower
     * case: InternalInfoFeature has key "internalInfo".
     */
    default String key() {
        // For example, ExecutionMonitoringFeature gives executionMonitoring.
        return FeatureProvider.key(featureClass());
    }

    /**
     * Whether the feature is only available under a condition.
     */
    default boolean isOptional() {
        return false;
    }

    default boolean isRequestOverridable() {
        return false;
    }

    default boolean isExposeToUi() {
        return false;
    }

    /**
     * Reads isEnabled on every call; on the proxy that value is fixed at first injection.
     */
    default void ifEnabled(Runnable action) {
        if (isEnabled()) {
            action.run();
        }
    }

    /**
     * Binds a feature without config; FeatureSpec decides how it is enabled.
     */
    static <F extends Feature> void of(Class<F> type, Binder binder, Consumer<? super FeatureSpec<Void>> spec) {
        FeatureSpec.bind(type, binder, spec);
    }
}
