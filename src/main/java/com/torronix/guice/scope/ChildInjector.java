/*
 * Resolves a class or key inside a new block frame; the convenience overloads all end in
 * getInstanceWith(Key, Module), passing Modules.EMPTY_MODULE when no extra bindings are wanted.
 */
package com.torronix.guice.scope;

import com.google.inject.Key;
import com.google.inject.Module;
import com.google.inject.util.Modules;

public interface ChildInjector {
    default <T> T getInstance(Class<T> binding) {
        return getInstance(Key.get(binding));
    }

    default <T> T getInstance(Key<T> key) {
        return getInstanceWith(key, Modules.EMPTY_MODULE);
    }

    default <T> T getInstanceWith(Class<T> binding, Module module) {
        return getInstanceWith(Key.get(binding), module);
    }

    <T> T getInstanceWith(Key<T> key, Module module);
}
