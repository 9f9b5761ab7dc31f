/*
 * Encodes a fixed list of byte arrays as one Base64 string and splits such a string back into its
 * parts. The constructor sums the fixed lengths and compiles format from that sum, and both encode
 * and decode check part counts and lengths against the same lengths array.
 */
package com.torronix.enterprise.encoding.text.parts.spec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A text form for a list of byte arrays: standard Base64 (RFC 4648, with padding) of the parts
 * joined together. Each part has a fixed length, except an optional last part that takes the rest
 * (at least one byte). format matches the text, without anchors, so that callers can embed it in
 * a larger pattern.
 */
public final class AesSpec {
    /**
     * Standard Base64 characters only, so the URL-safe alphabet's "-" and "_" never match.
     */
    private static final String ALPHABET = "[A-Za-z0-9+/]";

    public final Pattern format;

    private final int[] lengths;
    private final boolean rest;
    private final int fixedLength;

    public AesSpec(int[] lengths, boolean rest) {
        this.lengths = lengths.clone();
        this.rest = rest;
        this.fixedLength = Arrays.stream(lengths).sum();
        // For parts of 12 and 32 bytes, fixedLength is 44 and the pattern asks for exactly 44
        // bytes of Base64. With rest it asks for at least 45.
        this.format = Pattern.compile(rest ? base64AtLeast(fixedLength + 1) : base64Of(fixedLength));
    }

    public String encode(byte[]... parts) {
        // One array is needed for each fixed part, plus one when rest is set; two fixed parts with
        // rest need three arrays.
        if (parts.length != lengths.length + (rest ? 1 : 0)) {
            throw new IllegalArgumentException("expected " + lengths.length + (rest ? " + 1" : "") + " parts, got " + parts.length);
        }
        byte[] joined = new byte[Arrays.stream(parts).mapToInt(p -> p.length).sum()];
        int offset = 0;
        for (int i = 0; i < parts.length; i++) {
            // Only the fixed parts are length-checked; the rest part is copied at whatever length
            // it has.
            if (i < lengths.length && parts[i].length != lengths[i]) {
                throw new IllegalArgumentException("part " + i + " must have " + lengths[i] + " bytes, got " + parts[i].length);
            }
            System.arraycopy(parts[i], 0, joined, offset, parts[i].length);
            offset += parts[i].length;
        }
        return Base64.getEncoder().encodeToString(joined);
    }

    /**
     * Throws IllegalArgumentException when the text is not of this form.
     */
    public List<byte[]> decode(String text) {
        if (!format.matcher(text).matches()) {
            throw new IllegalArgumentException("not a valid encoded value: " + text);
        }
        byte[] joined = Base64.getDecoder().decode(text);
        // The pattern bounds only the number of four-character groups, so the exact byte count is
        // checked after decoding. With rest the count must exceed fixedLength; without rest it
        // must equal it.
        if (rest ? joined.length <= fixedLength : joined.length != fixedLength) {
            throw new IllegalArgumentException("encoded value has a wrong length: " + joined.length + " bytes");
        }
        List<byte[]> parts = new ArrayList<>();
        int offset = 0;
        for (int length : lengths) {
            // copyOfRange returns new arrays, so a caller can change one part without touching the
            // others.
            parts.add(Arrays.copyOfRange(joined, offset, offset + length));
            offset += length;
        }
        if (rest) {
            // The rest part takes every byte after the fixed ones, which by the check above is at
            // least one byte.
            parts.add(Arrays.copyOfRange(joined, offset, joined.length));
        }
        return parts;
    }

    /**
     * Base64 of exactly n bytes: 4 characters for each 3 bytes, the last group padded with "=".
     */
    private static String base64Of(int n) {
        // Worked for n = 44: chars is 46 / 3 * 4 = 60 and padding is (3 - 2) % 3 = 1, so the
        // pattern is 59 alphabet characters followed by one "=".
        int chars = (n + 2) / 3 * 4;
        int padding = (3 - n % 3) % 3;
        return ALPHABET + "{" + (chars - padding) + "}" + "=".repeat(padding);
    }

    /**
     * Base64 of any length that can hold at least n bytes.
     */
    private static String base64AtLeast(int n) {
        int groups = (n + 2) / 3;
        // For n = 45, groups is 15, so 14 or more full groups come before a final group that is
        // full or padded. The padded forms admit a few bytes fewer than n, and decode's length
        // check rejects those.
        return "(?:" + ALPHABET + "{4}){" + (groups - 1) + ",}(?:" + ALPHABET + "{4}|" + ALPHABET + "{3}=|" + ALPHABET + "{2}==)";
    }
}
