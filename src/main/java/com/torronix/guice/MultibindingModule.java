package com.torronix.guice;

import com.google.inject.AbstractModule;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.Multibinder;

import java.util.Arrays;
import java.util.List;

/**
 * Binds multiple classes to the same multi-binding.
 */
class MultibindingModule extends AbstractModule {
    /**
     * Adds each of the given classes as a binding to the set multi-binding of the target type.
     */
    @SuppressWarnings("WeakerAccess")
    protected <T> void bindContents(TypeLiteral<T> target, List<Class<? extends T>> children) {
        // Every call for the same target, from any module, adds to one shared set binding instead
        // of replacing it.
        Multibinder<T> multibinder = Multibinder.newSetBinder(binder(), target);
        for (final Class<? extends T> child : children) {
            multibinder.addBinding().to(child);
        }
    }

    /**
     * Convenience version of {@link #bindContents(TypeLiteral, List)} for calling with arrays as inline varargs.
     */
    @SafeVarargs
    @SuppressWarnings({"WeakerAccess", "unused"})
    protected final <T> void bindContentsVarargs(TypeLiteral<T> target, Class<? extends T>... children) {
        // Arrays.asList wraps the varargs array without copying it, and the list is only iterated.
        bindContents(target, Arrays.asList(children));
    }
}
