/*
 * Wires the local-token feature. It binds TokenFileWriter, declares TrustedLocalRequestFeature
 * with its enable rules, and provides one TokenHolder. It also provides a TrustedLocalDetector
 * chosen by whether the feature is enabled, and a RequestAuthorizer added to the set that
 * InternalInfoAuthHandler consults.
 */
package com.torronix.ratpack.http.trustedlocal;

import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.google.inject.multibindings.ProvidesIntoSet;
import com.torronix.guice.GuiceModule;
import com.torronix.ratpack.appmeta.config.AppMetaDefaultsModule;
import com.torronix.ratpack.appmeta.env.Environment;
import com.torronix.ratpack.feature.ConfigurableFeature;
import com.torronix.ratpack.feature.FeatureModule;
import com.torronix.ratpack.internalinfo.RequestAuthorizer;

import javax.inject.Provider;

public final class TrustedLocalModule extends GuiceModule {

    @Override
    protected void configure() {
        install(new AppMetaDefaultsModule());
        install(new FeatureModule());
        bind(TokenFileWriter.class);

        // Enabled by default when tokenPath is configured or in the DEV environment; available
        // only when tokenPath is set.
        ConfigurableFeature.of(TrustedLocalRequestFeature.class, binder(), c -> c
            .enabledByDefaultWhen(configs -> configs.get(TrustedLocalRequestFeature.Config.class).tokenPath != null)
            .availableWhen(conf -> conf.tokenPath != null)
            .enabledByDefaultIn(Environment.DEV)
        );
    }

    @Provides
    @Singleton
    static TokenHolder provideTokenHolder() {
        return new TokenHolder();
    }

    @Provides
    @Singleton
    static TrustedLocalDetector provideDetector(TrustedLocalRequestFeature feature, Provider<DefaultTrustedLocalDetector> impl) {
        // The Provider defers construction, so when the feature is disabled
        // DefaultTrustedLocalDetector is never built and UNTRUSTED is returned.
        return feature.isEnabled() ? impl.get() : TrustedLocalDetector.UNTRUSTED;
    }

    @Singleton
    @ProvidesIntoSet
    static RequestAuthorizer provideAuthorizer(TrustedLocalDetector detector) {
        // Joins the multibound Set<RequestAuthorizer>. Because the set is then non-empty,
        // InternalInfoAuthHandler builds a handler even without credentials.
        return detector::isTrustedLocalRequest;
    }
}
