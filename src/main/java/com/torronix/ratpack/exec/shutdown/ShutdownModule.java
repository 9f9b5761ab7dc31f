/*
 * Registers ExecutionDrainer, which holds server stop until in-flight executions complete.
 */
package com.torronix.ratpack.exec.shutdown;

import com.torronix.guice.GuiceModule;

public final class ShutdownModule extends GuiceModule {
    @Override
    protected void configure() {
        bind(ExecutionDrainer.class);
    }
}
