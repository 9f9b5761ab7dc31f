/*
 * Turns each required config object into an instance binding keyed by its type token, one binding
 * per object.
 */
package com.torronix.ratpack.launcher.serverconfig;

import com.google.common.collect.ImmutableSet;
import com.google.inject.AbstractModule;
import com.google.inject.Key;
import com.torronix.guice.TypeLiterals;

import ratpack.config.ConfigObject;

/**
 * Binds the config objects the server config requires (those added with
 * {@code ServerConfigBuilder.require}) under their types.
 */
public final class ServerConfigModule extends AbstractModule {

    private final ImmutableSet<ConfigObject<?>> requiredConfig;

    public ServerConfigModule(ImmutableSet<ConfigObject<?>> requiredConfig) {
        this.requiredConfig = requiredConfig;
    }

    @Override
    protected void configure() {
        requiredConfig.forEach(this::bindConfig);
    }

    private <T> void bindConfig(ConfigObject<T> configObject) {
        // Each instance is bound under its exact generic type, so two required objects of the same
        // type make injector creation fail with a duplicate binding.
        bind(Key.get(TypeLiterals.toTypeLiteral(configObject.getTypeToken()))).toInstance(configObject.getObject());
    }
}
