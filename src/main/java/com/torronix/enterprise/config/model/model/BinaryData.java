/*
 * Wraps a byte array as a JSON string value. Jackson reads it through fromBase64 and writes it
 * through toBase64, both delegating to AesSpecs, and equality compares array contents.
 */
package com.torronix.enterprise.config.model.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.torronix.enterprise.common.text.encoding.AesSpecs;
import com.torronix.enterprise.api.common.regex.RegexPattern;
import com.torronix.obfuscation.KeepName;

import java.util.Arrays;

@KeepName
public final class BinaryData {
    public static final RegexPattern codec = AesSpecs.codec;

    public final byte[] bytes;
    public BinaryData(byte[] bytes) {
        // The array is kept as given, not copied, so later writes by the caller change this
        // value's equals and hashCode results.
        this.bytes = bytes;
    }

    @JsonCreator
    public static BinaryData fromBase64(String base64) {
        return new BinaryData(AesSpecs.decode(base64));
    }

    @JsonValue
    public String toBase64() {
        return AesSpecs.encode(bytes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BinaryData that = (BinaryData) o;
        // Compares contents, not array identity.
        return Arrays.equals(bytes, that.bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
