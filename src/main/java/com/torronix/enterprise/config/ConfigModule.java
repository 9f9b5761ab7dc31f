/*
 * Guice module that supplies overridable defaults for ConfigParams and for the singleton
 * ConfigProvider loaded from them, and eagerly creates ConfigTypeValidator when the injector is
 * built.
 */
package com.torronix.enterprise.config;

import com.google.inject.multibindings.Multibinder;
import com.google.inject.multibindings.ProvidesIntoOptional;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.guice.GuiceModule;

import java.io.IOException;

import javax.inject.Singleton;

public final class ConfigModule extends GuiceModule {

    @Override
    protected void configure() {

        // Declaring the set binder makes the set of config references injectable even when no
        // config path is bound.
        Multibinder.newSetBinder(binder(), DefaultConfigRef.REF_TYPE);

        bind(ConfigTypeValidator.class).asEagerSingleton();
    }

    @Singleton
    @ProvidesIntoOptional(ProvidesIntoOptional.Type.DEFAULT)
    static ConfigProvider provideConfig(ConfigParams params) throws IOException {
        return ConfigLoader.create(ConfigMappers.createObjectMapper(), params);
    }

    @ProvidesIntoOptional(ProvidesIntoOptional.Type.DEFAULT)
    static ConfigParams provideParams() {
        return ConfigDefinition.defaultInstance(ConfigParams.class);
    }

}
