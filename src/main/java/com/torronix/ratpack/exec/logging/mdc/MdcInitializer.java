package com.torronix.ratpack.exec.logging.mdc;

import com.google.inject.Binder;
import com.google.inject.multibindings.Multibinder;

import ratpack.exec.Execution;

/**
 * Hook to initialize the mapped diagnostic context of an {@link ratpack.exec.Execution}
 */
public interface MdcInitializer {
    /**
     * Called once per execution, before its first segment, so setValue and the setInherited
     * variants are allowed.
     */
    void initialize(Execution execution, MdcContext execMdc);

    /**
     * Adds the instance to the same set that ContextInitializer receives.
     */
    static void bind(Binder binder, MdcInitializer mdcInitializer) {
        Multibinder.newSetBinder(binder, MdcInitializer.class)
            .addBinding()
            .toInstance(mdcInitializer);
    }
}
