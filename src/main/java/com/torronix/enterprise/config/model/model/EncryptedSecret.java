/*
 * Holds a configuration secret either as plain text or as an AES-256 record of key id,
 * initialization vector and ciphertext. Jackson uses asString and fromString, which convert
 * between the secret and "plain:<text>" or "aes256:<codec encoding>". Call isEncrypted before
 * plainValue or aes256, because each of those throws IllegalStateException for the other variant.
 * Equality and hashing delegate to the held SecretValue.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.torronix.enterprise.common.config.crypto.AesSpecs;
import com.torronix.enterprise.api.common.regex.RegexPattern;
import com.torronix.enterprise.java.exceptions.ExceptionFactory;
import com.torronix.obfuscation.Keep;

import java.util.Arrays;
import java.util.List;

@Keep
public final class EncryptedSecret {

  /**
   * Accepts "plain:" followed by at least one character, or the codec-based aes256 pattern.
   * validate applies this pattern, while fromString checks only the prefix.
   */
  public static final RegexPattern FORMAT = RegexPattern.of("(?:plain:.+|" + Aes256Secret.PATTERN.unanchored() + ")");

  public final SecretValue value;

  public EncryptedSecret(SecretValue secretValue) {
    this.value = secretValue;
  }

  /**
   * Because the constructor is private, only classes nested in EncryptedSecret can subclass
   * SecretValue; here those are PlainSecret and Aes256Secret.
   */
  public static class SecretValue {
    private SecretValue() {
    }
  }

  public boolean isEncrypted() {
    return value instanceof Aes256Secret;
  }

  /**
   * The cast assumes that any value that is not AES is a PlainSecret.
   */
  public String plainValue() {
    if (isEncrypted()) {
      throw new IllegalStateException("secret is encrypted");
    }
    return ((PlainSecret) value).plain;
  }

  public Aes256Secret aes256() {
    if (value instanceof Aes256Secret) {
      return ((Aes256Secret) value);
    }
    throw new IllegalStateException("secret is not encrypted");
  }

  public static final class PlainSecret extends SecretValue {
    private static final String PLAIN_PREFIX = "plain:";
    static final String PATTERN = PLAIN_PREFIX + ".+";

    public final String plain;

    private PlainSecret(String plain) {
      this.plain = plain;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      PlainSecret secret = (PlainSecret) o;
      return plain.equals(secret.plain);
    }

    @Override
    public int hashCode() {
      return plain.hashCode();
    }
  }

  @Override
  public String toString() {
    return "EncryptedSecret{" +
      "value=" + value +
      '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    EncryptedSecret secret = (EncryptedSecret) o;
    return value.equals(secret.value);
  }

  public static final class Aes256Secret extends SecretValue {

    // 96 bits -> 12 bytes
    public static final int KEY_SIZE = 12;
    private static final String AES_PREFIX = "aes256:";
    /**
     * Shared by encode, decode and PATTERN, this codec is configured so that key ids and IVs are
     * both KEY_SIZE bytes long.
     */
    private static final AesSpecs.AesSpec codec =
      AesSpecs.create(b -> b.setKeyIdLength(KEY_SIZE)
                            .setIvLength(KEY_SIZE)
                            .build());
    static final RegexPattern PATTERN = RegexPattern.of(AES_PREFIX + codec.PATTERN.unanchored());
    public final byte[] keyId;
    public final byte[] initVector;
    public final byte[] encrypted;

    /**
     * Rejects a key id or IV whose length differs from KEY_SIZE. The ciphertext length is not
     * checked, and all three arrays are stored by reference.
     */
    public Aes256Secret(byte[] keyId, byte[] initVector, byte[] encrypted) {
      if (keyId.length != KEY_SIZE) {
        throw new IllegalArgumentException("invalid key ID length: " + keyId.length);
      }
      this.keyId = keyId;
      if (initVector.length != KEY_SIZE) {
        throw new IllegalArgumentException("invalid iv length: " + initVector.length);
      }
      this.initVector = initVector;
      this.encrypted = encrypted;
    }

    /**
     * Compares array contents rather than identity, so two records decoded from the same string
     * are equal.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      Aes256Secret a1 = (Aes256Secret) o;
      if (!Arrays.equals(keyId, a1.keyId)) return false;
      if (!Arrays.equals(initVector, a1.initVector)) return false;
      return Arrays.equals(encrypted, a1.encrypted);
    }

    @Override
    public int hashCode() {
      int result = Arrays.hashCode(keyId);
      result = 31 * result + Arrays.hashCode(initVector);
      result = 31 * result + Arrays.hashCode(encrypted);
      return result;
    }

    private String encode() {
      return codec.encode(keyId, initVector, encrypted);
    }

    /**
     * Expects the codec to return key id, IV and ciphertext in that order; the constructor then
     * checks the two lengths again.
     */
    private static Aes256Secret decode(String string) {
      List<byte[]> parts = codec.decode(string);
      return new Aes256Secret(parts.get(0), parts.get(1), parts.get(2));
    }

    /**
     * Prints the codec encoding. PlainSecret keeps Object's toString, so EncryptedSecret.toString
     * does not print the plain text.
     */
    @Override
    public String toString() {
      return "Aes256{" + encode() + "}";
    }
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  /**
   * Reverses fromString; for example, plain("abc") gives "plain:abc", and an AES value gives
   * "aes256:" followed by its codec encoding.
   */
  @JsonValue
  public String asString() {
    if (value instanceof PlainSecret) {
      return "plain:" + ((PlainSecret) value).plain;
    } else if (value instanceof Aes256Secret) {
      return "aes256:" + ((Aes256Secret) value).encode();
    } else {
      throw ExceptionFactory.create(value);
    }
  }

  public static boolean validate(String string) {
    return FORMAT.matches(string);
  }

  /**
   * Strips the prefix and builds the matching variant: "plain:abc" yields PlainSecret "abc", and
   * "plain:" alone yields an empty one because FORMAT is not checked here. Any other prefix throws
   * through ExceptionFactory.
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  public static EncryptedSecret fromString(String string) {
    if (string.startsWith(PlainSecret.PLAIN_PREFIX)) {
      return new EncryptedSecret(new PlainSecret(string.substring(PlainSecret.PLAIN_PREFIX.length())));
    } else if (string.startsWith(Aes256Secret.AES_PREFIX)) {
      return new EncryptedSecret(Aes256Secret.decode(string.substring(Aes256Secret.AES_PREFIX.length())));
    } else {
      throw ExceptionFactory.create(string);
    }
  }

  /**
   * Wraps the text exactly as given, without any prefix handling.
   */
  public static EncryptedSecret plain(String password) {
    return new EncryptedSecret(new PlainSecret(password));
  }

  public static EncryptedSecret encrypted(Aes256Secret password) {
    return new EncryptedSecret(password);
  }

}
