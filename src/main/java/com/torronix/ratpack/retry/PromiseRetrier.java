package com.torronix.ratpack.retry;

import com.google.common.base.Ticker;
import com.torronix.enterprise.java.time.DurationConverter;
import com.torronix.ratpack.exec.PromiseSupport;
import com.torronix.ratpack.exec.RetrySpec;

import java.time.Duration;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.exec.Promise;
import ratpack.func.Function;

@Singleton
public final class PromiseRetrier {

  /**
   * Injected so the clock behind durations and timeouts can be replaced.
   */
  private final Ticker ticker;

  @Inject
  public PromiseRetrier(Ticker ticker) {
    this.ticker = ticker;
  }

  /**
   * Manages retries while attempting the producer.
   *
   * @param  config the configuration containing client retry construction
   * @param <T>  the type of result
   * @return a promise for promise supply
   */
  public <T> Function<Promise<T>, Promise<T>> retry(BaseRetryConfig config) {
    // An empty spec leaves the builder exactly as the config set it.
    return retryWithSpec(config, retryBuilder -> { });
  }

  /**
   * Manages retries while attempting the producer.
   * The spec may further customize the retry builder after the configuration is applied.
   *
   * @param  config the configuration containing client retry construction
   * @param <T>  the type of result
   * @return a promise for promise supply
   */
  public <T> Function<Promise<T>, Promise<T>> retryWithSpec(BaseRetryConfig config, Consumer<? super RetrySpec.Builder<T>> spec) {
    return PromiseSupport.retryWithBuilder(retryBuilder -> {
        // A negative maxRetries, and a maxDuration or maxDelay that fails isPositive, become empty
        // so that limit stays unset; zero retries passes through.
        retryBuilder
          .ticker(ticker)
          .maxAttempts(Optional.of(config.maxRetries()).filter(maxAttempts -> maxAttempts >= 0))
          .maxDuration(Optional.of(config.maxDuration()).filter(DurationConverter::isPositive))
          .exponentialBackoff(config.initialDelay(), config.delayFactor(), Optional.of(config.maxDelay()).filter(DurationConverter::isPositive));
        // Runs after the config values are applied, so the spec sees them and may replace them.
        spec.accept(retryBuilder);
      }
    );
  }

  /**
   * Manages retries while attempting the producer.
   *
   * @param  timeout  the duration
   * @param  wait     the duration between retries
   * @param  retryIf  the predicate to run and retry again if true
   * @param <T>  the type of result
   * @return a promise for promise supply
   */
  public <T> Function<Promise<T>, Promise<T>> retryWhile(Duration timeout, Duration wait,
                                                         Predicate<? super T> retryIf) {
    return PromiseSupport.retryWithBuilder(retryBuilder -> {
        // A failed result never matches this condition; only successful values that pass retryIf
        // cause another attempt.
        retryBuilder
          .ticker(ticker)
          .timeout(timeout)
          .fixedDelay(wait)
          .retryIf(result -> result.isSuccess() && retryIf.test(result.getValue()));
      }
    );
  }

}
