/*
 * Binds one BlockScope as both the BlockScoped scope and ChildInjector, so the frames pushed
 * through ChildInjector are the ones scoped providers read.
 */
package com.torronix.guice.scope;

import com.google.inject.Injector;
import com.torronix.guice.GuiceModule;

public final class BlockScopeModule extends GuiceModule {
    @Override
    protected void configure() {
        BlockScope blockScope = new BlockScope(getProvider(Injector.class));
        bindScope(BlockScoped.class, blockScope);
        bind(ChildInjector.class).toInstance(blockScope);
    }
}
