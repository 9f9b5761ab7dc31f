/*
 * Wires the licence format interfaces to their file implementations, and the signing key provider
 * to LicenseKeyStore.
 */
package com.torronix.enterprise.license;

import com.torronix.enterprise.license.format.LicenseFileReader;
import com.torronix.enterprise.license.format.LicenseFileWriter;
import com.torronix.enterprise.license.format.LicenseReader;
import com.torronix.enterprise.license.format.LicenseWriter;
import com.torronix.enterprise.license.key.LicenseKeyStore;
import com.torronix.enterprise.license.key.SigningKeyProvider;
import com.torronix.guice.GuiceModule;

import javax.inject.Singleton;

/**
 * Binds the license file reader and writer, both working with the built-in key store.
 */
public final class LicenseModule extends GuiceModule {

    @Override
    protected void configure() {
        // As a singleton, every reader and writer from one injector shares one key store. The
        // reader and writer are unscoped, so each injection creates a new one.
        bind(SigningKeyProvider.class).to(LicenseKeyStore.class).in(Singleton.class);
        bind(LicenseReader.class).to(LicenseFileReader.class);
        bind(LicenseWriter.class).to(LicenseFileWriter.class);
    }
}
