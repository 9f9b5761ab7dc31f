/*
 * Binds Validator so that Guice injects its one shared instance.
 */
package com.torronix.ratpack.validation;

import com.torronix.guice.GuiceModule;

public final class ValidationModule extends GuiceModule {

    @Override
    protected void configure() {
        bind(Validator.class);
    }
}
