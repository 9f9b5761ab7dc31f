/*
 * Describes how an encrypted secret is written as one string. A Builder takes the key id and IV
 * lengths, and build turns them into a parts layout of two fixed parts followed by the remainder.
 * AesSpec then encodes or decodes the three byte arrays and exposes a whole-text pattern.
 */
package com.torronix.enterprise.common.config.crypto;

import com.torronix.enterprise.api.common.regex.RegexPattern;

import java.util.List;
import java.util.function.Function;

/**
 * The text form of an encrypted secret: key id, IV and ciphertext, laid out by
 * {@link com.torronix.enterprise.encoding.text.parts.AesSpecs} (Base64 of the joined parts; the
 * ciphertext takes the rest).
 */
public final class AesSpecs {
    private AesSpecs() {
    }

    /**
     * The function gets a fresh Builder and must return what its build gives, for example create(b
     * -> b.setKeyIdLength(k).setIvLength(n).build()).
     */
    public static AesSpec create(Function<Builder, AesSpec> spec) {
        return spec.apply(new Builder());
    }

    public static final class Builder {
        /**
         * Both lengths stay 0 when no setter is called.
         */
        private int keyIdLength;
        private int ivLength;

        private Builder() {
        }

        public Builder setKeyIdLength(int keyIdLength) {
            this.keyIdLength = keyIdLength;
            return this;
        }

        public Builder setIvLength(int ivLength) {
            this.ivLength = ivLength;
            return this;
        }

        public AesSpec build() {
            // The lengths are read here, so setters called later do not change a spec already
            // built.
            return new AesSpec(com.torronix.enterprise.encoding.text.parts.AesSpecs.create(it -> it.part(keyIdLength).part(ivLength).rest()));
        }
    }

    public static final class AesSpec {
        /**
         * Matches the whole text.
         */
        public final RegexPattern PATTERN;

        private final com.torronix.enterprise.encoding.text.parts.spec.AesSpec parts;

        private AesSpec(com.torronix.enterprise.encoding.text.parts.spec.AesSpec parts) {
            this.parts = parts;
            // The pattern is derived once from the parts format, so it follows the same layout as
            // encode and decode.
            this.PATTERN = RegexPattern.fullMatch(parts.format.pattern());
        }

        /**
         * The arrays are passed in key id, IV, data order, matching the part order fixed at build.
         */
        public String encode(byte[] keyId, byte[] iv, byte[] data) {
            return parts.encode(keyId, iv, data);
        }

        /**
         * Key id, IV and ciphertext; IllegalArgumentException when the text is not of this form.
         */
        public List<byte[]> decode(String text) {
            // The list holds the parts in that same order.
            return parts.decode(text);
        }
    }
}
