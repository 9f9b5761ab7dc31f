/*
 * Wires profiling into Guice: it installs the Ratpack profiler module and declares an optional
 * ProfilerProvider binding that other modules may fill. Profiler resolves to a singleton
 * RequestProfiler, built from the provider when one is bound, or DISABLED otherwise.
 */
package com.torronix.enterprise.profiling;

import com.google.inject.Provides;
import com.google.inject.multibindings.OptionalBinder;

import io.jdev.miniprofiler.Profiler;
import io.jdev.miniprofiler.ProfilerProvider;

import java.util.Optional;

import javax.inject.Singleton;

import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.profiler.RatpackProfilerModule;

public final class ProfilerModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new RatpackProfilerModule());
        // Declaring the optional binding lets provideProfiler receive an empty Optional when no
        // module sets a provider.
        OptionalBinder.newOptionalBinder(binder(), ProfilerProvider.class);
        bind(Profiler.class).to(RequestProfiler.class);
    }

    @Provides
    @Singleton
    static RequestProfiler provideProfiler(Optional<ProfilerProvider> providerOpt) {
        return providerOpt.map(RequestProfiler::fromProvider).orElse(RequestProfiler.DISABLED);
    }
}
