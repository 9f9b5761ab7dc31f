/*
 * Checks AesKey's text form: "aes256:" followed by an encoded key and nonce, which fromString
 * reads back and isEncoded recognises, and that altered texts are refused.
 */
package com.torronix.enterprise.config.model.crypto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AesKeyTest {

    @Test
    void generatedKeyReadsBackFromItsText() {
        AesKey key = AesKey.generate();
        String text = key.encode();

        assertTrue(text.startsWith("aes256:"), text);
        assertTrue(AesKey.isEncoded(text), text);
        AesKey read = AesKey.fromString(text);
        assertEquals(key, read);
        // After reading back, the nonce and key lengths match the class constants.
        assertEquals(AesKey.NONCE_SIZE, read.nonce.length);
        assertEquals(AesKey.KEY_SIZE, read.key.getEncoded().length);
        // Two generated keys differ, so generation is not fixed.
        assertNotEquals(key, AesKey.generate());
    }

    @Test
    void textThatIsNotAKey() {
        String text = AesKey.generate().encode();
        String body = text.substring("aes256:".length());

        // Each text is refused: no prefix, a shortened body, changed padding, extra characters and
        // another prefix.
        assertFalse(AesKey.isEncoded(body));
        assertFalse(AesKey.isEncoded("aes256:" + body.substring(1)));
        // This relies on the body containing '=' padding; without it the text would be unchanged
        // and still valid.
        assertFalse(AesKey.isEncoded("aes256:" + body.replace('=', 'A')));
        assertFalse(AesKey.isEncoded(text + "AAAA"));
        assertFalse(AesKey.isEncoded("plain:secret"));
        // fromString throws instead of returning a partial key.
        assertThrows(IllegalArgumentException.class, () -> AesKey.fromString(body));
        assertThrows(IllegalArgumentException.class, () -> AesKey.fromString("aes256:" + body.substring(4)));
    }
}
