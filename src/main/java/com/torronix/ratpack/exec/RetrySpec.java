package com.torronix.ratpack.exec;

import com.google.common.base.Ticker;
import com.torronix.enterprise.java.events.EventListener;
import com.torronix.enterprise.java.util.Durations;
import com.torronix.enterprise.java.util.Strings;
import com.torronix.enterprise.values.BuilderType;
import com.torronix.enterprise.values.ConfigDefinition;
import com.torronix.enterprise.values.ValueStyle;

import java.time.Duration;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.event.Level;

import ratpack.exec.Result;

/**
 * Settings for retrying promises.<br/>
 * <p>
 * Use specified properties as follows:<br/>
 * a {@link #maxAttempts()} / {@link #maxDuration()} limits the retry loop;<br/>
 * a {@link #delayCalculator()} specifies either a fixed or exponential backoff delay between two attempts (defaults to 0).<br/>
 * a {@link #retryPredicate()} may inspect the latest attempt result and decide to retry (defaults to errors retriable).<br/>
 * a {@link #ticker()} specifies a clock used for tracking attempts duration<br/>
 * a {@link #attemptConsumer()} is invoked with a {@link RetryAttempt} instance upon each attempt.
 * </p>
 */
@ValueStyle
public interface RetrySpec<T> extends ConfigDefinition<RetrySpec<T>, DefaultRetrySpec<T>, DefaultRetrySpec.Builder<T>> {

    static <T> DefaultRetrySpec.Builder<T> builder() {
        return DefaultRetrySpec.builder();
    }

    Optional<Integer> maxAttempts();

    Optional<Duration> maxDuration();

    Ticker ticker();

    Optional<EventListener> eventListener();

    /**
     * By default every error is retried and every success ends the loop.
     */
    default Predicate<? super Result<T>> retryPredicate() {
        return Result::isError;
    }

    default Consumer<? super RetryAttempt<T>> attemptConsumer() {
        return __ -> {
        }; // noop
    }

    default DelayCalculator<T> delayCalculator() {
        return (__, ___) -> Duration.ZERO; // by default no delay
    }

    /**
     * Consumer of a result produced by the recent attempt, and the current number of attempts.
     * Implementors of this interface must return the delay between two attempts to apply.
     */
    interface DelayCalculator<T> {

        /**
         * Determines delay for the next attempt.
         *
         * @param result   the result from the most recent attempt
         * @param attempts the number of performed attempts
         * @return the delay before the next attempt
         */
        Duration calculate(Result<T> result, int attempts);
    }

    interface RetrySpecBuilder<T> extends BuilderType<RetrySpec<T>, DefaultRetrySpec.Builder<T>> {

        default DefaultRetrySpec.Builder<T> exponentialBackoff(Duration initial, double factor) {
            return self().exponentialBackoffCapped(initial, factor, Optional.empty());
        }

        default DefaultRetrySpec.Builder<T> exponentialBackoffCapped(Duration initial, double factor, Optional<Duration> maxDelay) {
            return self().delayCalculator((__, n) -> {
                // Delay = initial × factor^(n − 1), truncated to whole milliseconds. With 100 ms
                // and factor 2, attempts 1, 2, 3 give 100, 200 and 400 ms. Very large products
                // saturate at Long.MAX_VALUE ms when cast to long.
                Duration value = Duration.ofMillis((long) (initial.toMillis() * Math.pow(factor, n - 1)));
                // The cap is applied after the exponential step, so the delay stays at maxDelay
                // once growth passes it.
                return maxDelay.map(max -> Durations.min(max, value)).orElse(value);
            });
        }

        default DefaultRetrySpec.Builder<T> fixedDelay(Duration delay) {
            return self().delayCalculator((__, ___) -> delay);
        }

        /**
         * Registers an attempt consumer that logs every failed attempt.
         *
         * @param logger        the logger to use for logging the consumer's output messages
         * @param level         the log level to use for the consumer's output messages
         * @param operationName the name of the operation being performed
         * @param includeStack  {@code true} if the full stack should be logged on attempt failure {@code false} if it is sufficient to only log the message
         * @return this builder
         */
        default DefaultRetrySpec.Builder<T> logAttempts(Logger logger, Level level, String operationName, boolean includeStack) {
            return self().attemptConsumer((Consumer<RetryAttempt<T>>) retryAttempt -> {
                // Only failed attempts are logged; successful ones produce no output.
                if (retryAttempt.isFailed()) {
                    RetrySpec<T> spec = retryAttempt.spec();
                    // The integer addition happens before concatenation, so maxAttempts 3 prints
                    // "4 attempts". With neither limit set, the label falls back to "unlimited
                    // attempts".
                    String attemptLimits = Optional.ofNullable(Strings.emptyToNull(Stream.of(
                        spec.maxAttempts().map(i -> i + 1 + " attempts").orElse(null),
                        spec.maxDuration().map(Duration::toString).orElse(null)
                    ).filter(Objects::nonNull).collect(Collectors.joining(" / ")))).orElse("unlimited attempts");
                    // attemptIndex is zero-based and printed one-based. Index 0 with 1.5 s elapsed
                    // prints "1 / PT1.5S".
                    String attempt = String.join(" / ", String.valueOf(retryAttempt.attemptIndex() + 1), retryAttempt.elapsed().toString());
                    if (retryAttempt.result().isError()) {
                        Throwable e = retryAttempt.result().getThrowable();
                        Throwable cause = e.getCause();
                        // The cause's message is appended in parentheses only when a cause exists
                        // and has a message.
                        String causeMsg = cause != null && cause.getMessage() != null ? " (" + cause.getMessage() + ")" : "";
                        if (includeStack) {
                            // There are four placeholders and five arguments; the trailing
                            // throwable is left for the logger to report with its stack.
                            LevelLogging.log(logger, level, "{} attempt {} failed out of {}{}",
                                operationName, attempt, attemptLimits, causeMsg, e);
                        } else {
                            // Without the stack, only e.toString() and the cause message are
                            // printed.
                            LevelLogging.log(logger, level, "{} attempt {} failed out of {}: {}{}",
                                operationName, attempt, attemptLimits, e.toString(), causeMsg);
                        }
                    } else {
                        // A retried successful result has no throwable to report, so only the
                        // attempt and limits are printed.
                        LevelLogging.log(logger, level, "{} attempt {} failed out of {}",
                            operationName, attempt, attemptLimits);
                    }
                }
            });
        }
    }
}
