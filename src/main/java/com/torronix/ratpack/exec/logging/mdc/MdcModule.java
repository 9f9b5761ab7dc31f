/*
 * Binds the MDC interceptor and initializer, and declares the MdcInitializer set so injection
 * works even when no initializer is contributed.
 */
package com.torronix.ratpack.exec.logging.mdc;

import com.google.inject.multibindings.Multibinder;
import com.torronix.guice.GuiceModule;

public final class MdcModule extends GuiceModule {

    @Override
    protected void configure() {
        bind(MdcInterceptor.class);
        bind(ContextInitializer.class);
        Multibinder.newSetBinder(binder(), MdcInitializer.class);
    }
}
