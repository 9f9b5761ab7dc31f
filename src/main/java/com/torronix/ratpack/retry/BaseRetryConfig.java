package com.torronix.ratpack.retry;

import com.google.common.base.Preconditions;
import com.torronix.enterprise.java.time.Durations;
import com.torronix.obfuscation.KeepNameAndProperties;

import java.time.Duration;
import java.util.Optional;

@KeepNameAndProperties
public interface BaseRetryConfig {

    default int maxRetries() {
        // With -1, retry 1 already exceeds the limit, so this base default never retries.
        return -1;
    }

    default Duration maxElapsed() {
        return Duration.ZERO;
    }

    default Duration initialDelay() {
        return Duration.ofMillis(250);
    }

    default double multiplier() {
        return 1.25;
    }

    default Duration maxDelay() {
        return Durations.max(Duration.ofSeconds(3), initialDelay());
    }

    /**
     * Determines whether to launch the next retry attempt and how long to wait for
     *
     * @param retryNumber Number of retries we need to compute the delay for
     * @param sinceStartOfFirstAttempt The time since the first attempt started
     * @return An empty optional if don't retry anymore or a duration before launching the next attempt
     */
    default Optional<Duration> delayBeforeRetry(int retryNumber, Duration sinceStartOfFirstAttempt) {
        // Retries are numbered from 1. The first attempt is not a retry.
        Preconditions.checkArgument(retryNumber >= 1);

        if (retryNumber > maxRetries()) {
            // Exceeded how many retries we want to do
            return Optional.empty();
        }

        if (Durations.exceeds(sinceStartOfFirstAttempt, maxElapsed())) {
            // Exceeded how long we want to keep retrying
            return Optional.empty();
        }

        // Grows geometrically and truncates to whole milliseconds. With the defaults, retry 1
        // waits 250ms, retry 2 waits 312ms and retry 3 waits 390ms.
        Duration delay = Duration.ofMillis((long) (initialDelay().toMillis() * Math.pow(multiplier(), retryNumber - 1)));

        // A zero maxDelay disables the cap.
        if (maxDelay().isZero() || Durations.isShorterThan(delay, maxDelay())) {
            return Optional.of(delay);
        }

        if (Durations.exceeds(sinceStartOfFirstAttempt.plus(delay), maxElapsed())) {
            return Optional.of(maxDelay());
        }

        // Delays at or above the cap are reduced to maxDelay, which is 3s unless initialDelay is
        // longer.
        return Optional.of(maxDelay());
    }
}
