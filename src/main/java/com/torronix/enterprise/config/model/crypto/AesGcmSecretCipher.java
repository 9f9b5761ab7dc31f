/*
 * Encrypts and decrypts string secrets with AES-GCM and applies that across config models. A
 * secret carries the key's nonce and its own vector, so decrypt can turn away a foreign key before
 * touching the cipher. The model-wide methods all run rewriteSecrets, which converts the model
 * while a wrapped deserializer hands each secret and its JSON pointer to a callback whose return
 * value takes its place.
 */
package com.torronix.enterprise.config.model.crypto;

import com.fasterxml.jackson.core.JacksonException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonPointer;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.enterprise.config.model.codec.ConfigCodec;
import com.torronix.enterprise.config.model.model.EncryptedSecret;
import com.torronix.enterprise.config.model.model.EnterpriseConfig;
import com.torronix.enterprise.java.random.RandomBytes;
import com.torronix.enterprise.java.concurrent.Futures;
import com.torronix.enterprise.java.concurrent.SettableValue;
import com.torronix.enterprise.java.result.Outcome;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.BiFunction;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

@Singleton
public class AesGcmSecretCipher implements SecretCipher {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * The full 16-byte authentication tag: javax.crypto appends it to the ciphertext on encryption
     * and checks it in doFinal, so a 5-byte value encrypts to 21 bytes.
     */
    private static final int TAG_BITS = 128;

    private final boolean useNullInitVector;

    @Inject
    public AesGcmSecretCipher() {
        this(false);
    }

    public AesGcmSecretCipher(boolean useNullInitVector) {
        this.useNullInitVector = useNullInitVector;
    }

    @Override
    public Optional<String> decrypt(AesKey aesKey, EncryptedSecret.Aes256Secret secret) {
        // The key's nonce acts as an identifier that encrypt stores in every secret it builds, so
        // a mismatch means another key made the secret and decrypt returns empty at once.
        if (!Arrays.equals(aesKey.nonce, secret.keyId)) {
            // wrong key
            return Optional.empty();
        }

        Cipher cipher = newCipher();
        try {
            cipher.init(Cipher.DECRYPT_MODE, aesKey.key, gcmSpec(secret.initVector));
            // doFinal verifies the tag before giving back plaintext; wrong key material or altered
            // bytes raise AEADBadTagException, which maps to empty, while other security errors
            // become unchecked exceptions.
            byte[] decrypted = cipher.doFinal(secret.encrypted);
            return Optional.of(new String(decrypted, StandardCharsets.UTF_8));
        } catch (AEADBadTagException ex) {
            // decryption error, probably wrong key, return empty
            return Optional.empty();
        } catch (GeneralSecurityException ex) {
            // other error, throw
            throw new RuntimeException("Decryption of secret failed", ex);
        }
    }

    private static GCMParameterSpec gcmSpec(byte[] initVector) {
        return new GCMParameterSpec(TAG_BITS, initVector);
    }

    /**
     * Each call builds its own Cipher because Cipher objects hold per-operation state and are not
     * thread-safe, while this class is a singleton.
     */
    private static Cipher newCipher() {
        try {
            return Cipher.getInstance(TRANSFORMATION);
        } catch (GeneralSecurityException ex) {
            throw new RuntimeException("Could not create cipher", ex);
        }
    }

    @Override
    public EncryptedSecret.Aes256Secret encrypt(AesKey aesKey, String plainValue) {
        Cipher cipher = newCipher();

        try {
            // Each encryption takes a new vector and stores it in the returned secret beside the
            // key's nonce, so decrypt needs only the key.
            byte[] initVector = newNonce();
            cipher.init(Cipher.ENCRYPT_MODE, aesKey.key, gcmSpec(initVector));
            byte[] encrypted = cipher.doFinal(plainValue.getBytes(StandardCharsets.UTF_8));
            return new EncryptedSecret.Aes256Secret(aesKey.nonce, initVector, encrypted);
        } catch (GeneralSecurityException ex) {
            // other error, throw
            throw new RuntimeException("Encryption of secret failed", ex);
        }
    }

    @Override
    public boolean hasSecrets(EnterpriseConfig model) {
        // The callback only records that it ran and returns each secret unchanged; it runs
        // synchronously inside the conversion, so the flag is final when read.
        SettableValue<Boolean> found = Futures.settable(false);
        rewriteSecrets(model, (k, s) -> {
            found.set(true);
            return s;
        });
        return found.get();
    }

    @Override
    public boolean allEncrypted(EnterpriseConfig model) {
        // returns true unless some secret is encrypted, so also if there are no secrets
        SettableValue<Boolean> found = Futures.settable(true);
        // For example, one plain and one encrypted secret give false, while two plain secrets give
        // true.
        rewriteSecrets(model, (k, s) -> {
            if (s.isEncrypted()) {
                found.set(false);
            }
            return s;
        });
        return found.get();
    }

    @Override
    public Outcome<EnterpriseConfig, DecryptionFailures> decryptAll(EnterpriseConfig model, AesKey aesKey) {
        List<String> failures = new ArrayList<>();
        // Secrets that decrypt become plain; those that fail stay encrypted and their pointer text
        // is collected. Example: two encrypted secrets, one made under another key, give one
        // failure entry and a failure outcome, and the partly decrypted model is dropped.
        EnterpriseConfig rv = rewriteSecrets(model, (k, s) -> {
            if (s.isEncrypted()) {
                Optional<String> decrypted = decrypt(aesKey, s.aes256());
                if (decrypted.isPresent()) {
                    return EncryptedSecret.plain(decrypted.get());
                }
                failures.add(k.toString());
            }
            return s;
        });

        if (failures.isEmpty()) {
            return Outcome.success(rv);
        }
        // The cast turns the lambda into DecryptionFailures, whose one method returns a read-only
        // view of the collected list.
        return Outcome.failure((DecryptionFailures) () -> Collections.unmodifiableList(failures));
    }

    @Override
    public EnterpriseConfig encryptAll(EnterpriseConfig model, AesKey aesKey) {
        // Only plain secrets get encrypted, each with its own vector; already encrypted ones are
        // kept whichever key made them.
        return rewriteSecrets(model, (k, s) -> {
            if (!s.isEncrypted()) {
                EncryptedSecret.Aes256Secret encrypted = encrypt(aesKey, s.plainValue());
                return EncryptedSecret.encrypted(encrypted);
            }
            return s;
        });
    }

    private static EnterpriseConfig rewriteSecrets(EnterpriseConfig model, BiFunction<JsonPointer, EncryptedSecret, EncryptedSecret> rewriter) {
        // A new mapper per call keeps the rewriting module off any shared mapper and binds it to
        // this call's rewriter.
        ObjectMapper mapper = ConfigCodec.createMapper();
        // rewrite secrets while deserializing
        mapper.registerModule(new SimpleModule() {{
            setDeserializerModifier(new BeanDeserializerModifier() {
                @Override
                public JsonDeserializer<?> modifyDeserializer(DeserializationConfig config, BeanDescription beanDesc, JsonDeserializer<?> deserializer) {
                    if (EncryptedSecret.class.isAssignableFrom(beanDesc.getBeanClass())) {
                        return new StdDeserializer<EncryptedSecret>(EncryptedSecret.class) {
                            @Override
                            public EncryptedSecret deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JacksonException {
                                return rewrite(p, ctxt);
                            }

                            public EncryptedSecret rewrite(JsonParser p, DeserializationContext ctxt) throws IOException {
                                // The original deserializer builds the secret first; the parser's
                                // current context then yields the pointer that decryptAll records
                                // on failure.
                                EncryptedSecret secret = (EncryptedSecret) deserializer.deserialize(p, ctxt);
                                return rewriter.apply(p.getParsingContext().pathAsPointer(), secret);
                            }
                        };
                    } else {
                        return deserializer;
                    }
                }
            });
        }});
        // The rewriter runs for each secret while convertValue deserializes the model as
        // EnterpriseConfig.
        return mapper.convertValue(model, EnterpriseConfig.class);
    }

    /**
     * Returns AesKey.NONCE_SIZE bytes, 12, the usual GCM vector length; without the constructor
     * flag they are random.
     */
    private byte[] newNonce() {
        if (useNullInitVector) {
            byte[] nonce = new byte[AesKey.NONCE_SIZE];
            Arrays.fill(nonce, (byte) 0);
            return nonce;
        }

        return RandomBytes.generate(AesKey.NONCE_SIZE);
    }


}
