package com.torronix.enterprise.license.key;

import com.torronix.enterprise.license.errors.LicenseKeyNotFoundException;

import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Optional;

/**
 * The RSA keys that license payloads are signed with, looked up by key id.
 */
public interface SigningKeyProvider {

    /**
     * @throws LicenseKeyNotFoundException when no key has this id
     */
    RSAPublicKey publicKey(LicenseKeyId keyId);

    /**
     * Empty when only the public half of the key is held.
     *
     * @throws LicenseKeyNotFoundException when no key has this id
     */
    Optional<RSAPrivateKey> privateKey(LicenseKeyId keyId);
}
