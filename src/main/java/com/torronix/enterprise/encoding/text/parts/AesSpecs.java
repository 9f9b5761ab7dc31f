/*
 * Collects part lengths in a Builder through a caller's lambda and then turns them into an
 * AesSpec. The order of the part calls is the order of the parts in the encoded bytes.
 */
package com.torronix.enterprise.encoding.text.parts;

import com.torronix.enterprise.encoding.text.parts.spec.AesSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Builds an {@link AesSpec} from its parts, in order: for example
 * {@code create(it -> it.part(12).part(32))} for a 12-byte and then a 32-byte part.
 */
public final class AesSpecs {
    private AesSpecs() {
    }

    public static AesSpec create(Consumer<Builder> spec) {
        Builder builder = new Builder();
        spec.accept(builder);
        // Lengths are unboxed to an int array in call order and no length is checked here. rest
        // stays false unless the lambda called rest().
        return new AesSpec(builder.lengths.stream().mapToInt(Integer::intValue).toArray(), builder.rest);
    }

    public static final class Builder {
        /**
         * Kept as a list because the number of part calls is known only after the lambda returns.
         */
        private final List<Integer> lengths = new ArrayList<>();
        /**
         * Calling rest() twice has the same effect as calling it once.
         */
        private boolean rest;

        private Builder() {
        }

        /**
         * A part of exactly this many bytes.
         */
        public Builder part(int length) {
            lengths.add(length);
            return this;
        }

        /**
         * A last part of any length (at least one byte) after the fixed parts.
         */
        public Builder rest() {
            rest = true;
            return this;
        }
    }
}
