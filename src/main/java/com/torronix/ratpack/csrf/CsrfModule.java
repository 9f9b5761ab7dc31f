/*
 * Guice wiring for CSRF protection. It binds CsrfConfig to the "/csrf" path and binds the handler,
 * the token generator, and CsrfTokenStoreFactory as the store provider. It makes token
 * regeneration listen to startup and shutdown operations. It also allows the token types into the
 * session.
 */
package com.torronix.ratpack.csrf;

import com.google.inject.AbstractModule;
import com.torronix.enterprise.lifecycle.LifecycleModule;
import com.torronix.enterprise.lifecycle.ShutdownOperation;
import com.torronix.enterprise.lifecycle.StartupOperation;
import com.torronix.enterprise.config.ConfigBindings;
import com.torronix.enterprise.config.ConfigModule;
import com.torronix.enterprise.security.random.RandomToken;
import com.torronix.ratpack.core.RatpackModule;
import com.torronix.ratpack.event.Event;

import java.time.Instant;

import ratpack.session.SessionModule;
import ratpack.session.SessionStore;

/**
 * Configures a Ratpack/Guice application and installs the CSRF features.
 */
public final class CsrfModule extends AbstractModule {
    @Override
    protected void configure() {
        install(new RatpackModule());
        install(new ConfigModule());
        install(new LifecycleModule());
        ConfigBindings.bindConfigPathOfType(binder(), "/csrf", CsrfConfig.class);

        // Injector creation fails unless some other module binds a SessionStore, since tokens live
        // in the session.
        requireBinding(SessionStore.class);

        bind(CsrfHandler.class);
        bind(CsrfTokenGenerator.class);
        bind(CsrfTokenStoreProvider.class).to(CsrfTokenStoreFactory.class);

        // The same regenerator listens to both startup and shutdown operations, and regenerates
        // the token on each.
        Event.bindListener(binder(), StartupOperation.class, CsrfTokenRegenerator.class);
        Event.bindListener(binder(), ShutdownOperation.class, CsrfTokenRegenerator.class);

        // CsrfToken and the RandomToken and Instant types it carries are allowed as session types
        // so the token can be stored.
        SessionModule.allowTypes(binder(), CsrfToken.class, RandomToken.class, Instant.class);
    }
}
