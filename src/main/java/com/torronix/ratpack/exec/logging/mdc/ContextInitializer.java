/*
 * Creates each new execution's MdcContext, which also copies inheritable keys from the parent,
 * then passes it to every bound MdcInitializer while setValue is still allowed.
 */
package com.torronix.ratpack.exec.logging.mdc;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.exec.ExecInitializer;
import ratpack.exec.Execution;

@Singleton
final class ContextInitializer implements ExecInitializer {

    private final Set<MdcInitializer> initializers;

    @Inject
    public ContextInitializer(Set<MdcInitializer> initializers) {
        this.initializers = initializers;
    }


    @Override
    public void init(Execution execution) {
        MdcContext execMdc = MdcContext.create(execution);
        initializers.forEach(initializer -> initializer.initialize(execution, execMdc));
    }
}
