/*
 * Wraps a salted password hash so that configuration can store it as one string and later check a
 * candidate password against it. Hashing and checking both call SecretKeyHashing with the same
 * STRONG_AND_SLOW crypto type. Jackson writes the value through asString and reads it back through
 * fromString, and both encode the salt and hash with one shared AesSpec. The char arrays given to
 * of and test are passed to CharArrays.clear after use, so callers should not reuse them.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.torronix.enterprise.schema.format.encoding.AesSpecs;
import com.torronix.enterprise.api.common.regex.RegexPattern;
import com.torronix.obfuscation.Keep;
import com.torronix.security.memory.CharArrays;
import com.torronix.security.secretkey.SecretKeyHashedSecret;
import com.torronix.security.secretkey.SecretKeyHashing;

import java.util.Arrays;
import java.util.List;

/**
 * Represents a hashed secret, such as a password.
 */
@Keep
public final class HashedSecret {

    /**
     * One codec is used for both directions. serialize writes the salt and then the hash, and
     * fromString relies on that same order.
     */
    private static final AesSpecs.AesSpec SERIALIZER = AesSpecs.of(b -> b
        .size(32)
        .build());

    /**
     * Exposes the codec's regex so that other code can check a stored string's format before
     * calling fromString.
     */
    public static final RegexPattern PATTERN = SERIALIZER.pattern;

    private static final SecretKeyHashing.CryptoType CRYPTO_TYPE = SecretKeyHashing.CryptoType.STRONG_AND_SLOW;

    private final SecretKeyHashedSecret hashed;

    private HashedSecret(SecretKeyHashedSecret hashed) {
        this.hashed = hashed;
    }

    @JsonValue
    public String asString() {
        return SERIALIZER.serialize(hashed.salt, hashed.hash);
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static HashedSecret fromString(String string) {
        // Elements come back in the order asString wrote them: index 0 holds the salt and index 1
        // the hash.
        List list = SERIALIZER.deserialize(string);
        byte[] salt = (byte[]) list.get(0);
        byte[] hash = (byte[]) list.get(1);
        return new HashedSecret(new SecretKeyHashedSecret(salt, hash));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This is an exact class check. Equality then rests only on the wrapped
        // SecretKeyHashedSecret.
        if (o == null || getClass() != o.getClass()) return false;
        HashedSecret that = (HashedSecret) o;
        return hashed.equals(that.hashed);
    }

    @Override
    public int hashCode() {
        return hashed.hashCode();
    }

    @Override
    public String toString() {
        return "HashedPassword{" + asString() + "}";
    }

    /**
     * Verification uses the same crypto type as of. The array goes to CharArrays.clear whether or
     * not it matched, so a second call with the same array does not see the original password.
     */
    public boolean test(char[] password) {
        boolean res = SecretKeyHashing.verify(CRYPTO_TYPE, password, hashed);
        CharArrays.clear(password);
        return res;
    }

    /**
     * Salt creation is left to SecretKeyHashing.hash. As in test, the input array is cleared once
     * the hash exists.
     */
    public static HashedSecret of(char[] password) {
        HashedSecret hashedSecret = new HashedSecret(SecretKeyHashing.hash(CRYPTO_TYPE, password));
        CharArrays.clear(password);
        return hashedSecret;
    }

    /**
     * Wraps an existing hash as it is, with no hashing and no clearing.
     */
    public static HashedSecret of(SecretKeyHashedSecret hashed) {
        return new HashedSecret(hashed);
    }

    /**
     * Returns the wrapped field itself, not a copy.
     */
    public SecretKeyHashedSecret asSecretKeyHashedSecret() {
        return hashed;
    }

    /**
     * Creates a new hashed password from the given password and a constant salt.
     *
     * This method is unsafe in that it completely bypasses the salting mechanism, making the
     * password hash vulnerable to pre-computed rainbow table attacks.
     */
    public static HashedSecret ofUnsafeConstantSalt(String password) {
        // A salt of 32 '0' characters.
        byte[] salt = new byte[32];
        java.util.Arrays.fill(salt, (byte)'0');

        return new HashedSecret(SecretKeyHashing.hash(CRYPTO_TYPE, password.toCharArray(), salt));
    }

}
