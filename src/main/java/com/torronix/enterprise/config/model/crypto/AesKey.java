/*
 * Holds an AES-256 key together with a 12-byte nonce and converts it to and from text. encode
 * writes the prefix followed by SPEC's encoding of nonce then key bytes, and fromString reverses
 * that, so both must keep the same part order. CODEC lets callers test a string against that
 * format before parsing it.
 */
package com.torronix.enterprise.config.model.crypto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.enterprise.encoding.text.parts.AesSpecs;
import com.torronix.enterprise.encoding.text.parts.spec.AesSpec;
import com.torronix.enterprise.api.common.regex.RegexPattern;
import com.torronix.enterprise.java.random.RandomBytes;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AesKey {
    public static final int NONCE_SIZE = 12;
    public static final int KEY_SIZE = 32;

    /**
     * Two parts in order: the 12-byte nonce, then the 32-byte key.
     */
    private static final AesSpec SPEC = AesSpecs.create(it -> it.part(NONCE_SIZE).part(KEY_SIZE));
    public static final String PREFIX = "aes256:";
    public static final RegexPattern CODEC = RegexPattern.fullMatch(PREFIX + SPEC.format.pattern());

    private static final String ALGORITHM = "AES";

    public final byte[] nonce;
    public final SecretKey key;

    public AesKey(byte[] nonce, SecretKey key) {
        this.nonce = nonce;
        this.key = key;
    }

    public String encode() {
        return PREFIX + SPEC.encode(nonce, key.getEncoded());
    }

    public static boolean isEncoded(String s) {
        return CODEC.matches(s);
    }

    /**
     * Jackson uses this to read keys from strings; a missing prefix throws
     * IllegalArgumentException, and this method itself checks no part lengths.
     */
    @JsonCreator
    public static AesKey fromString(String value) {
        if (!value.startsWith(PREFIX)) {
            throw new IllegalArgumentException("Expecting " + value + " to start with " + PREFIX);
        }

        String raw = value.substring(PREFIX.length());

        List<byte[]> parts = SPEC.decode(raw);
        byte[] nonce = parts.get(0);
        byte[] key = parts.get(1);

        return new AesKey(nonce, new SecretKeySpec(key, ALGORITHM));
    }

    public static AesKey generate() {
        KeyGenerator kg;
        try {
            kg = KeyGenerator.getInstance(ALGORITHM);
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException("Missing algorithm", ex);
        }
        // 32 bytes times 8 gives a 256-bit key; the nonce is drawn separately below.
        kg.init(KEY_SIZE * 8, new SecureRandom());

        byte[] nonce = RandomBytes.generate(NONCE_SIZE);
        return new AesKey(nonce, kg.generateKey());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AesKey key1 = (AesKey) o;
        // Arrays.equals compares nonce content, since arrays compare by identity otherwise;
        // hashCode mirrors this with Arrays.hashCode.
        if (!Arrays.equals(nonce, key1.nonce)) return false;
        return key.equals(key1.key);
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(nonce);
        result = 31 * result + key.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Aes256EncryptionKey{" + encode() + "}";
    }
}
