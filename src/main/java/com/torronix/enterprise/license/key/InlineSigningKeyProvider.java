/*
 * Parses a JSON key set once, in the constructor, into two maps keyed by LicenseKeyId. Public keys
 * come from every entry, private keys only from entries with d. Later calls answer from these
 * maps, and an unknown id throws LicenseKeyNotFoundException.
 */
package com.torronix.enterprise.license.key;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.torronix.enterprise.license.errors.LicenseKeyNotFoundException;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Keys read from a key set given as text: a JSON Web Key Set (RFC 7517) of RSA keys, each with
 * "kid", "n" and "e", and "d" when the private half is included. For example
 * {"keys": [{"kty": "RSA", "kid": "k1", "n": "...", "e": "AQAB"}]}.
 */
public final class InlineSigningKeyProvider implements SigningKeyProvider {

    /**
     * Filled only in the constructor and only read afterwards.
     */
    private final Map<LicenseKeyId, RSAPublicKey> publicKeys = new HashMap<>();
    private final Map<LicenseKeyId, RSAPrivateKey> privateKeys = new HashMap<>();

    /**
     * @throws IllegalArgumentException when the text is not a key set of RSA keys
     */
    public InlineSigningKeyProvider(String keySetText) {
        try {
            // path returns a missing node rather than null, so text without keys falls through to
            // the isArray check. Text that is not JSON throws an IOException, which is wrapped
            // below.
            JsonNode keys = new ObjectMapper().readTree(keySetText).path("keys");
            if (!keys.isArray()) {
                throw new IllegalArgumentException("Malformed signing key set - no \"keys\" array");
            }
            KeyFactory rsa = KeyFactory.getInstance("RSA");
            // An empty keys array is accepted and leaves both maps empty. A repeated kid
            // overwrites the earlier entry's public key, and overwrites its private key only when
            // the later entry has d.
            for (JsonNode key : keys) {
                if (!"RSA".equals(key.path("kty").asText()) || !key.hasNonNull("kid")) {
                    throw new IllegalArgumentException("Malformed signing key set - each key needs kty RSA and a kid");
                }
                LicenseKeyId keyId = LicenseKeyId.of(key.get("kid").asText());
                BigInteger modulus = number(key, "n");
                publicKeys.put(keyId, (RSAPublicKey) rsa.generatePublic(new RSAPublicKeySpec(modulus, number(key, "e"))));
                if (key.hasNonNull("d")) {
                    // The private key is built from the modulus and d alone, sharing n with the
                    // public key.
                    privateKeys.put(keyId, (RSAPrivateKey) rsa.generatePrivate(new RSAPrivateKeySpec(modulus, number(key, "d"))));
                }
            }
        } catch (IOException | GeneralSecurityException e) {
            // Only parsing and key-generation failures are wrapped. IllegalArgumentExceptions
            // thrown above, including those from Base64 decoding, pass through unchanged.
            throw new IllegalArgumentException("Malformed signing key set - " + e.getMessage(), e);
        }
    }

    private static BigInteger number(JsonNode key, String field) {
        if (!key.hasNonNull(field)) {
            throw new IllegalArgumentException("Malformed signing key set - key without " + field);
        }
        // Decodes base64url as JWK uses it and reads the bytes as unsigned big-endian. Bytes 0x01
        // 0x00 give 256, and a leading 0x80 byte still gives a positive value.
        return new BigInteger(1, Base64.getUrlDecoder().decode(key.get(field).asText()));
    }

    @Override
    public RSAPublicKey publicKey(LicenseKeyId keyId) {
        RSAPublicKey key = publicKeys.get(keyId);
        if (key == null) {
            throw LicenseKeyNotFoundException.forKeyId(keyId);
        }
        return key;
    }

    @Override
    public Optional<RSAPrivateKey> privateKey(LicenseKeyId keyId) {
        // Called only for its exception, so an unknown id fails the same way as in publicKey. A
        // known id without d gives an empty Optional.
        publicKey(keyId);
        return Optional.ofNullable(privateKeys.get(keyId));
    }
}
