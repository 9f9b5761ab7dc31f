/*
 * Carries signed token bytes between parser and writer; the array is stored and exposed as given,
 * not copied.
 */
package com.torronix.enterprise.license.payload;

/**
 * The binary content of a license file, as decoded from its Base64 text: the UTF-8 bytes of a
 * signed JSON Web Token.
 */
public final class LicensePayload {

    public final byte[] bytes;

    public LicensePayload(byte[] bytes) {
        this.bytes = bytes;
    }
}
