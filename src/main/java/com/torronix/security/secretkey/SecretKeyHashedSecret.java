/*
 * Keeps the salt and hash byte arrays as passed, without copying, so the caller and this object
 * share them; equality is by array content.
 */
package com.torronix.security.secretkey;

import java.util.Arrays;

/**
 * A salt and the hash of a secret made with it by {@link SecretKeyHashing}.
 */
public final class SecretKeyHashedSecret {
    public final byte[] salt;
    public final byte[] hash;

    public SecretKeyHashedSecret(byte[] salt, byte[] hash) {
        this.salt = salt;
        this.hash = hash;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SecretKeyHashedSecret that = (SecretKeyHashedSecret) o;
        return Arrays.equals(salt, that.salt) && Arrays.equals(hash, that.hash);
    }

    @Override
    public int hashCode() {
        // Mixes both content hashes, so objects that are equal under equals always share a hash
        // code.
        return 31 * Arrays.hashCode(salt) + Arrays.hashCode(hash);
    }
}
