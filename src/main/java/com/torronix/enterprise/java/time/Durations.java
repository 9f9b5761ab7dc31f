/*
 * Gives Duration comparisons readable names on top of compareTo and builds max and min from them.
 */
package com.torronix.enterprise.java.time;

import java.time.Duration;

/**
 * Comparisons of durations, read as sentences: {@code isLongerThan(a, b)} is "a is longer than b".
 */
public final class Durations {

    public static boolean isLongerThan(Duration duration, Duration other) {
        return duration.compareTo(other) > 0;
    }

    public static boolean isShorterThan(Duration duration, Duration other) {
        return duration.compareTo(other) < 0;
    }

    /**
     * Whether the duration goes past the limit.
     */
    public static boolean exceeds(Duration duration, Duration limit) {
        // The comparison is strict, so a duration equal to the limit does not exceed it.
        return isLongerThan(duration, limit);
    }

    public static Duration max(Duration a, Duration b) {
        // When both are equal, a is returned.
        return isLongerThan(b, a) ? b : a;
    }

    public static Duration min(Duration a, Duration b) {
        // Also returns a on a tie.
        return isShorterThan(b, a) ? b : a;
    }

    private Durations() {
    }
}
