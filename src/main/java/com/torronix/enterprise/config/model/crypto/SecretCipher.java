/*
 * Contract for config secrets under an AesKey: single-secret encrypt and decrypt, with decrypt's
 * Optional covering a key that does not fit, plus checks and rewrites over a whole
 * EnterpriseConfig. decryptAll yields either the decrypted model or DecryptionFailures describing
 * the secrets it could not decrypt.
 */
package com.torronix.enterprise.config.model.crypto;

import com.torronix.enterprise.config.model.model.EncryptedSecret;
import com.torronix.enterprise.config.model.model.EnterpriseConfig;
import com.torronix.enterprise.java.result.Outcome;

import java.util.List;
import java.util.Optional;

public interface SecretCipher {
    Optional<String> decrypt(AesKey aesKey, EncryptedSecret.Aes256Secret secret);
    EncryptedSecret.Aes256Secret encrypt(AesKey aesKey, String valueToEncrypt);

    boolean hasSecrets(EnterpriseConfig model);

    /**
     * True when no secret of the model is encrypted; encrypt-all refuses a model where it is false.
     */
    boolean allEncrypted(EnterpriseConfig model);
    Outcome<EnterpriseConfig, DecryptionFailures> decryptAll(EnterpriseConfig model, AesKey key);
    EnterpriseConfig encryptAll(EnterpriseConfig model, AesKey key);

    interface DecryptionFailures {
        List<String> fieldDescriptions();
    }
}
