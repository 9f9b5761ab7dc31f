/*
 * Guice wiring for the OIDC login. It installs config support and declares OidcAuthFeature as on
 * by default but available only when every required config value is present. It binds the auth
 * classes, lets the session store their types, and adds the login routes to the app's handler set.
 * Other classes get the feature's config through provideConfig rather than from the feature
 * itself.
 */
package com.torronix.ratpack.auth.oidc;

import com.google.inject.Provides;
import com.google.inject.multibindings.Multibinder;
import com.torronix.enterprise.config.ConfigModule;
import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.feature.ConfigurableFeature;
import com.torronix.ratpack.handlers.HandlerContributor;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.handling.Chain;
import ratpack.session.SessionModule;

/**
 * Login with an OIDC identity provider, configured by the {@code oidcAuth} config. Available once
 * the client, the provider's addresses and the app's login, callback and logout paths are set.
 */
public final class OidcModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new ConfigModule());
        // clientSecret is not part of the check, so the feature becomes available without one, and
        // TokenClient then sends an empty secret.
        ConfigurableFeature.of(OidcAuthFeature.class, binder(), spec -> spec
            .enabledByDefault()
            .availableWhen(conf -> conf.clientId != null && conf.authorizationUrl != null && conf.tokenUrl != null
                && conf.appAuthorizationCallbackPath != null && conf.appLoginPath != null && conf.appLogoutPath != null));

        bind(AuthorizationClient.class);
        bind(TokenClient.class);
        bind(LoginSessionManager.class);
        // Callers depend on the interface, so swapping the implementation needs only this binding.
        bind(LoginInitiator.class).to(DefaultOidcLoginInitiator.class);
        bind(OidcAuthHandlers.class);
        // The session serializes only types registered this way, so any further class the login
        // code puts into the session must be added to this list.
        SessionModule.allowTypes(binder(), DefaultOidcLoginInitiator.State.class, OidcAuthHandlers.LoginRedirect.class,
            LoginSessionManager.OidcPrincipal.class);
        // Adding to the HandlerContributor set, rather than binding a single handler, lets several
        // modules each contribute routes.
        Multibinder.newSetBinder(binder(), HandlerContributor.class).addBinding().to(OidcRoutes.class);
    }

    /**
     * The config of the feature (the {@code oidcAuth} config node), for the classes that inject it.
     */
    @Provides
    @Singleton
    static OidcAuthFeature.OidcConfig provideConfig(OidcAuthFeature feature) {
        // Singleton, so everything that injects the config sees the same instance for the life of
        // the app.
        return feature.conf();
    }

    /**
     * Mounts the login, callback and logout routes among the app's handlers.
     */
    static final class OidcRoutes implements HandlerContributor {
        private final OidcAuthHandlers handlers;

        @Inject
        OidcRoutes(OidcAuthHandlers handlers) {
            this.handlers = handlers;
        }

        @Override
        public void execute(Chain chain) {
            // Delegates, so Guice builds OidcAuthHandlers with its own dependencies and OidcRoutes
            // only adapts it to the contributor set.
            handlers.execute(chain);
        }
    }
}
