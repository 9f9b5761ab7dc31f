/*
 * Finds plugin modules with ServiceLoader through a process-wide singleton that keeps no state.
 */
package com.torronix.guice.plugin;

import com.google.common.collect.ImmutableList;
import com.google.inject.Module;

import java.util.List;
import java.util.ServiceLoader;

/**
 * Guice modules that extend the app without being named by it: every
 * {@code com.google.inject.Module} listed in a {@code META-INF/services/com.google.inject.Module}
 * file on the classpath.
 */
public final class AppPlugins {

    private static final AppPlugins INSTANCE = new AppPlugins();

    public static AppPlugins instance() {
        return INSTANCE;
    }

    public List<Module> plugins() {
        // Loads afresh on every call with the calling thread's context class loader, so each call
        // creates new module instances; copyOf iterates at once, so a broken service entry fails
        // here.
        return ImmutableList.copyOf(ServiceLoader.load(Module.class, Thread.currentThread().getContextClassLoader()));
    }

    private AppPlugins() {
    }
}
