package com.torronix.enterprise.backoff;

import com.google.common.math.IntMath;
import com.torronix.enterprise.java.util.DurationMath;
import com.torronix.enterprise.java.time.DurationConverter;

import java.time.Duration;

/**
 * Calculates pauses. The calculation is based on a counter.
 */
public interface Backoff {

    /**
     * Pause is step * 2^attempt, capped at limit: with a 100 ms step, attempt 3 gives 800 ms.
     */
    static Backoff exponentialBackoff(Duration limit, Duration step) {
        return attempt -> {
            // 2^attempt no longer fits in an int from here on
            if (attempt >= Integer.SIZE - 1) {
                return limit;
            }
            Duration backoff = step.multipliedBy(IntMath.pow(2, attempt));
            // A product DurationConverter cannot represent falls back to the limit.
            return DurationConverter.isRepresentable(backoff)
                ? DurationMath.min(backoff, limit)
                : limit;
        };
    }

    static Backoff constantBackoff(Duration duration) {
        return attempt -> duration;
    }

    Duration calculate(int attempt);
}
