package com.torronix.enterprise.common.codec.base64;

import java.util.Base64;

/**
 * Plain Base64 text (RFC 4648 standard alphabet, with padding); nothing here is encrypted.
 */
public final class AesSpecs {

    private AesSpecs() {
    }

    /**
     * Throws IllegalArgumentException when the text is not valid Base64.
     */
    public static byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
