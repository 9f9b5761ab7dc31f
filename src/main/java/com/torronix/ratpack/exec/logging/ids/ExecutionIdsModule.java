/*
 * Binds ExecutionIds to the lookup that reads the current execution's stored ids and adds
 * ExecutionIdsMdcInitializer to the initializer set that ContextInitializer runs for each
 * execution.
 */
package com.torronix.ratpack.exec.logging.ids;

import com.google.inject.multibindings.Multibinder;
import com.torronix.guice.GuiceModule;

import com.torronix.ratpack.exec.logging.mdc.MdcInitializer;
import com.torronix.ratpack.exec.logging.mdc.MdcModule;

public final class ExecutionIdsModule extends GuiceModule {
    @Override
    protected void configure() {
        install(new MdcModule());
        bind(ExecutionIds.class).to(CurrentExecutionIds.class);
        Multibinder.newSetBinder(binder(), MdcInitializer.class)
            .addBinding()
            .to(ExecutionIdsMdcInitializer.class);
    }
}
