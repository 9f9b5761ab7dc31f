/*
 * Serves one fixed key set through SigningKeyProvider. Each store builds an
 * InlineSigningKeyProvider from the BUILT_IN_KEY_SET text and forwards both lookups to it
 * unchanged, so its answers and exceptions are that provider's.
 */
package com.torronix.enterprise.license.key;

import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Optional;

/**
 * The program's built-in signing key set. No license signing key is part of this source tree, so
 * the set is empty: every lookup fails with LicenseKeyNotFoundException, and no license can be
 * verified or signed with it until the genuine public keys are put into BUILT_IN_KEY_SET.
 */
public final class LicenseKeyStore implements SigningKeyProvider {

    static final String BUILT_IN_KEY_SET = "{\"keys\": []}";

    /**
     * Created by the field initialiser of each new store; the store keeps no other state.
     */
    private final SigningKeyProvider keys = new InlineSigningKeyProvider(BUILT_IN_KEY_SET);

    public LicenseKeyStore() {
    }

    @Override
    public RSAPublicKey publicKey(LicenseKeyId keyId) {
        return keys.publicKey(keyId);
    }

    @Override
    public Optional<RSAPrivateKey> privateKey(LicenseKeyId keyId) {
        return keys.privateKey(keyId);
    }
}
