/*
 * Holds a long for identifier subclasses, which pass a factory to the protected helpers to parse
 * text or draw a random id. Equality, hash and text form all come from the value and the exact
 * class.
 */
package com.torronix.enterprise.common.ids;

import java.security.SecureRandom;
import java.util.Optional;
import java.util.function.LongFunction;
import java.util.regex.Pattern;

/**
 * Base of identifiers that wrap a non-negative long, written as decimal digits. Two identifiers are
 * equal when they are of the same class and hold the same value.
 */
public abstract class LongIdentifier {

    /**
     * At most 19 digits, the length of Long.MAX_VALUE; with no sign allowed, negative text never
     * matches.
     */
    private static final Pattern DIGITS = Pattern.compile("[0-9]{1,19}");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final long value;

    protected LongIdentifier(long value) {
        this.value = value;
    }

    public long value() {
        return value;
    }

    /**
     * Empty when the text is null, not plain decimal digits, or beyond the range of a long.
     */
    protected static <T> Optional<T> tryParseWith(String s, LongFunction<T> factory) {
        // Null, or text such as "-5" or " 42", is rejected before any parsing.
        if (s == null || !DIGITS.matcher(s).matches()) {
            return Optional.empty();
        }
        // Nineteen digits can still overflow: "9999999999999999999" is above 9223372036854775807,
        // and the NumberFormatException gives empty. Leading zeros pass, so "007" gives 7, which
        // prints back as "7".
        try {
            return Optional.of(factory.apply(Long.parseLong(s)));
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }

    protected static <T> T generateWith(LongFunction<T> factory) {
        // Clearing the sign bit keeps the result between 0 and Long.MAX_VALUE; a draw of -1
        // becomes Long.MAX_VALUE.
        return factory.apply(RANDOM.nextLong() & Long.MAX_VALUE);
    }

    @Override
    public boolean equals(Object o) {
        // Classes must match exactly, so two different subclasses holding the same value are not
        // equal.
        return o != null && o.getClass() == getClass() && ((LongIdentifier) o).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
