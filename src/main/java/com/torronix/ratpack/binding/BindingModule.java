/*
 * Installs the JSON and validation modules and binds FormBinder, the singleton whose constructor
 * takes an ObjectMapper and a Validator.
 */
package com.torronix.ratpack.binding;

import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.json.JsonModule;
import com.torronix.ratpack.validation.ValidationModule;

public final class BindingModule extends GuiceModule {
    @Override
    protected void configure() {
        install(new JsonModule());
        install(new ValidationModule());
        bind(FormBinder.class);
    }
}
