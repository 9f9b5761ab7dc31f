/*
 * Hashes secrets with PBKDF2 through a SecretKeyFactory and checks them later. hash either draws a
 * fresh salt of SALT_SIZE random bytes or takes the salt given, and builds a PBEKeySpec from the
 * CryptoType's algorithm, iteration count and bit length. It returns that salt with the encoded
 * key. verify derives the key again with the stored salt and compares the two.
 */
package com.torronix.security.secretkey;

import com.torronix.enterprise.java.random.RandomBytes;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Slow salted hashes of secrets such as passwords, through a JCE SecretKeyFactory.
 */
public final class SecretKeyHashing {
    /**
     * Salts made by {@link #hash(CryptoType, char[])} have this many random bytes.
     */
    public static final int SALT_SIZE = 32;

    public enum CryptoType {
        /**
         * PBKDF2 with HMAC-SHA256, 310,000 iterations, a 256-bit (32-byte) hash.
         */
        STRONG_AND_SLOW("PBKDF2WithHmacSHA256", 310_000, 256);

        private final String algorithm;
        private final int iterations;
        private final int hashBits;

        CryptoType(String algorithm, int iterations, int hashBits) {
            this.algorithm = algorithm;
            this.iterations = iterations;
            this.hashBits = hashBits;
        }
    }

    private SecretKeyHashing() {
    }

    public static SecretKeyHashedSecret hash(CryptoType type, char[] secret) {
        // Each call gets a new random salt, so hashing the same secret twice gives different
        // hashes; verify has to reuse the stored salt.
        return hash(type, secret, RandomBytes.generate(SALT_SIZE));
    }

    public static SecretKeyHashedSecret hash(CryptoType type, char[] secret, byte[] salt) {
        // Built before the try, so an exception from the PBEKeySpec constructor is not wrapped in
        // the RuntimeException.
        PBEKeySpec spec = new PBEKeySpec(secret, salt, type.iterations, type.hashBits);
        try {
            return new SecretKeyHashedSecret(salt, SecretKeyFactory.getInstance(type.algorithm).generateSecret(spec).getEncoded());
        } catch (GeneralSecurityException ex) {
            // A GeneralSecurityException, for example an algorithm the JCE does not offer, becomes
            // an unchecked exception carrying the cause.
            throw new RuntimeException("Hashing of secret failed", ex);
        } finally {
            // Runs on success and on failure alike, wiping the spec's copy of the secret.
            spec.clearPassword();
        }
    }

    /**
     * Hashes the secret with the salt of hashed and compares in constant time.
     */
    public static boolean verify(CryptoType type, char[] secret, SecretKeyHashedSecret hashed) {
        // Hashing with the stored salt and the same type reproduces the stored hash for the right
        // secret; MessageDigest.isEqual takes time that does not depend on where the bytes first
        // differ, and a hash of another length gives false.
        return MessageDigest.isEqual(hash(type, secret, hashed.salt).hash, hashed.hash);
    }
}
