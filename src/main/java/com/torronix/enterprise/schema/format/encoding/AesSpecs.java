/*
 * Defines a two-part secret text format of a chosen byte size and exposes it as an AesSpec. of
 * hands a fresh Builder to the caller's function, and build asks the parts layer for the layout.
 * The resulting spec offers a whole-text pattern plus serialize and deserialize.
 */
package com.torronix.enterprise.schema.format.encoding;

import com.torronix.enterprise.api.common.regex.RegexPattern;

import java.util.List;
import java.util.function.Function;

/**
 * The text form of a hashed secret: salt and hash, each of size bytes, laid out by
 * {@link com.torronix.enterprise.encoding.text.parts.AesSpecs} (Base64 of the joined parts).
 */
public final class AesSpecs {
    private AesSpecs() {
    }

    public static AesSpec of(Function<Builder, AesSpec> spec) {
        return spec.apply(new Builder());
    }

    public static final class Builder {
        /**
         * Starts at 0 when size is never called.
         */
        private int size;

        private Builder() {
        }

        /**
         * The byte length of the salt and of the hash.
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public AesSpec build() {
            // Each part call adds one segment of size bytes, salt first and then hash, so size(16)
            // expects 32 bytes in total.
            return new AesSpec(com.torronix.enterprise.encoding.text.parts.AesSpecs.create(it -> it.part(size).part(size)));
        }
    }

    public static final class AesSpec {
        /**
         * Matches the whole text.
         */
        public final RegexPattern pattern;

        private final com.torronix.enterprise.encoding.text.parts.spec.AesSpec parts;

        private AesSpec(com.torronix.enterprise.encoding.text.parts.spec.AesSpec parts) {
            this.parts = parts;
            // Wrapped as a full match so text with extra characters around a valid value does not
            // match.
            this.pattern = RegexPattern.fullMatch(parts.format.pattern());
        }

        public String serialize(byte[]... values) {
            return parts.encode(values);
        }

        /**
         * The parts as byte arrays; IllegalArgumentException when the text is not of this form.
         */
        public List<byte[]> deserialize(String text) {
            return parts.decode(text);
        }
    }
}
