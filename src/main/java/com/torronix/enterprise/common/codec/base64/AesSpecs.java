/*
 * Decodes standard Base64 text into bytes by forwarding to the text.encoding codec; there is no
 * encoder here.
 */
package com.torronix.enterprise.common.codec.base64;

/**
 * Plain Base64 text (RFC 4648 standard alphabet, with padding); nothing here is encrypted. The
 * same codec as {@link com.torronix.enterprise.common.text.encoding.AesSpecs}.
 */
public final class AesSpecs {

    private AesSpecs() {
    }

    /**
     * Throws IllegalArgumentException when the text is not valid Base64.
     */
    public static byte[] decode(String text) {
        // Base64.getDecoder rejects line breaks and characters outside the alphabet.
        return com.torronix.enterprise.common.text.encoding.AesSpecs.decode(text);
    }
}
