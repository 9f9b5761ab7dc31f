/*
 * Tests whether a Duration fits a signed long count of nanoseconds and clamps it to that range.
 */
package com.torronix.enterprise.java.time;

import java.time.Duration;

/**
 * Checks and conversions for durations that are handed to APIs counting in nanoseconds (a long).
 */
public final class DurationConverter {

    private static final Duration MAX_NANOS = Duration.ofNanos(Long.MAX_VALUE);

    /**
     * Whether the duration fits in a long count of nanoseconds.
     */
    public static boolean isRepresentable(Duration duration) {
        // abs compares both signs against the same limit, so the negative bound is the negated
        // maximum.
        return duration.abs().compareTo(MAX_NANOS) <= 0;
    }

    public static boolean isPositive(Duration duration) {
        // Zero is not positive.
        return !duration.isNegative() && !duration.isZero();
    }

    /**
     * The duration, capped to the longest representable one.
     */
    public static Duration convert(Duration duration) {
        // A positive duration that is too long becomes MAX_NANOS, and a negative one becomes its
        // negation.
        return isRepresentable(duration) ? duration : (duration.isNegative() ? MAX_NANOS.negated() : MAX_NANOS);
    }

    private DurationConverter() {
    }
}
