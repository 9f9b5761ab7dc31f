/*
 * Turns Ratpack BindingsSpec calls into Guice bindings. Subclasses describe bindings against a
 * spec, and configure collects each binder action as its own module. The collected modules are
 * then chained so that each later one overrides those before it, and the result is installed.
 */
package com.torronix.ratpack.launcher;

import com.google.inject.AbstractModule;
import com.google.inject.Binder;
import com.google.inject.Module;
import com.google.inject.util.Modules;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ratpack.func.Action;
import ratpack.guice.BindingsSpec;
import ratpack.guice.internal.DefaultBindingsSpec;
import ratpack.server.ServerConfig;
import ratpack.util.Exceptions;

abstract class BindingsSpecModule extends AbstractModule {

    /**
     * Passed to the spec so binding actions can read the server config.
     */
    protected final ServerConfig serverConfig;

    BindingsSpecModule(ServerConfig serverConfig) {
        this.serverConfig = serverConfig;
    }

    @Override
    protected final void configure() {
        try {
            List<Module> bindings = new ArrayList<>();
            // The spec's binder method is replaced so that each action becomes a separate module
            // instead of acting on one shared binder; this is what lets later actions override
            // earlier ones.
            configureBindings(new DefaultBindingsSpec(serverConfig, Collections.emptyList(), bindings) {
                @Override
                public BindingsSpec binder(Action<? super Binder> userAction) {
                    bindings.add(binder -> {
                        try {
                            userAction.execute(binder);
                        } catch (Exception e) {
                            // Checked exceptions from the action are rethrown unchecked, since a
                            // Guice module's configure cannot throw them.
                            throw Exceptions.uncheck(e);
                        }
                    });
                    return this;
                }
            });
            if (!bindings.isEmpty()) {
                // Later modules override the bindings of earlier ones
                Module combinedModule = bindings.stream().reduce((base, overriding) -> Modules.override(base).with(overriding)).get();
                install(combinedModule);
            }
        } catch (Exception e) {
            throw Exceptions.uncheck(e);
        }
    }

    protected abstract void configureBindings(BindingsSpec bindings) throws Exception;

}
