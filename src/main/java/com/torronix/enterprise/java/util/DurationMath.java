/*
 * Passes min on to Durations.min, which returns its first argument when both are equal.
 */
package com.torronix.enterprise.java.util;

import com.torronix.enterprise.java.time.Durations;

import java.time.Duration;

public final class DurationMath {

    public static Duration min(Duration a, Duration b) {
        return Durations.min(a, b);
    }

    private DurationMath() {
    }
}
