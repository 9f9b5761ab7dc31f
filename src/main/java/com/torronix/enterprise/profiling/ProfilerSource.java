/*
 * Supplies profilers: start begins a new profile, and current returns the profiler now in effect.
 */
package com.torronix.enterprise.profiling;

import io.jdev.miniprofiler.ProfileLevel;
import io.jdev.miniprofiler.Profiler;

import java.util.UUID;

import javax.annotation.Nullable;

interface ProfilerSource {
    Profiler start(@Nullable UUID id, @Nullable String rootStepName, @Nullable ProfileLevel level);

    Profiler current();
}
