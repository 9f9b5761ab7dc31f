/*
 * Collects AutoCloseable bindings into one Set<AutoCloseable> multibinding and later closes the
 * members of that set through Closer.
 */
package com.torronix.guice.closeable;

import com.google.inject.Binder;
import com.google.inject.Binding;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.google.inject.binder.LinkedBindingBuilder;
import com.google.inject.multibindings.Multibinder;
import com.torronix.enterprise.java.io.Closer;

import java.util.Set;

public final class CloseableBindings {
    /**
     * Matches the unannotated set key that newSetBinder(binder, AutoCloseable.class) creates.
     */
    private static final Key<Set<AutoCloseable>> closeablesKey = Key.get(new TypeLiteral<Set<AutoCloseable>>() {});

    private CloseableBindings() {
    }

    public static LinkedBindingBuilder<AutoCloseable> addCloseableBinding(Binder binder) {
        return Multibinder.newSetBinder(binder, AutoCloseable.class).addBinding();
    }

    public static void closeAll(Injector injector) {
        Binding<Set<AutoCloseable>> closeablesBinding = injector.getExistingBinding(closeablesKey);
        // Null when no module ever called addCloseableBinding, and then nothing is closed. Getting
        // the set provisions its members, so unscoped entries are created here just to be closed.
        if (closeablesBinding != null) {
            Closer.closeAll(closeablesBinding.getProvider().get());
        }
    }
}
