package com.torronix.guice;

import com.google.inject.spi.ProviderWithDependencies;

import javax.inject.Provider;

public final class ProviderUtils {

    private ProviderUtils() {
    }

    /**
     * Determine if two Guice providers are functionally identical i.e. they source their values from the same bindings.
     *
     * @param lhs the first provider to compare
     * @param rhs the second provider to compare
     * @return true if the providers are equivalent, false otherwise
     */
    public static boolean areEquivalent(Provider<?> lhs, Provider<?> rhs) {
        // Providers for the same binding can be distinct objects, so their dependency sets are
        // compared instead of identity.
        if (lhs instanceof ProviderWithDependencies && rhs instanceof ProviderWithDependencies) {
            return ((ProviderWithDependencies<?>) lhs).getDependencies()
                .equals(((ProviderWithDependencies<?>) rhs).getDependencies());
        } else {
            return lhs.equals(rhs);
        }
    }

    /**
     * Returns the value areEquivalent compares, so it works as an equality or hash key.
     */
    public static Object getDependenciesOrSelf(Provider<?> provider) {
        return provider instanceof ProviderWithDependencies
            ? ((ProviderWithDependencies<?>) provider).getDependencies()
            : provider;
    }
}
