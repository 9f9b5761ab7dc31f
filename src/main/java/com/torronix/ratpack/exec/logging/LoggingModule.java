/*
 * Groups the MDC interceptor setup with execution-id tagging so that one install wires both into
 * the injector.
 */
package com.torronix.ratpack.exec.logging;

import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.exec.logging.ids.ExecutionIdsModule;
import com.torronix.ratpack.exec.logging.mdc.MdcModule;

public final class LoggingModule extends GuiceModule {
    @Override
    protected void configure() {
        install(new MdcModule());
        install(new ExecutionIdsModule());
    }
}
