/*
 * Guice module that binds SecretCipher to AesGcmSecretCipher, whose injectable constructor uses
 * random vectors, and provides one shared production ConfigCodec for injection.
 */
package com.torronix.enterprise.config.model;

import com.google.inject.Provides;
import com.torronix.enterprise.config.model.crypto.AesGcmSecretCipher;
import com.torronix.enterprise.config.model.crypto.SecretCipher;
import com.torronix.enterprise.config.model.codec.ConfigCodec;
import com.torronix.guice.GuiceModule;

import javax.inject.Singleton;

public final class ConfigModule extends GuiceModule {

    @Override
    protected void configure() {
        bind(SecretCipher.class).to(AesGcmSecretCipher.class);
    }

    @Provides
    @Singleton
    ConfigCodec provideObjectMappers() {
        return ConfigCodec.forProduction();
    }
}
